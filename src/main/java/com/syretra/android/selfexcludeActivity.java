/*
 * Shows a self-exclusion page in a web view and lets the user confirm self-exclusion through a
 * checkbox banner that slides in after the page finishes loading or is scrolled to its bottom. The
 * page URL comes from configuration only in the lotteries case. A locale cookie holding the stored
 * jurisdiction is set before loading, and a loading dialog stays up until a page finishes.
 * Checking the box and confirming runs SelfExclusionAsyncTask, which posts the session token to
 * the self-exclusion service and renews the token from the reply. onTaskCompleted then opens a
 * result popup; returning from the success popup (request code 300) starts a logout, while any
 * other return unchecks the box.
 */
package com.syretra.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.gson.Gson;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.animation.LottoAnimationListener;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.view.MyWebView;
import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.selfexclude.selfexcludeRequest;
import com.ixdaren.api.json.selfexclude.selfexcludeResponse;
import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.common.Common;

import org.json.JSONObject;

public class selfexcludeActivity extends BaseActivity {
	String Title;
	String selfExcludeURL;
	private ProgressDialog _progressDialog;
	boolean isLottoSelfExclude = false;
	MyWebView webview;
	private LinearLayout self_exclude_layout;
	/**
	 * Holds only the most recently started banner-delay task, so onDestroy can cancel that one.
	 */
	AsyncTask<String, String, String> myCheckingProcess;
	private CheckBox checkBox;
	/**
	 * Set by SelfExclusionAsyncTask.onPostExecute and read by onTaskCompleted and getErrorMessage;
	 * it stays null when the request failed.
	 */
	public JSONObjBase response;

	private SharedPrefRepository sharedPrefRepository;
	private CookieManager cookieManager;

    private static final FrameLayout.LayoutParams ZOOM_PARAMS =
            new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    private ProgressBar g_progressBar;
	
	@Override
	protected String getNavBarTitle() {
		return Title;
	}
	@Override
	public ActivityCategory getActivityCategory() {
		return ActivityCategory.ACCOUNT;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		try {
			// Title stays null when the intent has no extras; it feeds both getNavBarTitle and the
			// title button.
			Bundle extras = getIntent().getExtras();  
			if(extras!=null){
				Title = extras.getString("title");
			}
			super.onCreate(savedInstanceState);
			
			Syretra.configManager.restoreConfiguration();  
			setContentView(R.layout.selfexclude);
			onLayoutActivityInitialised();
			parentActivity = this;
			
			self_exclude_layout = (LinearLayout)findViewById(R.id.self_exclude_layout);
			checkBox = (CheckBox)this.findViewById(R.id.checkBoxSelfExclude);

			// Only a change to checked is handled, so the programmatic uncheck from the No button
			// or a failed validation fires this listener again without effect.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						
						if(validateInput()){
							AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
							builder.setTitle("Confirm");
							builder.setMessage("Are you sure you wish to self exclude?");
							
							builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					           	 public void onClick(DialogInterface dialog, int which) {
					           		checkBox.setChecked(false);
					           	 }
							});
							builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					           	 public void onClick(DialogInterface dialog, int which) {
					           		 startTask();
					           	 }
							});
							
							builder.setCancelable(true);
							builder.create().show();
						}else{
							checkBox.setChecked(false);
						}
					}
				}
			});
			
			Button newTitle = (Button) findViewById(R.id.BtnTitle);
			newTitle.setText(Title);
			
			webview = (MyWebView) findViewById(R.id.webView1);
			webview.setMyWebViewCallbackListener(new MyWebView.MyWebViewCallbackListener() {
				@Override
				public void onScrollBottom() {
					showSelfExcludeBanner();
					
				}
			});
			webview.setWebViewClient(new HelloWebViewClient());

			// selfExcludeURL is assigned only when this extra is true; otherwise it stays null and
			// no page, cookie or loading dialog is set up.
			if(getIntent()!=null){
				isLottoSelfExclude = getIntent().getBooleanExtra("isLottoSelfExclude",false);
			}

			if(isLottoSelfExclude){
				selfExcludeURL = Syretra.configManager.getContentEndPoint("SelfExcludeLotteries");
			}

			if(selfExcludeURL!=null){

				Log.i("DEBUG", "loading " + selfExcludeURL);

				DisplayDialog();

				sharedPrefRepository = new SharedPrefRepositoryImpl(this);
				cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);

				// the page reads the jurisdiction from the locale cookie
				JurisdictionId unilotteryJurisdiction = sharedPrefRepository.getJurisdiction();

				// The cookie is set for the exact URL before loadUrl so that the first request
				// already carries it.
				cookieManager.setCookie(selfExcludeURL, "locale=" + unilotteryJurisdiction.abbr);

				InstrumentationCallbacks.loadUrlCalled(webview);
				webview.loadUrl(selfExcludeURL);
			}
						
			Analytics("account/selfmanage/selfexclude", "Self Exclude", "Self Exclude");	
		} catch (Exception e) {
			Log.e("webViewActivity", e.toString() + ". Trace: " + Log.getStackTraceString(e));
		} 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
	}
	
	private class HelloWebViewClient extends WebViewClient {
		/**
		 * Set true whenever a navigation is intercepted and reset by onPageStarted, so
		 * onPageFinished can tell whether navigation went elsewhere after this page started.
		 */
		boolean isRedirected;
	    @Override	    
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	try {
	    		isRedirected = true;
		        // Both http and https links match this prefix and open in an external viewer;
		        // returning true stops the web view from loading them itself.
		        if (url != null && url.startsWith("http")) {
		        	Intent intent = new Intent(Intent.ACTION_VIEW);
				  	intent.setData(Uri.parse(url));
				  	startActivity(intent);
		            return true;
		        }
		    } catch (Exception e) {
		        e.printStackTrace();
			}
	        return super.shouldOverrideUrlLoading(view, url);
	    }
	    
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	isRedirected = false;
	    	super.onPageStarted(view, url, favicon);
	    };

	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
	        Log.i("DEBUG", "onPageFinished (loading hidden)");
	        super.onPageFinished(view, url);

			HideDialog();

			// show the self exclude banner shortly after a page finishes loading without redirect
			if(!isRedirected && webview != null && self_exclude_layout != null){
				myCheckingProcess = new AsyncTask<String, String, String>() {
					@Override
					protected String doInBackground(String[] params) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return null;
					}
					@Override
		            protected void onPostExecute(String result) {
		            	super.onPostExecute(result);
						showSelfExcludeBanner();
		            }
				};
				myCheckingProcess.execute();
			}
	    }    
	}
	
	private void showSelfExcludeBanner(){
		if(self_exclude_layout != null){
			// The visibility check makes repeat calls, from both scrolling to the bottom and a
			// finished page load, animate the banner only once.
			if (self_exclude_layout.getVisibility() != View.VISIBLE) {
				Animation topDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mtp_slide_up_in);
				self_exclude_layout.startAnimation(topDown);
				self_exclude_layout.setVisibility(View.VISIBLE);

				topDown.setAnimationListener(new LottoAnimationListener() {
					@Override
					public void onAnimationEnd(Animation arg0) {
						if(webview != null){
							// Scrolling to the scaled content height moves the page to its end
							// once the banner has slid in.
							webview.scrollTo(0,(int) webview.getScaledContentHeight());
						}
					}
				});
			}
		}
	}
	
	
	protected void startTask() {
		new SelfExclusionAsyncTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			Log.d("CheckStartActivity", "onActivityResult and resultCode = " + resultCode);
			
			super.onActivityResult(requestCode, resultCode, intent);
			
			// 300 is the request code used only for the success popup in onTaskCompleted, so
			// logout follows only a successful self-exclusion.
			if(requestCode == 300) {
				new LogoutThread(this).execute();
			}
			else {
				checkBox.setChecked(false);
			}
		} catch (Exception e) {
			Log.e(Common.trace(Thread.currentThread().getStackTrace()),
					e.toString() + ". Trace: " + Log.getStackTraceString(e));
		}
	}
	
	protected void onPause() {
		super.onPause();
		try {
			if (_progressDialog != null) {
				Common.dismissDialog(_progressDialog);
			}
		} catch (Exception e) {
			Log.e("onPause() ", e.toString() + ". Trace: "
					+ Log.getStackTraceString(e));
		}
	}
	
	@Override
	protected void onDestroy() {
			super.onDestroy();

			// cancel(true) also interrupts the one-second sleep if it is still running.
			if (myCheckingProcess != null) {
				myCheckingProcess.cancel(true);
			}
			
			try {
				if (_progressDialog != null) {
					Common.dismissDialog(_progressDialog);
				}
			} catch (Exception e) {
				Log.e("onDestroy() ", e.toString() + ". Trace: "
						+ Log.getStackTraceString(e));
			}
	}
	
	public void DisplayDialog() {
		_progressDialog = new ProgressDialog(this);
		_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		_progressDialog.setMessage("Loading...");
		_progressDialog.setCancelable(true);
		// Touching outside does not close the dialog, but back does; cancelling it closes this
		// activity as well.
		_progressDialog.setCanceledOnTouchOutside(false);
		_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				if (_progressDialog != null) {
					Common.dismissDialog(_progressDialog);
					finish();
				}
			}
		});
		
		// Showing a dialog for an activity that is already finishing is skipped.
		if (!isFinishing()) {
			_progressDialog.show();
		}
	}
	
	/**
	 * Hide Loading Dialog
	 */
	protected void HideDialog() {
		if (_progressDialog != null) {
			Common.dismissDialog(_progressDialog);
		}
	}
	
	private class SelfExclusionAsyncTask extends
	AsyncTask<Void, Void, selfexcludeResponse> {
		/**
		 * This dialog shadows the activity's _progressDialog, so HideDialog and the lifecycle
		 * methods never dismiss it.
		 */
		ProgressDialog _progressDialog;
		private String response = null;
		private selfexcludeActivity activity;

		private SelfExclusionAsyncTask(selfexcludeActivity taskActivity) {
			this.activity = taskActivity;
		}

		@Override
		protected void onPreExecute() {
			_progressDialog = new ProgressDialog(selfexcludeActivity.this);
			_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			_progressDialog.setMessage("Loading...");
			_progressDialog.setCancelable(true);
			_progressDialog.setCanceledOnTouchOutside(false);
			_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					// Cancelling the task means AsyncTask skips onPostExecute, so no result popup
					// appears and response is left unchanged.
					SelfExclusionAsyncTask.this.cancel(true);
				}
			});

			_progressDialog.show();
		}

		@Override
		protected selfexcludeResponse doInBackground(
				Void... params) {
			try {
				// The request object is serialized with Gson and re-parsed into a JSONObject
				// because JsonPost.PostJSON takes a JSONObject.
				String APIEndPoint = Syretra.configManager.getServiceEndPoint("AccountTransactions", "selfexclusion/");
				
				selfexcludeRequest r = new selfexcludeRequest();
				r.AuthenticationToken = Syretra.getSessionKey();
				Gson gson = new Gson();
				
				String requestStr = gson.toJson(r);
				
				JSONObject jsonObjSend = new JSONObject(requestStr);
				// Any network or parse error is logged and null is returned, which
				// onTaskCompleted reports as a failure.
				this.response = JsonPost.PostJSON(jsonObjSend,
						APIEndPoint);
				if (this.response != null) {
					selfexcludeResponse exclusionResponse = gson
							.fromJson(this.response,
									selfexcludeResponse.class);
					// The session key is replaced only by a non-empty token; a null or empty token
					// keeps the current one.
					if (exclusionResponse != null)
						if (exclusionResponse.AuthenticationToken != null) {
							if (exclusionResponse.AuthenticationToken
									.length() > 0) {
								Syretra.setSessionKey(exclusionResponse.AuthenticationToken);
							}
						}

					// A parsed reply is returned whether or not Success is set, and
					// onTaskCompleted decides from that flag.
					return exclusionResponse;
				}
			} catch (Exception ex) {
				Log.e("SelfExclusionAsyncTask", ex.toString() + ". Trace: "
						+ Log.getStackTraceString(ex));
			}
			return null;
		}

		@Override
		protected void onPostExecute(selfexcludeResponse result) {
			this.activity.response = result;
			Common.dismissDialog(_progressDialog);
			this.notifyActivityTaskCompleted();
		}

		private void notifyActivityTaskCompleted() {
			// activity is set in the constructor to the activity that started the task, here
			// always the same instance as the outer class.
			if (null != this.activity) {
				this.activity.onTaskCompleted();
			}
		}
	}
	
	protected void onTaskCompleted() {
		// The else-if below tests the exact opposite, so each completion opens exactly one of the
		// two popups.
		if (response != null && response.Success) {

			Intent pop_up = new Intent(
					selfexcludeActivity.this,
					Pop_Up.class);
			pop_up.putExtra("Title", "Self Exclusion");
			pop_up.putExtra("Message",
					"Self Exclusion successfully implemented");
			// Request code 300 marks success for onActivityResult; the failure popup uses 0, which
			// leads to the checkbox being cleared.
			startActivityForResult(pop_up, 300);
		} else if (response == null || !response.Success) {
			String ErrMessage = getErrorMessage();
			Intent pop_up = new Intent(
					selfexcludeActivity.this,
					Pop_Up.class);
			pop_up.putExtra("Title", "Self Exclusion");
			pop_up.putExtra("Message",
					"Self Exclusion failed - " + ErrMessage);
			startActivityForResult(pop_up,0);
		}
	}
	
	protected String getErrorMessage() {
		selfexcludeResponse response = (selfexcludeResponse) this.response;
		// With no reply the fallback text is used, e.g. "Self Exclusion failed - contact customer
		// service"; otherwise the service's Message is shown.
		String result = (response != null) ? response.Message
				: "contact customer service";
		return result;
	}
	@Override
	public void Update() {
	}
	
	/**
	 * Returns true on every call, so checking the box always leads to the confirmation dialog.
	 */
	protected boolean validateInput() {
		return true;
	}

}

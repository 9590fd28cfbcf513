/*
 * Displays the url from the launching intent in an embedded WebView with JavaScript on, titled
 * from the title extra. A cancellable loading dialog shows until a page finishes. Links starting
 * with http go to an external viewer through ACTION_VIEW; other links load inside the WebView.
 * Back steps through WebView history before closing. The dialog is dismissed on page finish,
 * pause, destroy, or cancel, and a cancel also closes the screen.
 */
package com.syretra.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.syretra.android.common.Common;

public class webViewActivity extends BaseActivity {

	private String Title;
	private ProgressBar g_progressBar;
	private ProgressDialog _progressDialog;	
	private boolean hideBottomBar;
	private SharedPrefRepository sharedPrefRepository;
	
	@Override
	public ActivityCategory getActivityCategory() {
		return ActivityCategory.NONE;
	}

	private static final FrameLayout.LayoutParams ZOOM_PARAMS =
	        new FrameLayout.LayoutParams(
	                ViewGroup.LayoutParams.FILL_PARENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                Gravity.BOTTOM);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any failure in setup is logged and not rethrown; the screen then closes.
		boolean superCreated = false;
		try
		{
			Bundle extras = getIntent().getExtras();
			// extras is used without a null check. If it is null, the exception lands in the catch
			// below, which logs and finishes.
			String FullUrl = extras.getString("url");
			this.Title = extras.getString("title");
			// Defaults to true, so the bottom view is hidden unless the caller passes false.
			hideBottomBar = extras.getBoolean("hideBottomBar",true);
			
			super.onCreate(savedInstanceState);
			// Records whether super.onCreate already ran, so the catch block calls it exactly
			// once. An activity must call through to it even when it is about to finish.
			superCreated = true;
			setContentView(R.layout.webviewactivity);
			onLayoutActivityInitialised();
			// get shared preferences
		    this.parentActivity = this;
			this.sharedPrefRepository = new SharedPrefRepositoryImpl(this); 
						
			Button b = (Button)findViewById(R.id.BtnTitle);
			b.setText(this.Title);
	
			if(this.hideBottomBar == true)
			{
				LinearLayout buttonLayout =(LinearLayout) findViewById(R.id.layout_bottom_view);	
				buttonLayout.setVisibility(View.GONE);
			}
			
			// set webview			
			webview = (WebView)findViewById(R.id.webView1);
		  	
		  	// With this client set, link clicks and page-finished events go to HelloWebViewClient
		  	// instead of the default handling.
		  	WebViewClient wc = new HelloWebViewClient();
		 	webview.setWebViewClient(wc);
	
		 	WebSettings mWebSettings = webview.getSettings();
			mWebSettings.setJavaScriptEnabled(true);
			
			
			// display dialog for news loading...
			DisplayDialog();	
			

			// The dialog is already showing before loading starts, so onPageFinished can dismiss
			// it.
			InstrumentationCallbacks.loadUrlCalled(webview);
	    	webview.loadUrl(FullUrl);	
		
			Analytics("frontpage/News", "News Article", "News");
		}
		catch (Exception ex)
		{
			Log.e("webViewActivity onCreate() ", ex.toString() + ". Trace: " + Log.getStackTraceString(ex));
			if (!superCreated)
				super.onCreate(savedInstanceState);
			finish();
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back is consumed either way: it goes back in WebView history when possible and otherwise
		// finishes. Other keys and actions go to the base class.
		if(event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if( keyCode == KeyEvent.KEYCODE_BACK)
			{
				if(webview.canGoBack())
				{
					webview.goBack();
				}
				else
				{
					finish();
				}

				return true;//consumed
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void Update() {}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
		    // The dialog reference is kept after dismissal, so onDestroy may dismiss it again.
		    // Both calls are wrapped so a failure is only logged.
		    if(_progressDialog != null) 
		    	Common.dismissDialog(_progressDialog);
		} catch (Exception ex)
		{
			Log.e("onPause() ", ex.toString() + ". Trace: " + Log.getStackTraceString(ex));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if(this._progressDialog != null) 
				Common.dismissDialog(_progressDialog);
		} catch (Exception ex)
		{
			Log.e("onDestroy() ", ex.toString() + ". Trace: " + Log.getStackTraceString(ex));
		}
	}
	
	public void DisplayDialog() {

		// Show loading dialog
		this._progressDialog = new ProgressDialog(this);
		this._progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this._progressDialog.setMessage("Loading...");
		// Back cancels the dialog but a touch outside does not. A cancel runs the listener below,
		// which also finishes the activity.
		this._progressDialog.setCancelable(true);
		this._progressDialog.setCanceledOnTouchOutside(false);
		
		this._progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				if(_progressDialog != null ) {
					Common.dismissDialog(_progressDialog);
					finish();
				}
			}
		});
		
		// Nothing is shown if the activity is already finishing.
		if(this.isFinishing() == false)
			this._progressDialog.show();
	}
	
	protected void HideDialog() {	  
		if(this._progressDialog != null)
			Common.dismissDialog(_progressDialog);
	}
	
	private class HelloWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {    
	    	
	    	if (url != null) {
                // Any url beginning with http, so both http and https, leaves the app. For
                // example, an https address opens externally, while a file: or javascript: address
                // loads here.
                if (url.startsWith("http")) {
            		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW);
            		myIntent.setData(Uri.parse(url));
            		startActivity(myIntent);
            		
            		return true;
                } else {
	    	    	InstrumentationCallbacks.loadUrlCalled(view);
	            	view.loadUrl(url);
	        		return true;
                }
            }
          // Reached only when url is null.
          return super.shouldOverrideUrlLoading(view, url);
	    }
	    
	    @Override
        public void onPageFinished(WebView view, String url) {
            InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
            super.onPageFinished(view, url);
	        
			// Runs on every page finish, not just the first, so later in-WebView navigations also
			// dismiss the dialog.
			HideDialog();
        }
	}

    @Override
	protected String getNavBarTitle() {
		
		return Title;
	}
	
	/**
	 * Assigned in onCreate after the layout is set, and read by onKeyDown for history navigation.
	 */
	WebView webview;
}

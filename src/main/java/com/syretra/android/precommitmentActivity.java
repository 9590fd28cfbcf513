/*
 * Lets a signed-in user view and change a wagering pre-commitment limit, which is an amount paired
 * with a period. onCreate wires up the amount and period fields and starts
 * GetPreCommitmentAsyncTask. That task stores its result in getPrecommitmentResponse before
 * onTaskCompleted fills the fields. The save button runs onClick, which checks the amount/period
 * pair and starts SetCommitmentAsyncTask, whose result passes through setPrecommitmentResponse to
 * onSetPrecommitmentTaskCompleted. Both tasks post a Gson-built JSON request carrying the session
 * key, and they store any new token the reply carries. The amount field records
 * previousAmountValue when it gains focus and hands either the typed text or that value to
 * addFormattingAndApplyToAmountText when it loses focus.
 */
package com.syretra.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.gson.Gson;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.json.changepassword.passwordChangeResponse;
import com.ixdaren.api.json.precommitment.getPrecommitmentRequest;
import com.ixdaren.api.json.precommitment.getPrecommitmentResponse;
import com.ixdaren.api.json.precommitment.setPrecommitmentRequest;
import com.ixdaren.api.json.precommitment.setPrecommitmentResponse;
import com.syretra.android.common.Common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class precommitmentActivity extends BaseActivity implements View.OnClickListener {

	ListView lv1;
	/**
	 * Request code checked in onActivityResult; a result with this code carries the chosen period
	 * in its "sortType" extra.
	 */
	final int PERIODREQUEST = 410;
	TextView textViewAmount;
	ArrayList<String> menuItems = new ArrayList<String>();
	public Button btnSave;
	public EditText EditTextAmount;
	final String AUSDollars = "($AUS)";
	
	public EditText EditTextPeriod;
	/**
	 * Set by GetPreCommitmentAsyncTask.onPostExecute just before onTaskCompleted reads it; null
	 * when the fetch failed, threw or returned no body.
	 */
	public getPrecommitmentResponse getPrecommitmentResponse;
	/**
	 * Set by SetCommitmentAsyncTask.onPostExecute just before onSetPrecommitmentTaskCompleted
	 * reads it; null on the same failure cases as the fetch.
	 */
	public setPrecommitmentResponse setPrecommitmentResponse;
	public passwordChangeResponse passwordChangeResponse;

	@Override public ActivityCategory getActivityCategory() { return ActivityCategory.ACCOUNT; }

	/** Formatting amount for the amount EditText */
	protected NumberFormat amountFormat;

	/** Tracking amount for the amount EditText */
	protected Number previousAmountValue = null;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Restored here so that the tasks below can ask configManager for their service endpoints.
		Syretra.configManager.restoreConfiguration();
		parentActivity = this;
		setContentView(R.layout.precommitment_activity);
		onLayoutActivityInitialised();
		
		//If the user isn't signed on, something has gone wrong.
		//Finish the activity and return to the rootactivity
		if(!Syretra.getIsSignedOn())
		{
			finish();
		}

		textViewAmount = (TextView) findViewById(R.id.textViewAmount);
		btnSave = (Button) findViewById(R.id.btnSave);

		// US currency format with exactly two fraction digits; parseStringToNumber uses it only
		// for text containing "$", such as "$1,250.00".
		amountFormat = NumberFormat.getCurrencyInstance(Locale.US);
		amountFormat.setMinimumFractionDigits(2);
		amountFormat.setMaximumFractionDigits(2);

		EditTextAmount = (EditText)findViewById(R.id.EditTextAmount);
		InstrumentationCallbacks.setOnFocusChangeListenerCalled(EditTextAmount, new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean gainFocus)
			{
				if (gainFocus)
				{
					//Remember the current amount and clear the field for editing
					Log.i("FOCUS", "EditTextAmount gained focus");
					String currentAmountString = EditTextAmount.getText().toString();

					if (currentAmountString != null){
						currentAmountString = currentAmountString.trim();

						// Empty or unparseable text gives null here, and onAmountTextLosingFocus
						// then falls back to whatever text the field holds.
						previousAmountValue = parseStringToNumber(currentAmountString);
						// The field is emptied so the user types a fresh amount rather than
						// editing the formatted one.
						EditTextAmount.setText("");
					}
				}
				else
				{
					//Focus has been lost - reapply the amount.
					onAmountTextLosingFocus();
				}
			}
		});
		EditTextAmount.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				// Only key-down events are acted on, and both branches return false, so the
				// EditText still handles every key itself.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						// Clearing focus fires the focus listener above, which runs
						// onAmountTextLosingFocus; the soft keyboard is then hidden.
						EditTextAmount.clearFocus();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(EditTextAmount.getWindowToken(), 0);
					}
					return false;
				}
				return false;
			}
		});
		
		EditTextPeriod = (EditText)findViewById(R.id.EditTextPeriod);
		InstrumentationCallbacks.setOnClickListenerCalled(EditTextPeriod,new View.OnClickListener() {
	         public void onClick(View view) {
	         	// Tapping the period field takes focus from the amount field, so the amount's
	         	// lose-focus handling runs first.
	         	EditTextAmount.clearFocus();
		     }
	    });
		InstrumentationCallbacks.setOnClickListenerCalled(btnSave,this);
		
		// The fetch runs in the background, and the fields stay unset until onTaskCompleted runs
		// on the UI thread.
		GetPreCommitmentAsyncTask fetchBackendServicesAsyncTask = new GetPreCommitmentAsyncTask(this);
		fetchBackendServicesAsyncTask.execute();

		Analytics("account/selfmanage/precommitment", "Pre-commitment", "Account");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == PERIODREQUEST) {
			if(resultCode == RESULT_OK) {
				// The extra's text goes into the period field as is, and onClick later compares it
				// with "No Limit".
				EditTextPeriod.setText(data.getStringExtra("sortType"));
			}
		}
	}

	/**
	 * On success the amount is shown as a whole number via intValue, which drops any fraction, so
	 * 150.75 shows as "150". The server's "NoLimit" becomes the display text "No Limit", the exact
	 * string onClick tests. A null response, Success false, or any exception, such as a null
	 * Duration, opens the Pop_Up error screen.
	 */
	public void onTaskCompleted()
	{
		try 
		{
			if (getPrecommitmentResponse != null && getPrecommitmentResponse.Success)
			{
				BigDecimal bdGAURangeMinValue = getPrecommitmentResponse.Amount;
				bdGAURangeMinValue.setScale(0, RoundingMode.DOWN);
				EditTextAmount.setText(String.valueOf(bdGAURangeMinValue.intValue()));
                onAmountTextLosingFocus();

				if(getPrecommitmentResponse.Duration.toString().equals("NoLimit")){
					EditTextPeriod.setText("No Limit");
				}else{
					EditTextPeriod.setText(getPrecommitmentResponse.Duration);
				}
			}
			else
			{
				// Pop_Up takes its heading and body from the "Title" and "Message" extras.
				Intent investmentReceivedIntent = new Intent(this, Pop_Up.class);
				investmentReceivedIntent.putExtra("Title", "Retreive Error");
				investmentReceivedIntent.putExtra("Message", "Unable to retrieve pre-commitment settings");
				startActivity(investmentReceivedIntent);
			}
		}
		catch (Exception e)
		{
			Intent investmentReceivedIntent = new Intent(this, Pop_Up.class);
			investmentReceivedIntent.putExtra("Title", "Retreive Error");
			investmentReceivedIntent.putExtra("Message", "Unable to retrieve pre-commitment settings");
			startActivity(investmentReceivedIntent);
		}
	}
	
	/**
	 * A null response shows a generic error, and a failure shows the server's Message. Success
	 * shows an alert and closes the screen only after the user dismisses it.
	 */
	public void onSetPrecommitmentTaskCompleted()
	{
		if (setPrecommitmentResponse == null)
		{
			showAlert("Save Error", "Unable to save precommitment values.");
		}
		else if (setPrecommitmentResponse.Success)
		{
			showAlertAndThen("Success", "Your precommitment limit has been updated.", new AndThen() { @Override public void doThis() { finish(); } } );
		}
		else
		{
			showAlert("Save Error", setPrecommitmentResponse.Message);
		}
	}

	/**
	 * Reads the amount, treating empty or unparseable text as zero. A "No Limit" period needs a
	 * zero amount, and any other period needs a non-zero amount. Only a valid pair starts
	 * SetCommitmentAsyncTask; otherwise an alert explains the rule.
	 */
	@Override
	public void onClick(View v) 
	{
		onAmountTextLosingFocus();

		BigDecimal myDecimal;

		if(EditTextAmount.getText().toString().length() == 0)
			myDecimal = new BigDecimal(0);
		else {

			Number previousAmountValue = 0.00;
			previousAmountValue = parseStringToNumber(EditTextAmount.getText().toString());
			// Parsing goes through parseStringToNumber, so "$50.00" and "50" both become 50.0, and
			// a null result is treated like no amount.
			if(previousAmountValue != null)
				myDecimal = BigDecimal.valueOf(previousAmountValue.doubleValue());
			else
				myDecimal = new BigDecimal(0);
		}

		if(EditTextPeriod.getText().toString().equals("No Limit")){
			if(myDecimal.doubleValue() != 0){
				showAlert("Please Select Period", "If an amount has been entered, it must apply to a period.");
			}else{
				// The period is sent as "NoLimit" with a zero amount, which saves an unlimited
				// setting.
				SetCommitmentAsyncTask fetchBackendServicesAsyncTask1 = new SetCommitmentAsyncTask(this,"NoLimit",myDecimal);
				fetchBackendServicesAsyncTask1.execute();
			}
		}else{
			if(myDecimal.doubleValue() == 0){
				showAlert("Please Enter Amount", "If a period has been selected, a non-zero amount must be entered. Use Self Exclude to prevent access.");
			}else{
				// For example, amount "50" with a chosen period sends that period's text and 50.0.
				SetCommitmentAsyncTask fetchBackendServicesAsyncTask2 = new SetCommitmentAsyncTask(this,EditTextPeriod.getText().toString(),myDecimal);
				fetchBackendServicesAsyncTask2.execute();
			}
		}

	}
	
	@Override
	public void Update() { }

	/* WEB SERVICES */
	private class GetPreCommitmentAsyncTask extends AsyncTask<Void, Void, getPrecommitmentResponse> 
	{

        /**
         * Back-reference used in onPostExecute to store the result and notify the activity.
         */
        private final precommitmentActivity activity;
        private GetPreCommitmentAsyncTask(final precommitmentActivity activity)
        {
            this.activity = activity;
        }


        private String response = null;
		
		// can use UI thread here
		ProgressDialog _progressDialog;

        @Override
		protected void onPreExecute()
		{
			// Spinner shown on the UI thread before the request. Cancelling it with back, though
			// not by an outside touch, cancels the task. A cancelled AsyncTask skips
			// onPostExecute, so onTaskCompleted is not called.
			_progressDialog = new ProgressDialog(precommitmentActivity.this);
			_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			_progressDialog.setMessage("Loading...");
			_progressDialog.setCancelable(true);
			_progressDialog.setCanceledOnTouchOutside(false);
			_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {  
				public void onCancel(DialogInterface dialog) {  
					GetPreCommitmentAsyncTask.this.cancel(true);  
		        } 
		    });
			_progressDialog.show();
			
		}

        @Override
        protected getPrecommitmentResponse doInBackground(Void... params)
        {
			try {

				String url = Syretra.configManager.getServiceEndPoint("AccountTransactions", "precommitment/get/");

				//Construct the getPrecommitmentRequest
				getPrecommitmentRequest request = new getPrecommitmentRequest();
				String sessionKey = Syretra.getSessionKey();
				request.AuthenticationToken = sessionKey;

				// now convert this request into a JSON String
				Gson gson = new Gson();
				String jsonOutput = gson.toJson(request);
				// Gson serialises the request, and the output is re-parsed into a JSONObject
				// because JsonPost.PostJSON takes that type.
				JSONObject jsonObject = new JSONObject(jsonOutput);

				// send post request
				this.response = JsonPost.PostJSON(jsonObject, url);
                if (this.response != null)
                {
                    getPrecommitmentResponse getPrecommitmentResponse = gson.fromJson(this.response, getPrecommitmentResponse.class);
                    // When the reply carries a token that JavaUtil.isValidStr accepts, it replaces
                    // the session key, so the next request sends the newer token.
                    if(getPrecommitmentResponse != null && JavaUtil.isValidStr(getPrecommitmentResponse.AuthenticationToken))
                    {
                        Syretra.setSessionKey(getPrecommitmentResponse.AuthenticationToken);
                    }
                    return getPrecommitmentResponse;
                }
			} catch (Exception e) { }
            // Reached on a null body or after any exception, which the empty catch swallows;
            // onTaskCompleted treats the null as a failed fetch.
            return null;
		}
		
		// can use UI thread here
		protected void onPostExecute(final getPrecommitmentResponse result) 
		{
            // Stored before notifying because onTaskCompleted reads the field rather than taking
            // the result as a parameter.
            this.activity.getPrecommitmentResponse = result;
			Common.dismissDialog(_progressDialog);
            notifyActivityTaskCompleted();
		}

        private void notifyActivityTaskCompleted()
        {
            if (null != this.activity)
            {
                this.activity.onTaskCompleted();
            }
        }
	}
	
	private class SetCommitmentAsyncTask extends AsyncTask<Void, Void, setPrecommitmentResponse> 
	{

        private final precommitmentActivity activity;
        private SetCommitmentAsyncTask(final precommitmentActivity activity, String pDuration, BigDecimal pAmounts)
        {
            this.activity = activity;
            Duration = pDuration;
            Amount = pAmounts;
        }
        
        /**
         * Period and amount captured at construction from onClick and read later on the background
         * thread.
         */
        String Duration;
        BigDecimal Amount;


        private String response = null;
		
		// can use UI thread here
		ProgressDialog _progressDialog;

        @Override
		protected void onPreExecute()
		{
			// Same cancel behaviour as the fetch spinner: cancelling skips onPostExecute, so no
			// save result is reported.
			_progressDialog = new ProgressDialog(precommitmentActivity.this);
			_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			_progressDialog.setMessage("Saving...");
			_progressDialog.setCancelable(true);
			_progressDialog.setCanceledOnTouchOutside(false);
			_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {  
				public void onCancel(DialogInterface dialog) {  
					SetCommitmentAsyncTask.this.cancel(true);  
		        } 
		    });
			_progressDialog.show();
			
		}

        @Override
        protected setPrecommitmentResponse doInBackground(Void... params)
        {
			try {

				String url = Syretra.configManager.getServiceEndPoint("AccountTransactions", "precommitment/set/");

				//Construct the setPrecommitmentRequest
				setPrecommitmentRequest request = new setPrecommitmentRequest();
				String sessionKey = Syretra.getSessionKey();
				request.AuthenticationToken = sessionKey;
				request.Duration = Duration;
				request.Amount = Amount;

				// The display text "No Limit" is sent as "NoLimit", the same form the get endpoint
				// returns; any other period text is sent unchanged.
				if(request.Duration.equals("No Limit")){
					request.Duration = "NoLimit";
				}else{
					request.Duration = Duration;
				}

				request.Amount = Amount;
				
				// now convert this request into a JSON String
				Gson gson = new Gson();
				String jsonOutput = gson.toJson(request);
				JSONObject jsonObject = new JSONObject(jsonOutput);

				// send post request
				this.response = JsonPost.PostJSON(jsonObject, url);
                if (this.response != null)
                {
                    setPrecommitmentResponse setPrecommitmentResponse = gson.fromJson(this.response, setPrecommitmentResponse.class);
                    // Token rotation works as in the fetch task, so a save also refreshes the
                    // session key.
                    if(setPrecommitmentResponse != null && JavaUtil.isValidStr(setPrecommitmentResponse.AuthenticationToken))
                    {
                        Syretra.setSessionKey(setPrecommitmentResponse.AuthenticationToken);
                    }
                    return setPrecommitmentResponse;
                }
			} catch (Exception e) { }
            // A null result makes onSetPrecommitmentTaskCompleted show the generic save error.
            return null;
		}
		
		// can use UI thread here
		protected void onPostExecute(final setPrecommitmentResponse result) 
		{
            // Stored before notifying because onSetPrecommitmentTaskCompleted reads the field.
            this.activity.setPrecommitmentResponse = result;
			Common.dismissDialog(_progressDialog);
            notifyActivityTaskCompleted();
		}

        private void notifyActivityTaskCompleted()
        {
            if (null != this.activity)
            {
                this.activity.onSetPrecommitmentTaskCompleted();
            }
        }
	}
	
	/**
	 * Blank text with a recorded previousAmountValue passes that number on. Blank text without one
	 * does nothing, and other text is passed on trimmed.
	 */
	protected void onAmountTextLosingFocus(){
		Log.i("FOCUS", "EditTextAmount lost focus");

		String rawAmountAsString = EditTextAmount.getText().toString();

		if (rawAmountAsString == null || rawAmountAsString.trim().equals("")){
			//We'll restore to the previous value - if unknown, leave it as is
			if (previousAmountValue != null)
				addFormattingAndApplyToAmountText(previousAmountValue);
		}else{
			rawAmountAsString = rawAmountAsString.trim();
			addFormattingAndApplyToAmountText(rawAmountAsString);
		}
		// Cleared after each use, so a later focus loss with no focus gain in between cannot reuse
		// an old value.
		previousAmountValue = null;
	}

	//Either pass in a string to parse, or a number value.
	protected void addFormattingAndApplyToAmountText(Object valueToBeFormatted){
		Number newAmountValue = 0.00;

		// A String goes through parseStringToNumber and gives null when unparseable; any other
		// argument is cast to Number, so a non-Number throws ClassCastException.
		if (valueToBeFormatted instanceof String){
			newAmountValue = parseStringToNumber((String)valueToBeFormatted);
		}else{
            newAmountValue = (Number) valueToBeFormatted;
		}
	}

	/**
	 * Text without "$" goes to Double.parseDouble, so "150" gives 150.0. Text with "$" goes to the
	 * US currency format, so "$1,250.00" gives 1250. A parse failure is printed and returns null,
	 * and the argument must not be null.
	 */
	protected Number parseStringToNumber(String formattedValue){
		Number parsedNumber = null;
		try {
			if (formattedValue.indexOf("$") == -1){
				//there is no "$" sign in the value - so simple parsing
				parsedNumber = Double.parseDouble(formattedValue);
			}else{
				//Has "$" as currency sign symbol. Use the number formatting object to do the parsing
				parsedNumber = amountFormat.parse(formattedValue);
			}
			return parsedNumber;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override protected String getNavBarTitle() { return "Wagering Pre-commitment"; }

	/**
	 * Editor-action listener that shows a helper text in another TextView while the edited view is
	 * empty.
	 */
	public class setOnEditorActionListener implements TextView.OnEditorActionListener{

		String helperString;
		TextView textView;
		
		public setOnEditorActionListener( String helperString, TextView textView){
			this.helperString = helperString;
			this.textView=textView;
		}
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Empty input shows helperString, and anything else clears it; returning false leaves
			// the default editor action to run.
			if(v.getText().toString().length() == 0)
				textView.setText(helperString);
			else
				textView.setText("");
			
			return false;
		}
	
	}
	
}

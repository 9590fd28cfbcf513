/*
 * Shows the terms and conditions page for a jurisdiction and reports agreement back to the caller.
 * onCreate reads options from the intent extras, hides the checkbox row or the bottom bar when
 * asked, and starts a POST request for the page link. When the request finishes,
 * termsAndConditionsReturned loads that link into a WebView and replaces TCVersion with the
 * required version from the response. Clicking the agree box finishes with RESULT_OK and the
 * extras agreed and TCVersion.
 */
package com.syretra.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.gson.Gson;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.json.TermsAndConditionsJSON;
import com.ixdaren.base_activity_refactor.GeneralUtilRefactor;

import java.io.Reader;
import java.util.HashMap;

public class JoinUp_TermsConditionsActivity extends BaseActivity {

    private boolean hideBottomBar = false;
    private Integer TCVersion;
    private LinearLayout llCheckbox;
    private boolean hidellCheckbox = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);

        Syretra.configManager.restoreConfiguration();
        // The WebView client below uses thisActivity as its context for toasts and link handling.
        thisActivity = this;
        setContentView(R.layout.joinup_terms_conditions);

        onLayoutActivityInitialised();

        String tcJurisdiction = null;

        // Read the options from 'extras' if provided:
        if (extras != null){
            // If this flag set to true then the bottom bar will be hidden.
            hideBottomBar = extras.getBoolean("hideBottomBar");
            hidellCheckbox = extras.getBoolean("llCheckbox");

            // getInt returns 0 when tcVersion is absent, so TCVersion becomes 0 rather than null
            // whenever any extras are present.
            TCVersion = extras.getInt("tcVersion");
            tcJurisdiction = extras.getString("tcJurisdiction");
        }

        if (hidellCheckbox) {
            final LinearLayout llCheckbox = (LinearLayout) findViewById(R.id.linearLayoutCreateNewAccount);
            llCheckbox.setVisibility(View.GONE);
        }

        CheckBox check_agree = (CheckBox) findViewById(R.id.check_agree);

        // Any click on the box, whether it checks or unchecks it, counts as agreement and closes
        // the screen.
        InstrumentationCallbacks.setOnClickListenerCalled(check_agree, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putBoolean("agreed", true);
                // Sends the latest TCVersion: the server's required version once the request has
                // returned, otherwise the value from the extras.
                b.putInt("TCVersion", TCVersion);
                Intent i = new Intent();
                i.putExtras(b);
                setResult(RESULT_OK, i);
                finish();
            }
        });
        if (hideBottomBar) {

            final LinearLayout llBottomBar = (LinearLayout) findViewById(R.id.layout_bottom_view);
            llBottomBar.setVisibility(View.GONE);
        }

        // A missing or empty jurisdiction falls back to the app's current one.
        if ( tcJurisdiction == null || tcJurisdiction.isEmpty() )
            tcJurisdiction = Syretra.getJurisdictionId();

        final GetTermsAndConditionsRequest termsAndConditionsRequestTask = new GetTermsAndConditionsRequest(this, tcJurisdiction);
        termsAndConditionsRequestTask.setProgressDialogMessage("Loading...");
        termsAndConditionsRequestTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
    }

    protected void initiateTermsAndConditions(String termsAndConditionsURL) {

        // create the progress dialog
        final ProgressDialog loadingProgress = new ProgressDialog(this);
        loadingProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingProgress.setMessage("Loading...");
        // This dialog cannot be cancelled and is dismissed only by the first onPageFinished.
        loadingProgress.setCancelable(false);
        loadingProgress.setCanceledOnTouchOutside(false);
        loadingProgress.show();

        // get the web view and set the web view client
        WebView tcWebView = (WebView) findViewById(R.id.webview_main);
        tcWebView.getSettings().setJavaScriptEnabled(true);
        tcWebView.setWebViewClient(new WebViewClient() {

            private boolean hasDismissedDialog = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If the shared helper reports that it handled the URL, the WebView does not load
                // it; otherwise the WebView loads it itself.
                if (GeneralUtilRefactor.overrideUrlLoading(view, url, thisActivity)) return true;

                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors show as a short toast, and the dialog stays up unless a page later
                // finishes.
                Toast.makeText(thisActivity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
                // onPageFinished can fire again for redirects or followed links, and the flag
                // stops a repeat dismiss.
                if (!hasDismissedDialog) {        // only call this once
                    loadingProgress.dismiss();
                    hasDismissedDialog = true;
                }
            }
        });

        // load the terms and conditions page
        InstrumentationCallbacks.loadUrlCalled(tcWebView);
        tcWebView.loadUrl(termsAndConditionsURL);    // Load the link
    }

    @Override
    protected ActivityCategory getActivityCategory() {
        return ActivityCategory.NONE;
    }

    protected void termsAndConditionsReturned(TermsAndConditionsJSON result) {
        if (result != null && result.Success && result.TCLink != null) {
            // if everything works correctly, pass the link to the method to create the
            // view and the webview
            initiateTermsAndConditions(result.TCLink);
            // TCVersion is replaced after loading starts, so agreeing reports the version the
            // server requires rather than the one passed in.
            TCVersion=result.RequiredTCVersion;
        } else {
            // display the error
            showErrorAlert("Cannot load terms & conditions. Please wait for an internet connection or contact customer service.");
        }
    }

    @Override
    protected String getNavBarTitle() {
        return "Terms & Conditions";
    }

    /** This class sends the jurisdiction identifier to request the URL for the Terms and Conditions page.
     * */
    public class GetTermsAndConditionsRequest extends BasePOSTRequestTask<TermsAndConditionsJSON> {
        private final String jurisdictionId;
        public GetTermsAndConditionsRequest(Activity activity, String jurisdictionId) {
            super(activity);
            this.jurisdictionId = jurisdictionId;
        }

        @Override
        protected Object getRequestObj() {
            TermsAndConditionsJSON.Request request = new TermsAndConditionsJSON.Request();
            request.Jurisdiction = jurisdictionId;
            // The request body carries only the jurisdiction and a fixed RenderType of 0.
            request.RenderType = 0;
            return request;
        }

        @Override
        protected TermsAndConditionsJSON useGsonAndReaderToParseObj(Gson gson, Reader reader) {
            return gson.fromJson(reader, TermsAndConditionsJSON.class);
        }

        @Override
        protected String getURL() {
            // The endpoint is looked up by service name and path in the loaded configuration.
            return Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "TermsAndConditions/Required");
        }

        @Override
        protected HashMap<String, Object> getPOSTParams() {
            return null;
        }

        @Override
        protected void taskFinished(TermsAndConditionsJSON result) {
            // Hands the parsed response to the enclosing activity, which checks it for null, for
            // success and for a link.
            termsAndConditionsReturned(result);
        }
    }
}

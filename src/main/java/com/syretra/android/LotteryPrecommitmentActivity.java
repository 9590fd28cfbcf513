/*
 * Lets a signed-in customer view and change the maximum weekly amount they can spend on lotteries.
 * Each onResume posts a details request with the session key; its response fills the amount field
 * and is cached in data_customerDetails. Pressing Save validates the field and posts an edit
 * request built from that cached record with the new limit, then closes the screen on success.
 * When opened with the isModal extra, the screen hides home, up and the bottom bar, ignores back,
 * and returns RESULT_OK or RESULT_CANCELED to its caller.
 */
package com.syretra.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.gson.Gson;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.json.GetCustomerDetailsJSON;
import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.lotto.LottoSelfExcludeJSON;

import java.io.Reader;
import java.util.HashMap;

public class LotteryPrecommitmentActivity extends BaseActivity {

    /**
     * Set from the "isModal" intent extra; it stays false when the intent has no extras.
     */
    private boolean isModal;
    protected GetCustomerDetailsJSON data_customerDetails;

    @Override
    protected String getNavBarTitle() {
        return getString(R.string.title_precommitment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Syretra.configManager.restoreConfiguration();
        setContentView(R.layout.precommitment_activity);
        onLayoutActivityInitialised();
        // If activity is modal, remove home button and hide bottom tab bar
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isModal = extras.getBoolean("isModal", false);
        }

        LinearLayout tempPeriod = (LinearLayout) findViewById(R.id.layout_period);
        // The period layout is hidden, so only the amount is edited on this screen.
        tempPeriod.setVisibility(View.GONE);

        Analytics("account/lottoselfmanage/precommitment", "Lotto Precommitment", "Lotto Precommitment");
        final TextView blurb = (TextView) findViewById(R.id.text_blurb);
        blurb.setText("Use this section to allocate the maximum amount you can spend on Lotteries products in a weekly period.");
        final TextView warningMesssageSA = (TextView) findViewById(R.id.warningMesssageSA);
        warningMesssageSA.setVisibility(View.VISIBLE);
        Button btnSave = (Button) findViewById(R.id.btnSave);
        InstrumentationCallbacks.setOnClickListenerCalled(btnSave, new View.OnClickListener() {

            public void onClick(View v) {
                requestUpdatePrecommitmentLimit();
            }
        });


        LottoHelper.updateTitleAndImage(
                this,
                getString(R.string.title_precommitment),
                R.color.BLACK
        );
        LottoHelper.customBackButton(
                this,
                getSupportActionBar(),
                R.color.BLACK
        );

        if(isModal)
        {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((LinearLayout) findViewById(R.id.layout_bottom_view)).setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        // In modal mode back does nothing, so the caller gets its result through the dialogs that
        // follow a save.
        if(!isModal)
        {
            super.onBackPressed();
        }
    }
    protected boolean requestUpdatePrecommitmentLimit(){
        // The value stays -1 when the text does not parse, for example the "No Limit" placeholder,
        // and then fails the amount > 0 check below.
        double amount = -1;
        String a = ((EditText) findViewById(R.id.EditTextAmount)).getText().toString();

        try{
            amount = Double.parseDouble(a);
        }
        catch(NumberFormatException e){
            // Invalid value
        }

        // Zero and negative amounts are refused. A positive amount is also refused until the
        // details request has filled data_customerDetails, because the update is built from that
        // record.
        if(amount > 0){
            if(data_customerDetails == null){
                thisActivity.showErrorAlert("Could not retreive current lottery pre-commitment setting.");
                return false;
            }

            new UpdateAccountRequest(thisActivity, amount).execute();
            return true;
        }

        thisActivity.showErrorAlert("Please enter a valid precommitment account before proceeding.");
        return false;
    }

    public class UpdateAccountRequest extends BasePOSTRequestTask<JSONObjBase> {

        /**
         * The new weekly limit entered by the customer.
         */
        private final double maxSpendSetting;

        public UpdateAccountRequest(Activity thisActivity, double maxSpendSetting) {
            super(thisActivity);

            this.maxSpendSetting = maxSpendSetting;
        }

        protected Object getRequestObj() {
            GetCustomerDetailsJSON.Request request = new GetCustomerDetailsJSON.Request();

            // request.CustomerDetails refers to the same object as data_customerDetails.Details.
            // Setting the limit below therefore also changes the cached record, and every other
            // field of the record is sent back unchanged.
            request.CustomerDetails = data_customerDetails.Details;
            request.CustomerSession.SessionId = Syretra.getSessionKey();

            request.CustomerDetails.LotteriesMaximumWeeklySpend=maxSpendSetting;
            return request;
        }

        /**
         * The response is parsed as LottoSelfExcludeJSON and handed on to taskFinished as a
         * JSONObjBase.
         */
        protected LottoSelfExcludeJSON useGsonAndReaderToParseObj(Gson gson, Reader reader) {
            return gson.fromJson(reader, LottoSelfExcludeJSON.class);
        }

        protected String getURL() {
            return Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "Details/Edit");
        }

        protected void taskFinished(JSONObjBase response){
            // The response is handled only when handleSessionExpired returns false.
            if (!handleSessionExpired(true)){
                setPrecommitmentLimitReturned(response);
            }
        }

        @Override
        protected HashMap<String, Object> getPOSTParams() {
            return null;
        }
    }

    /**
     * On a successful response, fills the amount field and caches the response. A null or
     * unsuccessful response shows an error alert and leaves the cache as it was.
     */
    protected void getCustomerDetailsRequestReturned(GetCustomerDetailsJSON response) {
        boolean  error = false;
        if(response != null){
            if(response.Success){
                data_customerDetails = response;
                EditText amountEditText = (EditText) findViewById(R.id.EditTextAmount);
                // A limit of zero or less is shown as "No Limit".
                if(response.Details.LotteriesMaximumWeeklySpend <= 0){
                    amountEditText.setText("No Limit");
                }else {
                    String tempString=""+data_customerDetails.Details.LotteriesMaximumWeeklySpend;
                    // Drops a trailing ".0" from the double's text, so 50.0 shows as "50" while
                    // 50.5 stays "50.5".
                    int index=tempString.endsWith(".0") ? tempString.length()-2 : -1;
                    if(index!=-1){
                        tempString=tempString.substring(0, index);
                    }
                    amountEditText.setText(tempString);
                }
            }
            else{
                error = true;
            }
        }
        else{
            error = true;
        }
        if(error){
            showErrorAlert("Could not retreive current lottery pre-commitment setting.");
        }
    }

    /**
     * On success, shows a confirmation and then finishes, first setting RESULT_OK when modal. On a
     * null or unsuccessful response, a modal screen offers Cancel, which finishes with
     * RESULT_CANCELED, or Retry, which reads the field again and resends. A non-modal screen shows
     * an error alert and stays open.
     */
    protected void setPrecommitmentLimitReturned(JSONObjBase response){
        boolean  error = false;
        if(response != null){
            if(response.Success){
                String title = "Success";
                String message = "Your precommitment limit has been updated.";
                showAlertAndThen(title, message, new AndThen(){

                    public void doThis() {
                        if( isModal ){
                            Intent result = new Intent();
                            setResult(Activity.RESULT_OK, result);
                            thisActivity.finish();
                        }else {
                            finish();
                        }
                    }
                });
                // Returning here skips the error handling below.
                return;
            }
            else{
                error = true;
            }
        }
        else{
            error = true;
        }
        if(error){
            if(isModal){
                String title = "Precommitment limit";
                String message = "Failed to change lottery precommitment limit";
                this.askQuestionAndThen(title, message, "Cancel", "Retry",
                        new AndThen() {
                            public void doThis() {
                                Intent result = new Intent();
                                setResult(Activity.RESULT_CANCELED, result);
                                thisActivity.finish();
                            }
                        },
                        new AndThen(){

                            public void doThis() {

                                // Retry goes through the same validation as Save, so a changed or
                                // emptied field is checked again.
                                requestUpdatePrecommitmentLimit();
                            }

                        });
            }
            else {
                showErrorAlert("Could not change lottery precommitment setting at this time. Please call customer support.");
            }
        }
    }

    public class GetAccountDetailsRequest extends BasePOSTRequestTask<GetCustomerDetailsJSON> {

        public GetAccountDetailsRequest(Activity thisActivity) {
            super(thisActivity);
        }

        @Override
        protected Object getRequestObj() {
            // Returns no request object; this request supplies its session key through
            // getPOSTParams instead.
            return null;
        }

        @Override
        protected HashMap<String, Object> getPOSTParams() {
            HashMap<String, Object> params = new HashMap<String, Object>();

            String session;
            session = Syretra.getSessionKey();

            // The map key includes literal double quote characters around SessionId.
            params.put("\"SessionId\"", session);
            return params;
        }

        @Override
        protected GetCustomerDetailsJSON useGsonAndReaderToParseObj(Gson gson, Reader reader) {
            return gson.fromJson(reader, GetCustomerDetailsJSON.class);
        }

        protected String getURL() {
            return Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "Details");
        }

        protected void taskFinished(GetCustomerDetailsJSON response){

            if (!handleSessionExpired(false)) {
                getCustomerDetailsRequestReturned(response);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Details are requested again on every resume, so coming back to the screen reloads both
        // the field and the cached record.
        new GetAccountDetailsRequest(this).execute();
        setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
    }

    @Override
    protected ActivityCategory getActivityCategory() {
        return ActivityCategory.ACCOUNT;
    }
}

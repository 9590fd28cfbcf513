/*
 * Runs the lottery self-exclusion screen: when the launching intent asks for it, a period picker
 * is shown, and input is checked before anything is sent. A POST task then sends the customer's
 * session id, plus the picked period when there is one, to the Lotto/SelfExclude endpoint. If the
 * session has not expired, the parsed reply decides whether a success or a failure pop-up is
 * launched. The picker's index is state shared by the prompt listener in onCreate, validateInput
 * and startTask, so the period chosen in the prompt is the one that gets sent.
 */
package com.syretra.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.json.lotto.LottoSelfExcludeJSON;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

public class LotterySelfExcludeActivity extends selfexcludeActivity {

    /**
     * Read from the launching intent's extras. It stays false when there are no extras or the key
     * is absent, which hides the picker and sends no period.
     */
    private boolean isPeriodSelectionEnabled = false;
    /**
     * Index into SELFEXCLUDE_PERIODS, set by the prompt listener. -1 means nothing has been picked
     * yet, which validateInput rejects while the picker is enabled.
     */
    private int selectedPeriodIndex = -1;

    /**
     * Choices offered by the prompt, in days as its label says. startTask uses the picked index to
     * read the value back from this same list.
     */
    static ArrayList<String> SELFEXCLUDE_PERIODS = new ArrayList<String>();
    static {
        SELFEXCLUDE_PERIODS.add("90");
    }

    @Override
    protected String getNavBarTitle() {
        return getString(R.string.title_self_exclude);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syretra.configManager.restoreConfiguration();

        Analytics(
                "account/lottoselfmanage/selfexclude",
                "Lotto Self Exclude",
                "Self Exclude"
        );

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            isPeriodSelectionEnabled = extras.getBoolean("isPeriodSelectionEnabled", false);
        }

        FrameLayout layoutSelfExcludePeriod = (FrameLayout)findViewById(R.id.layout_self_exclude_period);
        // The period row is shown only when the picker is enabled; otherwise it is set to GONE so
        // it takes no space in the layout.
        if(isPeriodSelectionEnabled)
        {
            layoutSelfExcludePeriod.setVisibility(View.VISIBLE);
            PromptButtonHelper.setupPrompt(
                    this,
                    (Button) findViewById(R.id.button_self_exclude_period),
                    SELFEXCLUDE_PERIODS,
                    "Select Period (days)",
                    -1,
                    new PromptButtonHelper.PromptActionListener() {
                @Override
                public void itemSelected(String selection, int index) {
                    selectedPeriodIndex = index;
                }
            });
        }
        else
        {
            layoutSelfExcludePeriod.setVisibility(View.GONE);
        }

        LottoHelper.updateTitleAndImage(this, getString(R.string.title_self_exclude), R.color.BLACK);
        LottoHelper.customBackButton(this, getSupportActionBar(), R.color.BLACK);
    }

    @Override
    protected boolean validateInput() {
        // The period check runs first, so with the picker enabled and nothing chosen the user sees
        // this alert and the base checks are skipped.
        if(isPeriodSelectionEnabled && selectedPeriodIndex < 0) {
            showErrorAlert("Please select self exclude period");
            return false;
        }
        return super.validateInput();
    }

    @Override
    protected void startTask() {
        String selectedPeriod = null;
        // With the picker disabled the period stays null, and the request task then builds a
        // request without a period.
        if(isPeriodSelectionEnabled && selectedPeriodIndex >= 0) {
            selectedPeriod = LotterySelfExcludeActivity.SELFEXCLUDE_PERIODS.get(selectedPeriodIndex);
        }
        new LotteryExcludeRequest(this, selectedPeriod).execute();
    }

    @Override
    protected String getErrorMessage() {
        LottoSelfExcludeJSON resp = (LottoSelfExcludeJSON)response;
        // Falls back to a fixed message when there is no parsed reply or the reply carries no
        // error info.
        return (resp != null && resp.ErrorInfo != null? resp.ErrorInfo.DisplayMessage : "contact customer service");
    }

    public class LotteryExcludeRequest
            extends BasePOSTRequestTask<LottoSelfExcludeJSON>{

        String selfExcludePeriod;

        public LotteryExcludeRequest(Activity activity, String selfExcludePeriod) {
            super(activity);
            this.selfExcludePeriod = selfExcludePeriod;
        }

        public LotteryExcludeRequest(Activity activity) {
            this(activity, null);
        }

        @Override
        protected LottoSelfExcludeJSON useGsonAndReaderToParseObj(
                Gson gson, Reader reader) {
            return gson.fromJson(reader, LottoSelfExcludeJSON.class);
        }

        @Override
        protected String getURL() {
            return Syretra.configManager
                    .getServiceEndPoint(
                            "IxdarenAPITransactions",
                            "Lotto/SelfExclude");
        }

        @Override
        protected HashMap<String, Object> getPOSTParams() {
            // No parameter map is given here; the session id and the period are set on the request
            // object built in getRequestObj.
            return null;
        }

        @Override
        protected Object getRequestObj() {
            LottoSelfExcludeJSON.Request request;

            // Request and RequestWithPeriod are inner classes, so each must be created from a
            // LottoSelfExcludeJSON instance.
            if(selfExcludePeriod != null) {
                request = (new LottoSelfExcludeJSON()).new RequestWithPeriod(selfExcludePeriod);
            }
            else {
                request = (new LottoSelfExcludeJSON()).new Request();
            }

            request.CustomerSession.SessionId = Syretra.getSessionKey();

            return request;
        }

        @Override
        protected void taskFinished(LottoSelfExcludeJSON result) {
            // The reply is passed on only when handleSessionExpired reports that the session has
            // not expired.
            boolean sessionExpired = handleSessionExpired(true);
            if(!sessionExpired) {
                LotterySelfExcludeActivity.this.onTaskCompleted(result);
            }
        }
    }

    /**
     * A null result, meaning no reply was parsed, is handled the same way as Success being false.
     * The success pop-up is started with request code 300 and the failure pop-up with request code
     * 0.
     */
    protected void onTaskCompleted(LottoSelfExcludeJSON result){
        if(result != null && result.Success){
            Intent pop = new Intent(this, Pop_Up.class);
            pop.putExtra("Title", "Self Exclusion");
            pop.putExtra("Message", "Self Exclusion successfully implemented");
            startActivityForResult(pop, 300);
        }
        else if((result == null || !result.Success)){
            final String errorMessage = getErrorMessage();
            Intent pop = new Intent(this, Pop_Up.class);
            pop.putExtra("Title", "Self Exclusion");
            pop.putExtra("Message", "Self Exclusion failed - "+errorMessage);
            startActivityForResult(pop, 0);
        }
    }
}

/*
 * Shows a card-entry web form for adding a card, then closes itself on success or error.
 * newInstance stores a top-up amount and an optional analytics record in the arguments bundle, and
 * onAttach reads them back into fields. onViewCreated builds the presenter from the amount and a
 * page name, then starts it. The presenter reports back through the form and tracking callbacks.
 * On success the result goes to a target fragment if one is set, otherwise the balance is
 * refreshed when signed on, and both paths then go back.
 */
package com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.crittercism.app.Crittercism;
import com.facebook.appevents.AppEventsLogger;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardDeposit;
import com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.AddDepositCreditCardWebViewMVP;
import com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.presenter.AddDepositCreditCardTokenizationWebViewPresenter;
import com.ixdaren.android.fragment.base_tokenization_webview_fragment.view.BaseTokenizationWebViewFragment;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;
import com.syretra.android.common.Common;

public class AddDepositCreditCardTokenizationWebViewFragment extends BaseTokenizationWebViewFragment
        implements AddDepositCreditCardWebViewMVP.RequiredViewOps {

    @Override
    public String getClassNameTag() {
        // Uses the runtime class, so a subclass reports its own simple name.
        return this.getClass().getSimpleName();
    }

    /**
     * Bundle key for the analytics record, shared by newInstance and onAttach.
     */
    public static String ANALYTIC_CARD_DEPOSIT = "analyticCardDeposit";
    /**
     * Null until onViewCreated runs.
     */
    private AddDepositCreditCardWebViewMVP.PresenterOps presenter;
    /**
     * Stays 0.0 when the fragment has no arguments.
     */
    private double topUpAmountRequired;
    private String requesterPageName;
    /**
     * Optional record that every tracking method null-checks before use.
     */
    private AnalyticCardDeposit analyticCardDeposit;

    public static AddDepositCreditCardTokenizationWebViewFragment newInstance(double topUpAmountRequired,
                                                                              AnalyticCardDeposit analyticCardDepositInfo) {
        AddDepositCreditCardTokenizationWebViewFragment fragment = new AddDepositCreditCardTokenizationWebViewFragment();
        // Values go through the arguments bundle so they survive the fragment being re-created by
        // the system.
        Bundle args = new Bundle();
        args.putDouble("TopUpAmountRequired", topUpAmountRequired);
        args.putSerializable(ANALYTIC_CARD_DEPOSIT, analyticCardDepositInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // getDouble yields 0.0 when the key is absent.
            this.topUpAmountRequired = args.getDouble("TopUpAmountRequired");
            // Null when the key is absent.
            this.analyticCardDeposit = (AnalyticCardDeposit) args.getSerializable(ANALYTIC_CARD_DEPOSIT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onAttach has read the arguments, so the presenter gets the stored amount and
        // page name.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new AddDepositCreditCardTokenizationWebViewPresenter(this, this.topUpAmountRequired,
                getRequesterPageName());
        presenter.init();
    }

    @Override
    public void handleFormSuccess() {
        View rootView = getView();
        if (rootView == null)
            return;
        // The result delivery and exit run later on the UI thread, after the current message
        // finishes.
        rootView.post(() -> {
            // A target fragment takes the result; without one, this screen refreshes the balance
            // itself before leaving.
            boolean sentActivityResultSucceeded = sendActivityResultOkToTarget();
            if (sentActivityResultSucceeded) {
                finishSelfImmediately();
            } else {
                refreshBalanceThenFinishSelf();
            }
        });
    }

    private void finishSelfImmediately() {
        back();
    }

    private void refreshBalanceThenFinishSelf() {
        // The refresh happens only for a signed-on user, and it also sets the shared
        // shouldRefreshBalanceOnResume flag.
        if (Syretra.getIsSignedOn()) {
            Common.doRefreshBalanceViaRetrofit(getContext());
            Syretra.shouldRefreshBalanceOnResume = true;
        }
        finishSelfImmediately();
    }

    private boolean sendActivityResultOkToTarget() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment == null)
            return false;
        // Calls onActivityResult directly with the stored request code and an empty Intent.
        // Returning false when no target exists sends handleFormSuccess to the balance-refresh
        // path.
        targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
        return true;
    }

    @Override
    public void trackAddDepositSuccess(double depositValue) {
        // Fills in the shared record and sends it, marking it as an add-deposit success. The card
        // deposit presenter instead sets isAddDeposit to false.
        if (this.analyticCardDeposit != null) {
            this.analyticCardDeposit.depositValue = depositValue;
            this.analyticCardDeposit.success = true;
            this.analyticCardDeposit.isAddDeposit = true;
            this.analyticCardDeposit.sendAnalytics();
        }
    }

    @Override
    public void trackFacebookDepositEvent(double depositValue) {
        // The Facebook event is logged only in production, and any exception from the logger is
        // reported to Crittercism rather than thrown.
        if (Syretra.isProdEnvironment()) {
            try {
                AppEventsLogger.newLogger(getContext()).logEvent("fb_mobile_add_payment_info", depositValue);
            } catch (Exception ex) {
                Crittercism.logHandledException(ex);
            }
        }
    }

    @Override
    public void trackAddDepositFail(String errorCode) {
        if (this.analyticCardDeposit != null) {
            // The failure is sent with the server error code on the same record.
            this.analyticCardDeposit.success = false;
            this.analyticCardDeposit.isAddDeposit = true;
            this.analyticCardDeposit.errorCode = errorCode;
            this.analyticCardDeposit.sendAnalytics();
        }
    }

    @Override
    public void handleFormError(String error) {
        // The alert can't be cancelled, so its button callback is the only way to dismiss it and
        // leave the screen.
        ErrorAndAlertDialogs.showAlertNotCancelableAndThen(getContext(), "Error", error,
                new BaseActivity.AndThen() {
                    @Override
                    public void doThis() {
                        // Posting defers the back navigation until after the dialog callback has
                        // returned.
                        getView().post(new Runnable() {
                            @Override
                            public void run() {
                                finishSelfImmediately();
                            }
                        });
                    }
                });
    }

    public String getRequesterPageName() {
        // Uses the record's page name when a record exists, otherwise this screen's own title.
        if (this.analyticCardDeposit != null) {
            return this.analyticCardDeposit.pageName;
        }
        return getTitle();
    }

    @Override
    public String getTitle() {
        return "Add a card";
    }

    @Override
    public int getTopBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.default_account_bg_color;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.default_account_fg_color;
    }
}

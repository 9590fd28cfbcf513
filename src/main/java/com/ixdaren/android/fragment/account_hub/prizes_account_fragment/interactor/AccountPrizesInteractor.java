/*
 * Implements the model side of the prizes account screen. It sends three requests through the
 * login repository: fetch customer details, fetch the purge account, and update the purge option.
 * Each request gets an anonymous subscriber that forwards the outcome to the presenter's callback
 * pair. A successful details fetch also stores the details in the customer session manager before
 * the presenter is notified. The update reads the session id from shared preferences and sends an
 * analytics event whether it succeeds or fails. The presenter and repository are fixed at
 * construction and shared by all three calls.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment.interactor;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.accounts.AnalyticSetPrizePreferences;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.AccountPrizesMvp;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.helpers.ApiModelHelper;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetLotteriesPurgeAccountRequest;
import com.ixdaren.api.model.request.LegacyGetCustomerDetailsParameters;
import com.ixdaren.api.model.request.SetCustomerDetailsRequest;
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse;
import com.ixdaren.api.model.response.GetLotteriesPurgeAccountResponse;
import com.ixdaren.api.model.response.SetCustomerDetailsResponse;
import com.ixdaren.api.repository.LoginRepository;

public class AccountPrizesInteractor implements AccountPrizesMvp.ModelOps {

    private final AccountPrizesMvp.AccountPrizesInteractor presenter;
    private final LoginRepository customerRepo;
    private final SharedPreferenceWrapper sharedPref;

    public AccountPrizesInteractor(final AccountPrizesMvp.AccountPrizesInteractor presenter, final SharedPreferenceWrapper sharedPref) {
        this.presenter = presenter;
        this.sharedPref = sharedPref;
        // The repository is looked up once here and used for every request this object makes.
        this.customerRepo = IxdarenAPI.getLoginRepository();
    }

    @Override
    public void queryCustomerPurgeOption(String sessionId) {
        ResponseSubscriber customerDetailsCallback = new ResponseSubscriber<GetCustomerDetailsAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable t) {
                presenter.onErrorGettingCustomerDetails(t);
            }

            @Override
            public void onSuccess(GetCustomerDetailsAPIResponse response) {
                // The details are cached only when both the response and its details exist. The
                // presenter is notified even when the response is null, so it must handle a null
                // response.
                if (response != null && response.customerDetails != null) {
                    // The details are stored before the presenter is called, so anything the
                    // presenter reads from the session manager already reflects this response.
                    Syretra.getCustomerSessionManager().setCustomerDetails(response.customerDetails);
                }
                presenter.onSuccessGettingCustomerDetails(response);
            }

        };

        // The details query wraps the session id in legacy parameters, while the purge-account
        // query below builds a session object from it.
        LegacyGetCustomerDetailsParameters requestParams = new LegacyGetCustomerDetailsParameters(sessionId);
        customerRepo.getCustomerDetails(requestParams, customerDetailsCallback);
    }

    @Override
    public void queryLotteriesPurgeAccount(String sessionId) {

        ResponseSubscriber<GetLotteriesPurgeAccountResponse> subscriberCallback = new ResponseSubscriber<GetLotteriesPurgeAccountResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable t) {
                presenter.onErrorReceivePurgeAccount(t);
            }

            @Override
            public void onSuccess(GetLotteriesPurgeAccountResponse response) {
                presenter.onSuccessReceivePurgeAccount(response);
            }
        };

        GetLotteriesPurgeAccountRequest requestParams = new GetLotteriesPurgeAccountRequest();
        // The session is built from the id the caller passed in, not from shared preferences.
        requestParams.customerSession = ApiModelHelper.buildCustomerSession(sessionId);

        customerRepo.getLotteriesPurgeAccount(requestParams, subscriberCallback);

    }


    @Override
    public void updatePurgeOption(CustomerDetails customerDetails) {
        SetCustomerDetailsRequest requestParams = new SetCustomerDetailsRequest();
        // Unlike the queries, the update takes its session id from shared preferences when it is
        // called.
        requestParams.customerSession = ApiModelHelper.buildCustomerSession(sharedPref.getSessionId());
        requestParams.customerDetails = customerDetails;
        // customerDetails and its purgePrizesToAccount must be non-null, because toString is
        // called on them here before any request is sent. The value is captured once, so both
        // callbacks report the option that was actually sent.
        final String purgePrizeOption = customerDetails.purgePrizesToAccount.toString();

        ResponseSubscriber customerDetailsCallback = new ResponseSubscriber<SetCustomerDetailsResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable t) {
                presenter.onErrorSettingAccountPurgeOption(t);

                // The presenter is notified first, then analytics records the same option with
                // false for failure. The success path below sends true.
                new AnalyticSetPrizePreferences(purgePrizeOption, false, null)
                        .sendAnalytics();
            }

            @Override
            public void onSuccess(SetCustomerDetailsResponse response) {
                presenter.onSuccessSettingAccountPurgeOption(response);

                new AnalyticSetPrizePreferences(purgePrizeOption, true, null)
                        .sendAnalytics();
            }
        };

        customerRepo.setCustomerDetails(requestParams, customerDetailsCallback);
    }
}

/*
 * Sends the request that adds a bank account for prize payouts. It combines the BSB, account
 * number, account name and account type passed in with a session built from the id in shared
 * preferences. The outcome is forwarded to the presenter's success or failure method. Unlike the
 * purge-option update, this sends no analytics.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment.interactor;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.IAddBankAccountDetails;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.helpers.ApiModelHelper;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.AddLotteriesPurgeAccountRequest;
import com.ixdaren.api.model.response.AddLotteriesPurgeAccountResponse;
import com.ixdaren.api.repository.IPrizesRepository;

public class AddBankAccountDetailsInteractor implements IAddBankAccountDetails.Interactor {
    private final IAddBankAccountDetails.Presenter presenter;
    private final IPrizesRepository prizesAPIRepository;
    private final SharedPreferenceWrapper sharedPref;

    public AddBankAccountDetailsInteractor(final IAddBankAccountDetails.Presenter presenter, final SharedPreferenceWrapper sharedPref) {
        this.presenter = presenter;
        this.sharedPref = sharedPref;
        // The prizes repository is looked up once and reused for every add request from this
        // instance.
        this.prizesAPIRepository = IxdarenAPI.getPrizesRepository();
    }

    @Override
    public void addLotteriesPurgeAccount(String bsb, String accNumber, String accName, String accountType) {

        AddLotteriesPurgeAccountRequest requestParams = new AddLotteriesPurgeAccountRequest();
        // The session id is read at call time, so a session change made after construction is
        // picked up.
        requestParams.customerSession = ApiModelHelper.buildCustomerSession(sharedPref.getSessionId());
        // The values are copied as given. This method does no trimming or validation, so any
        // checks must happen before it is called.
        requestParams.BSBNumber = bsb;
        requestParams.AccountNumber = accNumber;
        requestParams.AccountName = accName;
        requestParams.AccountType = accountType;

        // Each outcome goes to exactly one presenter method. Nothing is cached or stored here,
        // unlike the customer details fetch.
        ResponseSubscriber<AddLotteriesPurgeAccountResponse> subscriberCallback = new ResponseSubscriber<AddLotteriesPurgeAccountResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable t) {
                presenter.onReceiveFailAddLotteriesPurgeAccount(t);
            }

            @Override
            public void onSuccess(AddLotteriesPurgeAccountResponse response) {
                presenter.onReceiveSuccessAddLotteriesPurgeAccount(response);
            }
        };

        prizesAPIRepository.addLotteriesPurgeAccount(requestParams, subscriberCallback);

    }

}

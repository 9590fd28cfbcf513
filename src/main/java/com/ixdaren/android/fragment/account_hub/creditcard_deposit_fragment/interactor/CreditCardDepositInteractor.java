/*
 * Runs the deposit screen's two network calls, fetching saved cards and making a deposit, through
 * the card repository. It hands each outcome to the presenter. Each request object is built fresh
 * per call, with the session id read from shared preferences at that moment. Card-fetch and
 * deposit failures go to different presenter methods, so the screen can react to them differently.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment.interactor;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment.CreditCardDepositMVP;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.CreditCardDepositParameters;
import com.ixdaren.api.model.request.GetCreditCardsParameters;
import com.ixdaren.api.model.response.CreditCardDepositAPIResponse;
import com.ixdaren.api.model.response.GetCreditCardsAPIResponse;
import com.ixdaren.api.repository.CreditCardRepository;

public class CreditCardDepositInteractor implements CreditCardDepositMVP.ModelOps {

    private CreditCardRepository creditCardRepository;
    /**
     * The presenter receives every success and failure from both calls.
     */
    private CreditCardDepositMVP.RequiredPresenterOps presenter;
    private SharedPrefRepository sharedPrefRepository;

    public CreditCardDepositInteractor(CreditCardDepositMVP.RequiredPresenterOps presenterRef,
                                       CreditCardRepository repository,
                                       SharedPrefRepository sharedPrefRef) {
        creditCardRepository = repository;
        sharedPrefRepository = sharedPrefRef;
        presenter = presenterRef;
    }

    @Override
    public void getCreditCards() {
        // A fresh parameter object means each call uses the current session id.
        creditCardRepository.getCreditCards(buildGetCreditCardParameter(), new ResponseSubscriber<GetCreditCardsAPIResponse>() {

            @Override
            public void onSuccess(GetCreditCardsAPIResponse response) {
                // A null response or null card list is passed on as no cards, so the add-card
                // prompt shows.
                presenter.handleGetCreditCardSuccess(response != null && response.creditCards != null
                        ? response.creditCards : new RegisteredCreditCardDetails[0]);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                // The presenter's onError handler shows the retry control for fetch failures.
                presenter.onError(error);
            }
        });
    }

    @Override
    public void tryDeposit(int creditCardId, Double depositAmount) {
        creditCardRepository.creditCardDeposit(buildCreditCardDepositParameter(creditCardId, depositAmount),
                new ResponseSubscriber<CreditCardDepositAPIResponse>() {

                    @Override
                    public void onSuccess(CreditCardDepositAPIResponse response) {
                        // The response body is not read; success alone moves the presenter on.
                        presenter.handleDepositSuccess();
                    }

                    @Override
                    public void onError(ResponseUtil.TheLottThrowable error) {
                        // Deposit failures use handleDepositError, which hides the retry control
                        // rather than showing it.
                        presenter.handleDepositError(error);
                    }
                });
    }

    private CreditCardDepositParameters buildCreditCardDepositParameter(int creditCardId, Double depositAmount) {
        CreditCardDepositParameters parameter = new CreditCardDepositParameters();
        parameter.creditCardId = creditCardId;
        parameter.depositAmount = depositAmount;
        // This interactor sends recurringPay as false on every deposit.
        parameter.recurringPay = false;
        // Writes into the nested customerSession object, so a new parameter object must already
        // hold one.
        parameter.customerSession.sessionId = sharedPrefRepository.getSessionId();
        return parameter;
    }

    private GetCreditCardsParameters buildGetCreditCardParameter() {
        GetCreditCardsParameters parameter = new GetCreditCardsParameters();
        parameter.customerSession.sessionId = sharedPrefRepository.getSessionId();
        return parameter;
    }

}

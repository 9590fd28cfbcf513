/*
 * Performs the network side of credit card management. It builds request parameters stamped with
 * the stored session id, calls CreditCardRepository, and reports each outcome to the presenter
 * passed in at construction. Fetching and removal have separate callback paths. A failed fetch
 * reaches the presenter's general onError, while a failed removal reaches
 * handleRemoveCreditCardError. Results come back through ResponseSubscriber callbacks rather than
 * as return values.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.interactor;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.CreditCardManagementMVP;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetCreditCardsParameters;
import com.ixdaren.api.model.request.RemoveCreditCardParameters;
import com.ixdaren.api.model.response.GetCreditCardsAPIResponse;
import com.ixdaren.api.repository.CreditCardRepository;

public class CreditCardManagementInteractor implements CreditCardManagementMVP.ModelOps {

    private CreditCardRepository creditCardRepository;
    private SharedPrefRepository sharedPrefRepository;
    private CreditCardManagementMVP.RequiredPresenterOps presenter;//presenter implements this interface

    /**
     *
     * @param presenter: we pass down the presenter to allow the Model(interactor) to pass
     *                   result(success/error) back to presenter
     */
    public CreditCardManagementInteractor(CreditCardManagementMVP.RequiredPresenterOps presenter,
                                          CreditCardRepository creditCardRepository,
                                          SharedPrefRepository sharedPrefRepository) {
        this.creditCardRepository = creditCardRepository;
        this.sharedPrefRepository = sharedPrefRepository;

        this.presenter = presenter;
    }

    @Override
    public void getCreditCards() {
        // Parameters are built at call time, so the session id sent is whatever
        // SharedPrefRepository holds at that moment, not at construction.
        creditCardRepository.getCreditCards(buildGetCreditCardParameter(), new ResponseSubscriber<GetCreditCardsAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                // A fetch failure goes to the generic onError, which the presenter uses to show
                // the retry state.
                presenter.onError(throwable);
            }

            @Override
            public void onSuccess(GetCreditCardsAPIResponse response) {
                // A null response or a null card list is passed on as an empty array, so
                // handleGetCreditCardSuccess never receives a null array.
                presenter.handleGetCreditCardSuccess(((response != null) && (response.creditCards != null))
                        ? response.creditCards : new RegisteredCreditCardDetails[0]);
            }
        });
    }

    @Override
    public void removeCreditCard(final int creditCardId) {
        // The request carries only the card id and the session id; no other card details are sent.
        creditCardRepository.removeCreditCard(buildRemoveCreditCardParameter(creditCardId), new ResponseSubscriber<APIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenter.handleRemoveCreditCardError(throwable);
            }

            @Override
            public void onSuccess(APIResponse response) {
                // The response body is ignored, so any success callback counts as a completed
                // removal, and the presenter then reloads the list.
                presenter.handleRemoveCreditCardSuccess();
            }
        });
    }

    private RemoveCreditCardParameters buildRemoveCreditCardParameter(int creditCardId) {
        RemoveCreditCardParameters parameters = new RemoveCreditCardParameters();
        // customerSession is written to directly, so RemoveCreditCardParameters must already hold
        // a customerSession object or this line throws.
        parameters.customerSession.sessionId = sharedPrefRepository.getSessionId();
        parameters.creditCardId = creditCardId;
        return parameters;
    }

    private GetCreditCardsParameters buildGetCreditCardParameter() {
        GetCreditCardsParameters parameters = new GetCreditCardsParameters();
        parameters.customerSession.sessionId = sharedPrefRepository.getSessionId();
        return parameters;
    }
}

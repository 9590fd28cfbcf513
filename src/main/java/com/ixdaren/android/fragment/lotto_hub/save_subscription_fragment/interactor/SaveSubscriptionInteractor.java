/*
 * Sends the save-subscription screen's server requests and forwards each result to the presenter.
 * The two repositories come from IxdarenAPI when the object is built. Every public operation
 * builds a request carrying the stored session id and passes a ResponseSubscriber whose onError
 * and onSuccess call the matching RequiredPresenterOps method. The only state is the presenter
 * reference and the session id, so the operations do not depend on one another and can be called
 * in any order.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.interactor;

import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.SaveSubscriptionFragmentMVP;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetCreditCardsParameters;
import com.ixdaren.api.model.request.NominateAutoPlayCardParameters;
import com.ixdaren.api.model.request.SubscriptionCreditCardAuthoriseParameters;
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse;
import com.ixdaren.api.model.response.GetCreditCardsAPIResponse;
import com.ixdaren.api.repository.CreditCardRepository;
import com.ixdaren.api.repository.LottoSubscriptionRepository;

public class SaveSubscriptionInteractor implements SaveSubscriptionFragmentMVP.ModelOps {

    private final CreditCardRepository creditCardRepository;
    private final LottoSubscriptionRepository lottoSubscriptionRepository;
    private SaveSubscriptionFragmentMVP.RequiredPresenterOps presenterOps;
    /**
     * Copied into the request for every call, so all requests made by one interactor use the
     * session given at construction.
     */
    private String customSessionId;

    public SaveSubscriptionInteractor(SaveSubscriptionFragmentMVP.RequiredPresenterOps presenterOps,
                                      String customSessionId) {
        this.presenterOps = presenterOps;
        this.customSessionId = customSessionId;
        creditCardRepository = IxdarenAPI.getCreditCardRepository();
        lottoSubscriptionRepository = IxdarenAPI.getSubscriptionRepository();
    }

    @Override
    public void getCreditCards() {
        creditCardRepository.getCreditCards(getCreditCardsParameters(),
                new ResponseSubscriber<GetCreditCardsAPIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable error) {
                        presenterOps.onGetCreditCardsError(error);
                    }

                    @Override
                    public void onSuccess(GetCreditCardsAPIResponse response) {
                        // A missing response or a missing card list is not passed on as success;
                        // it goes down the error path instead.
                        if (response != null && response.creditCards != null) {
                            presenterOps.onGetCreditCardsSuccess(response.creditCards);
                        } else {
                            // Calls this subscriber's own onError, so the presenter gets
                            // onGetCreditCardsError with this fixed message, exactly as for a
                            // server error.
                            onError(new ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"));
                        }
                    }
                });
    }

    @Override
    public void tryAuthoriseCreditCard(int internalCardId, String cvv) {
        // The integer argument becomes the card's internalCardId in the request, paired with the
        // cvv.
        lottoSubscriptionRepository.authoriseCreditCard(buildSubscriptionCreditCard(internalCardId, cvv),
                new ResponseSubscriber<APIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable error) {
                        presenterOps.handleAuthoriseCreditCardError(error);
                    }

                    @Override
                    public void onSuccess(APIResponse response) {
                        // The response body is ignored; receiving any successful response counts
                        // as authorised.
                        presenterOps.handleAuthoriseCreditCardSuccess();
                    }
                });
    }


    @Override
    public void nominateAutoPlayCard(int internalCardId) {
        // Only the card id and session are sent; no cvv is involved, unlike
        // tryAuthoriseCreditCard.
        lottoSubscriptionRepository.nominateAutoPlayCard(buildNominateAutoPlayCardParameter(internalCardId),
                new ResponseSubscriber<APIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable error) {
                        // Reports through the same authorise callbacks that tryAuthoriseCreditCard
                        // uses, so the presenter handles nomination results on that path.
                        presenterOps.handleAuthoriseCreditCardError(error);
                    }

                    @Override
                    public void onSuccess(APIResponse response) {
                        presenterOps.handleAuthoriseCreditCardSuccess();
                    }
                });
    }

    @Override
    public void nominateAutoPlayPayPal() {
        // Needs only the session; the request carries no PayPal details.
        lottoSubscriptionRepository.nominateAutoPlayPayPal(RequestBuilder.buildSessionApiRequest(customSessionId),
                new ResponseSubscriber<APIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable error) {
                        presenterOps.handleNominatePayPalError(error);
                    }

                    @Override
                    public void onSuccess(APIResponse response) {
                        presenterOps.handleNominatePayPalSuccess();
                    }
                });
    }

    @Override
    public void onDestroy(boolean isChangingConfig) {
    }

    private NominateAutoPlayCardParameters buildNominateAutoPlayCardParameter(int internalCardId) {
        NominateAutoPlayCardParameters nominateAutoPlayCardParameters = new NominateAutoPlayCardParameters();
        // Assigns directly into customerSession, which relies on the parameters object creating
        // that nested object itself.
        nominateAutoPlayCardParameters.customerSession.sessionId = customSessionId;
        nominateAutoPlayCardParameters.internalCardId = internalCardId;
        return nominateAutoPlayCardParameters;
    }

    private SubscriptionCreditCardAuthoriseParameters buildSubscriptionCreditCard(int internalCardId, String cvv) {
        SubscriptionCreditCardAuthoriseParameters mSubscriptionCreditCardAuthoriseParameters =
                new SubscriptionCreditCardAuthoriseParameters();

        // Writes into nested customerSession and creditCardDetails objects; this relies on their
        // being created by the parameters object's construction.
        mSubscriptionCreditCardAuthoriseParameters.customerSession.sessionId = customSessionId;
        mSubscriptionCreditCardAuthoriseParameters.creditCardDetails.cvv = cvv;
        mSubscriptionCreditCardAuthoriseParameters.creditCardDetails.internalCardId = internalCardId;
        return mSubscriptionCreditCardAuthoriseParameters;
    }

    private GetCreditCardsParameters getCreditCardsParameters() {
        GetCreditCardsParameters creditCardsParameters = new GetCreditCardsParameters();
        creditCardsParameters.customerSession.sessionId = customSessionId;
        return creditCardsParameters;
    }

    @Override
    public void getAutoPlayDepositMethod() {
        // Unlike getCreditCards, the response is forwarded without a null check, so the presenter
        // must handle a null or empty result itself.
        lottoSubscriptionRepository.getAutoPlayDepositMethod(RequestBuilder.buildSessionApiRequest(customSessionId),
                new ResponseSubscriber<AutoPlayDepositApiResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable error) {
                        presenterOps.onReceiveAutoPlayDepositError(error);
                    }

                    @Override
                    public void onSuccess(AutoPlayDepositApiResponse autoPlayDepositApiResponse) {
                        presenterOps.onReceiveAutoPlayDepositSuccess(autoPlayDepositApiResponse);
                    }
                });
    }
}

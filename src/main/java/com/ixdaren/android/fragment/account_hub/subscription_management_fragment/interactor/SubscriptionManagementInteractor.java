/*
 * Carries out the server requests for the subscription management screen. Each public method
 * builds a request carrying the session id read from SharedPreferenceWrapper and passes it to the
 * credit card or subscription repository together with an anonymous ResponseSubscriber. That
 * subscriber forwards the outcome to the presenter's callbacks, so no method returns a result
 * directly. No state is kept between calls, and the session id is read when each request is built,
 * so whatever session is stored at that moment is used.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.interactor;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.SubscriptionManagementMVP;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetCreditCardsParameters;
import com.ixdaren.api.model.request.GetSubscriptionListParameters;
import com.ixdaren.api.model.request.NominateAutoPlayCardParameters;
import com.ixdaren.api.model.request.SubscriptionCreditCardAuthoriseParameters;
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse;
import com.ixdaren.api.model.response.GetCreditCardsAPIResponse;
import com.ixdaren.api.model.response.GetSubscriptionListApiResponse;
import com.ixdaren.api.repository.CreditCardRepository;
import com.ixdaren.api.repository.LottoSubscriptionRepository;

public class SubscriptionManagementInteractor implements SubscriptionManagementMVP.ModelOps {

    private final SubscriptionManagementMVP.RequiredPresnterOps presenterOps;
    private final CreditCardRepository creditCardRepository;

    private final LottoSubscriptionRepository subscriptionRepository;

    private final SharedPreferenceWrapper sharedPreferenceWrapper;

    /**
     * Only the presenter is passed in. The preferences and both repositories are fetched once here
     * from their static accessors and reused for every request.
     */
    public SubscriptionManagementInteractor(SubscriptionManagementMVP.RequiredPresnterOps presenterOps) {
        this.presenterOps = presenterOps;
        sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();
        creditCardRepository = IxdarenAPI.getCreditCardRepository();
        subscriptionRepository = IxdarenAPI.getSubscriptionRepository();
    }

    /**
     * There is nothing to release: the interactor keeps no request handles, and the
     * configuration-change flag is ignored.
     */
    @Override
    public void onDestroy(boolean isChangingConfig) {

    }

    @Override
    public void getAutoPlayDepositMethod() {
        // Sends a bare session request built by RequestBuilder, whereas the card, list and
        // authorise calls set customerSession on a dedicated parameter object.
        subscriptionRepository.getAutoPlayDepositMethod(new RequestBuilder().buildSessionApiRequest(sharedPreferenceWrapper.getSessionId()), new ResponseSubscriber<AutoPlayDepositApiResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenterOps.onReceiveAutoPlayDepositError(throwable);
            }

            @Override
            public void onSuccess(AutoPlayDepositApiResponse response) {
                presenterOps.onReceiveAutoPlayDepositSuccess(response);
            }
        });
    }

    @Override
    public void getCreditCards() {

        creditCardRepository.getCreditCards(getCreditCardsParameters(), new ResponseSubscriber<GetCreditCardsAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenterOps.onReceiveCreditCardError(throwable);
            }

            @Override
            public void onSuccess(GetCreditCardsAPIResponse response) {
                // A null response or a null card array is turned into an error through this
                // subscriber's own onError. The presenter then gets onReceiveCreditCardError
                // instead of a null array, while an empty array still counts as success.
                if (response != null && response.creditCards != null) {
                    presenterOps.onReceiveCreditCards(response.creditCards);
                } else {
                    onError(new ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"));
                }
            }
        });
    }

    @Override
    public void tryAuthoriseCreditCard(int internalCardId, String cvv) {
        // Success carries no data: the presenter is told only that authorisation passed, and the
        // response body is not inspected.
        subscriptionRepository.authoriseCreditCard(buildSubscriptionCreditCard(internalCardId, cvv), new ResponseSubscriber<APIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenterOps.handleAuthoriseCreditCardError(throwable);
            }

            @Override
            public void onSuccess(APIResponse response) {
                presenterOps.handleAuthoriseCreditCardSuccess();
            }
        });
    }

    @Override
    public void getSubscriptionsList() {
        subscriptionRepository.getSubscriptionList(buildGetSubscriptionListParam(), new ResponseSubscriber<GetSubscriptionListApiResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenterOps.onReceiveSubscriptionError(throwable);
            }

            @Override
            public void onSuccess(GetSubscriptionListApiResponse response) {
                // When subscriptions is null, neither callback runs, so the presenter receives no
                // notice at all for that response.
                if (response.subscriptions != null)
                    presenterOps.onReceiveSubscriptions(response.subscriptions);
            }
        });
    }

    @Override
    public void nominateAutoPlayCard(int internalCardId) {
        // Reports through the authorise callbacks rather than dedicated ones, so a nomination
        // result reaches the presenter exactly like an authorisation result.
        subscriptionRepository.nominateAutoPlayCard(buildNominateAutoPlayCardParameter(internalCardId)
                , new ResponseSubscriber<APIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable throwable) {
                        presenterOps.handleAuthoriseCreditCardError(throwable);
                    }

                    @Override
                    public void onSuccess(APIResponse response) {
                        presenterOps.handleAuthoriseCreditCardSuccess();
                    }
                });
    }

    @Override
    public void nominateAutoPlayPayPal() {
        // PayPal nomination needs only the session, unlike card nomination, and it reports through
        // its own pair of PayPal callbacks.
        subscriptionRepository.nominateAutoPlayPayPal(new RequestBuilder().buildSessionApiRequest(sharedPreferenceWrapper.getSessionId()), new ResponseSubscriber<APIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenterOps.handleNominatePayPalError(throwable);
            }

            @Override
            public void onSuccess(APIResponse response) {
                presenterOps.handleNominatePayPalSuccess();
            }
        });
    }

    /**
     * Like the other builders, this writes straight into customerSession, so it relies on the
     * parameter object creating that nested object in its constructor. Otherwise the assignment
     * would throw a NullPointerException.
     */
    private NominateAutoPlayCardParameters buildNominateAutoPlayCardParameter(int id) {
        NominateAutoPlayCardParameters param = new NominateAutoPlayCardParameters();
        param.customerSession.sessionId = sharedPreferenceWrapper.getSessionId();
        param.internalCardId = id;
        return param;
    }

    private GetSubscriptionListParameters buildGetSubscriptionListParam() {
        GetSubscriptionListParameters parameters = new GetSubscriptionListParameters();
        parameters.customerSession.sessionId = sharedPreferenceWrapper.getSessionId();
        return parameters;
    }

    private GetCreditCardsParameters getCreditCardsParameters() {
        GetCreditCardsParameters getCreditCardsParameters = new GetCreditCardsParameters();
        getCreditCardsParameters.customerSession.sessionId = sharedPreferenceWrapper.getSessionId();
        return getCreditCardsParameters;
    }

    /**
     * Fills both nested objects of the request. For example, card id 42 with the entered CVV
     * yields customerSession.sessionId set to the stored session, creditCardDetails.internalCardId
     * 42 and creditCardDetails.cvv unchanged.
     */
    private SubscriptionCreditCardAuthoriseParameters buildSubscriptionCreditCard(int creditCardId, String cvv) {
        SubscriptionCreditCardAuthoriseParameters parameters = new SubscriptionCreditCardAuthoriseParameters();
        parameters.customerSession.sessionId = sharedPreferenceWrapper.getSessionId();
        parameters.creditCardDetails.cvv = cvv;
        parameters.creditCardDetails.internalCardId = creditCardId;
        return parameters;
    }
}

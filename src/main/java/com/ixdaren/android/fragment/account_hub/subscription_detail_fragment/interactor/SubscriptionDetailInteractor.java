/*
 * Talks to the subscription repository for the presenter. Each request builds a parameter object
 * stamped with the current session id, sends it, and forwards the outcome to the presenter
 * callback for that request. Loading needs only the item number. Editing also copies the
 * subscription's type, jackpot amount, draw limit and previous draw number, and adds the requested
 * status. Results come back through anonymous ResponseSubscriber objects, so no state is kept
 * between calls beyond the three fields set in the constructor.
 */
package com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.interactor;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.SubscriptionDetailMVP;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.Subscription;
import com.ixdaren.api.model.SubscriptionStatus;
import com.ixdaren.api.model.request.EditSubscriptionParameters;
import com.ixdaren.api.model.request.GetSubscriptionDetailParameters;
import com.ixdaren.api.model.response.EditSubscriptionAPIResponse;
import com.ixdaren.api.model.response.GetSubscriptionDetailAPIResponse;
import com.ixdaren.api.repository.LottoSubscriptionRepository;

public class SubscriptionDetailInteractor
        implements SubscriptionDetailMVP.ModelOps {
    /**
     * This is the receiver of every result; it is set once in the constructor and never replaced.
     */
    private SubscriptionDetailMVP.RequiredPresenterOps presenter;
    private LottoSubscriptionRepository subscriptionRepository;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;

    public SubscriptionDetailInteractor(SubscriptionDetailMVP.RequiredPresenterOps presenter) {
        this.presenter = presenter;
        subscriptionRepository = IxdarenAPI.getSubscriptionRepository();
        // The wrapper is kept rather than the session id, because each builder reads the id when a
        // request is sent, not when this object is created.
        sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();
    }

    @Override
    public void getSubscriptionDetail(int itemNo) {
        subscriptionRepository.getSubscriptionDetail(
                buildSubscriptionDetailParameters(itemNo),
                new ResponseSubscriber<GetSubscriptionDetailAPIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable throwable) {
                        presenter.onLoadSubscriptionDetailError(throwable);
                    }

                    @Override
                    public void onSuccess(GetSubscriptionDetailAPIResponse response) {
                        // A null response calls neither presenter method, so the presenter gets no
                        // result at all for that request.
                        if (response != null) {
                            presenter.onLoadSubscriptionDetailSuccess(response);
                        }
                    }
                });
    }

    @Override
    public void editSubscription(int itemNo, final Subscription subscription, SubscriptionStatus status) {
        subscriptionRepository.editSubscription(buildEditSubscriptionParameter(itemNo, subscription, status),
                new ResponseSubscriber<EditSubscriptionAPIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable throwable) {
                        presenter.onEditSubscriptionError(throwable);
                    }

                    @Override
                    public void onSuccess(EditSubscriptionAPIResponse response) {
                        // As with loading, a null response is dropped without any presenter
                        // callback.
                        if (response != null) {
                            presenter.onEditSubscriptionSuccess(response);
                        }
                    }
                });
    }

    /**
     * subscription must not be null, since its fields are read directly.
     */
    private EditSubscriptionParameters buildEditSubscriptionParameter(int itemNo, final Subscription subscription, SubscriptionStatus status) {
        EditSubscriptionParameters parameters = new EditSubscriptionParameters();
        parameters.customerSession.sessionId = sharedPreferenceWrapper.getSessionId();
        parameters.itemNo = itemNo;
        parameters.status = status;

        parameters.subscriptionDetails = new SetupSubscriptionDetail();
        parameters.subscriptionDetails.type = subscription.type;
        // A missing jackpot amount is sent as 0.0; otherwise the boxed number is converted, so an
        // amount of 20000000 becomes 2.0E7.
        parameters.subscriptionDetails.jackpotAmount = subscription.jackpotAmount == null ? 0.0 : subscription.jackpotAmount.doubleValue();
        parameters.subscriptionDetails.maxDrawCount = subscription.maxDrawCount;
        parameters.subscriptionDetails.previousDrawNo = subscription.previousDrawNo;

        return parameters;
    }

    @Override
    public void onDestroy(boolean isChangeConfig) {

    }

    /**
     * The lookup parameters hold only the session id and the item number.
     */
    private GetSubscriptionDetailParameters buildSubscriptionDetailParameters(int itemNo) {
        GetSubscriptionDetailParameters parameters = new GetSubscriptionDetailParameters();
        parameters.customerSession.sessionId = sharedPreferenceWrapper.getSessionId();
        parameters.itemNo = itemNo;
        return parameters;
    }
}

package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;

import java.io.Serializable;

/**
 * The info required to call setup subscription.
 */
public class SubscriptionOptions implements Serializable {

    /**
     * This parameter object is filled in place by processParameter, not copied. Executing twice
     * reuses the same instance, and the later session id overwrites the earlier one.
     */
    private final LottoSetupSubscriptionParameters quickPickOrMyoPreFilledParam;
    public final SetupSubscriptionDetail subscriptionDetails;

    public SubscriptionOptions(LottoSetupSubscriptionParameters quickPickOrMyoPreFilledParam, SetupSubscriptionDetail subscriptionDetails) {
        this.quickPickOrMyoPreFilledParam = quickPickOrMyoPreFilledParam;
        this.subscriptionDetails = subscriptionDetails;
    }

    /**
     *  Call the subscription api using {@link IxdarenAPI}. Combine the subscription details, customer session id
     *  to the subscription parameter for subscription API execution.
     *
     * @param sessionId The customer session id for calling the subscription API.
     * @param subscriber The Rx subscriber to handle the response.
     * @param priceCentAmountPerCoupon The price per subscription coupon; not used here.
     */
    public void execute(String sessionId, ResponseSubscriber subscriber, long priceCentAmountPerCoupon) {
        LottoSetupSubscriptionParameters params = processParameter(sessionId);
        IxdarenAPI.getSubscriptionRepository().setupSubscription(params, subscriber);
    }

    /**
     * A null pre-filled parameter is returned as null without any change.
     */
    LottoSetupSubscriptionParameters processParameter(String sessionId) {
        LottoSetupSubscriptionParameters actualParameters = quickPickOrMyoPreFilledParam;
        if (actualParameters != null) {
            //Now fill in the subscription information into the param.
            actualParameters.subscriptionDetails = subscriptionDetails;

            //Fill the last needed info in, session id.
            actualParameters.customerSession.sessionId = sessionId;
        }
        return actualParameters;
    }

    /**
     * Unlike processParameter, this does not allow a null pre-filled parameter.
     */
    public String getProductId() {
        return quickPickOrMyoPreFilledParam.bet.productId;
    }
}

/*
 * Subscription setup body joining a customer session, the bet to repeat and the subscription
 * details.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.SubscribedLotteriesBet;

import java.io.Serializable;

/**
 * Java serialization of this object only succeeds if every field type is serializable as well.
 */
public class LottoSetupSubscriptionParameters implements Serializable {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    /**
     * The session and bet are created up front, but the details stay null until assigned, so
     * callers have to set them separately.
     */
    @SerializedName("Bet")
    public SubscribedLotteriesBet bet = new SubscribedLotteriesBet();
    @SerializedName("SubscriptionDetails")
    public SetupSubscriptionDetail subscriptionDetails;
}

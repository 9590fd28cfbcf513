/*
 * Request body to change one subscription, picked by item number, under a customer session. It can
 * carry new bet details, new subscription details and a status.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.SubscriptionBetDetails;
import com.ixdaren.api.model.SubscriptionStatus;

public class EditSubscriptionParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();

    /**
     * Integer, so an unset item number is left out rather than sent as 0 under Gson's default null
     * handling.
     */
    @SerializedName("ItemNo")
    public Integer itemNo;

    @SerializedName("BetDetails")
    public SubscriptionBetDetails betDetails;

    @SerializedName("SubscriptionDetails")
    public SetupSubscriptionDetail subscriptionDetails;

    /**
     * Enum written to JSON by its constant name.
     */
    @SerializedName("Status")
    public SubscriptionStatus status;
}

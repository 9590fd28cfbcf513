/*
 * Request body for one subscription, picked by item number, under a customer session.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.Subscription;

public class GetSubscriptionDetailParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();

    @SerializedName("ItemNo")
    public Integer itemNo;

    /**
     * The Java name is subscription; the JSON key is SubscriptionDetails. It is null unless set.
     */
    @SerializedName("SubscriptionDetails")
    public Subscription subscription;
}

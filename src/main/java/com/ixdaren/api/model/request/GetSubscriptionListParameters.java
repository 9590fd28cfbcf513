/*
 * Request body carrying only a customer session, created up front.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class GetSubscriptionListParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
}

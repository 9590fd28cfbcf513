package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.SubscriptionCreditCardDetails;

/**
 * This is the request model for SubscriptionCreditCardAuthoriseParameters  which is converted to a json object and sent to server
 */

public class SubscriptionCreditCardAuthoriseParameters {

    /**
     * Both objects are created up front, so callers can set their fields without null checks.
     */
    @SerializedName("CreditCardDetails")
    public SubscriptionCreditCardDetails creditCardDetails = new SubscriptionCreditCardDetails();
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
}

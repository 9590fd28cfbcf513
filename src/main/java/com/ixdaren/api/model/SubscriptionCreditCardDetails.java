/*
 * Registered card details plus an internal card id and a CVV string, parsed through the inherited
 * Gson fields.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionCreditCardDetails extends RegisteredCreditCardDetails {
    @SerializedName("InternalCardId")
    public int internalCardId;
    @SerializedName("CVV")
    public String cvv;
}

/*
 * Registration payload of a card password, a card number and a maximum playable amount, all marked
 * Expose.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LotteriesCustomerRegistrationDetails extends GenericApiModel {
    @Expose
    @SerializedName("PlayerCardPassword")
    public String playerCardPassword;

    @Expose
    @SerializedName("MaximumPlayableAmount")
    public float maximumPlayableAmount;

    @Expose
    @SerializedName("PlayerCardNumber")
    public String playerCardNumber;
}

/*
 * Serializable Gson model of subscription setup: type, maximum draw count, previous draw number
 * and jackpot as a double.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetupSubscriptionDetail implements Serializable {
    @SerializedName("Type")
    public SubscriptionType type;
    /**
     * Primitive ints, so missing values read as 0.
     */
    @SerializedName("MaxDrawCount")
    public int maxDrawCount;
    @SerializedName("PreviousDrawNo")
    public int previousDrawNo;
    @SerializedName("JackpotAmount")
    public double jackpotAmount;
}

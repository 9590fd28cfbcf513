/*
 * Gson model of one renewal choice: a key, display name and text, a BigDecimal cost and a year
 * count.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class RenewPeriods {
    @SerializedName("Key")
    public String key;
    @SerializedName("DisplayName")
    public String displayName;
    @SerializedName("DisplayText")
    public String displayText;
    @SerializedName("Cost")
    public BigDecimal cost;
    /**
     * Reads as 0 when the JSON omits it.
     */
    @SerializedName("NumberOfYears")
    public int numberOfYears;

}

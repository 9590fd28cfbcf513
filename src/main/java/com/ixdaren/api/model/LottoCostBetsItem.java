/*
 * Gson model of a bet's cost, split into subscription and commission, with a per-item ErrorInfo.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class LottoCostBetsItem {
    @SerializedName("Subscription")
    public BigDecimal subscription;
    @SerializedName("Commission")
    public BigDecimal commission;
    @SerializedName("ErrorInfo")
    public ErrorInfo errorInfo;

    /**
     * Adds both parts, e.g. 10.00 + 0.50 gives 10.50; if either is null the result is zero, never
     * a partial sum.
     */
    public BigDecimal totalPrice() {
        return (subscription != null && commission != null) ? subscription.add(commission) : new BigDecimal(0);
    }
}

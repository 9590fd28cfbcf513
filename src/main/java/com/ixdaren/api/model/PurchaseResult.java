/*
 * Gson model of one purchase outcome: serial numbers, cost, commission, product, times as raw
 * strings and an ErrorInfo.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PurchaseResult {
    /**
     * A primitive long here reads as 0 when absent, unlike the boxed Longs in LottoBetSale.
     */
    @SerializedName("BetSerialNumber")
    public long betSerialNumber;
    @SerializedName("Cost")
    public BigDecimal cost;
    @SerializedName("Commission")
    public BigDecimal commission;
    @SerializedName("DrawDate")
    public String drawDate;
    @SerializedName("ItemSerialNumber")
    public long itemSerialNumber;
    @SerializedName("ProductId")
    public String productId;
    @SerializedName("ErrorInfo")
    public ErrorInfo errorInfo;
    @SerializedName("PurchaseTime")
    public String purchaseTime;
}

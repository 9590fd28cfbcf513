/*
 * Serializable Gson model of one sold bet: money as BigDecimal, serial numbers as boxed Longs that
 * stay null when missing, draw and purchase times as raw strings, and an ErrorInfo for failures.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class LottoBetSale implements Serializable {
    @SerializedName("TicketMessage")
    public String ticketMessage;
    @SerializedName("Cost")
    public BigDecimal cost;
    @SerializedName("Commission")
    public BigDecimal commission;
    @SerializedName("Discount")
    public BigDecimal discount;
    @SerializedName("BetSerialNumber")
    public Long betSerialNumber;
    @SerializedName("ItemSerialNumber")
    public Long itemSerialNumber;
    @SerializedName("DrawDate")
    public String drawDate;
    @SerializedName("ProductId")
    public String productId;
    @SerializedName("PurchaseTime")
    public String purchaseTime;
    @SerializedName("ErrorInfo")
    public ErrorInfo errorInfo;
    @SerializedName("OriginalPurchasedSerialNumber")
    public Long originalPurchasedSerialNumber;

    /**
     * True only for a positive original purchase serial, so null, 0 or a negative value all give
     * false; for example 12345 gives true.
     */
    public boolean isBonusTicket() {
        return originalPurchasedSerialNumber != null && originalPurchasedSerialNumber > 0;
    }
}

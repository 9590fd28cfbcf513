/*
 * Gson-mapped discount offer with an exact BigDecimal amount, an offer serial number, the product
 * ids it lists, a UTC expiry kept as text, a draw number and a campaign name.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class LotteriesDiscount {
    @SerializedName("Amount")
    public BigDecimal amount;

    @SerializedName("OfferSerialNo")
    public long offerSerialNo;

    @SerializedName("ProductIds")
    public String[] productIds;

    @SerializedName("ExpiresUTC")
    public String expiresUtc;

    @SerializedName("DrawNo")
    public int drawNo;

    @SerializedName("CampaignName")
    public String campaignName;
}

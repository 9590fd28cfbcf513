/*
 * Gson model of a priced result for one item: discount, cost and discounted cost as BigDecimal,
 * plus a list of offers that stays null when absent.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class LottoDiscountResultItem {
    @SerializedName("ItemId")
    public int itemId;
    @SerializedName("Discount")
    public BigDecimal discount;
    @SerializedName("Cost")
    public BigDecimal cost;
    @SerializedName("DiscountedCost")
    public BigDecimal discountedCost;
    @SerializedName("Offers")
    public List<LottoOfferItem> offers;

    /**
     * Static, so Gson can build it without an outer instance; the expiry stays a raw string.
     */
    public static class LottoOfferItem{
        @SerializedName("OfferSerialNo")
        public long offerSerialNo;
        @SerializedName("ExpiresUTC")
        public String expiresUTC;

    }
}

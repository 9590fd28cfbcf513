/*
 * Serializable Gson model of one item to be priced: id, product, cost as a double, draw days as a
 * string, draw count, first draw and offset; the numeric primitives read as zero when absent.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LottoDiscountItem implements Serializable {
    @SerializedName("ItemId")
    public int itemId;
    @SerializedName("ProductId")
    public String productId;
    @SerializedName("Cost")
    public double cost;
    @SerializedName("DaysOfWeek")
    public String daysOfWeek;
    @SerializedName("DrawCount")
    public int drawCount;
    @SerializedName("FirstDrawNumber")
    public int firstDrawNumber;
    @SerializedName("DrawOffset")
    public int drawOffset;
}

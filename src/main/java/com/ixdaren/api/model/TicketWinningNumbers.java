/*
 * Holds the result of one draw for a product: draw number, date, status and the drawn numbers.
 * Gson maps each field to its capitalised JSON key.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.types.DateTime;

public class TicketWinningNumbers extends GenericApiModel {
    @Expose
    @SerializedName("ProductId")
    public LotteriesProduct productId;
    @Expose
    @SerializedName("DrawNo")
    public Integer drawNo;
    @Expose
    @SerializedName("DrawDate")
    public DateTime drawDate;
    @Expose
    @SerializedName("DrawStatus")
    public DrawStatus drawStatus;
    /**
     * The arrays keep the order of the JSON arrays and are null when the key is absent.
     */
    @Expose
    @SerializedName("WinNumbers")
    public Integer[] winNumbers;
    @Expose
    @SerializedName("Supplementaries")
    public Integer[] supplementaries;
    /**
     * Boxed, so it stays null when the JSON has no PBWinNum value.
     */
    @Expose
    @SerializedName("PBWinNum")
    public Integer pBWinNum;
}

/*
 * Serializable Gson model of one division row in a draw result, with winning numbers and a
 * description kept as strings.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * class to hold data relating to lucky lotteries draw results.
 */
public class LuckyLotteriesDrawResult implements Serializable {
    @Expose
    @SerializedName("DivisionNo")
    public int divisionNo;
    @Expose
    @SerializedName("JkptSelected")
    public int jkptSelected;
    @Expose
    @SerializedName("Description")
    public String description;
    @Expose
    @SerializedName("WinningNumbers")
    public String winningNumbers;
    /**
     * Boxed, so it is null when the JSON has no dividend, while the int fields here read as zero
     * instead.
     */
    @Expose
    @SerializedName("Dividend")
    public Double dividend;
    @Expose
    @SerializedName("WinnerCount")
    public int winnerCount;
}

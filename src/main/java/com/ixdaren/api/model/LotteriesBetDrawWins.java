/*
 * Gson-mapped results of one draw within a bet, covering winning, supplementary and Powerball
 * numbers, totals won and per-game wins.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class LotteriesBetDrawWins implements Serializable {
    @SerializedName("ProductId")
    public String productId;

    /**
     * Boxed types leave absent values null instead of 0.
     */
    @SerializedName("DrawNumber")
    public Integer drawNumber;

    @SerializedName("DrawStatus")
    public Integer drawStatus;

    @SerializedName("ResultWinning")
    public Integer[] resultWinning;

    @SerializedName("ResultSupplementary")
    public Integer[] resultSupplementary;

    @SerializedName("TotalPrize")
    public Double totalPrize;

    @SerializedName("TotalFreeTicketCount")
    public Integer totalFreeTicketCount;

    @SerializedName("DrawLogoUrl")
    @Deprecated
    public String drawLogoUrl;

    @SerializedName("DrawDisplayName")
    public String drawDisplayName;

    /**
     * The date of the Draw
     */
    @SerializedName("DrawDate")
    public String drawDate;

    @SerializedName("ResultPowerBall")
    public Integer resultPowerBall;

    /**
     * Groups GameWin lists under string keys, one list per key; Gson fills it as a HashMap, and it
     * stays null when the JSON has no GameWins.
     */
    @SerializedName("GameWins")
    public HashMap<String, ArrayList<GameWin>> gameWins;
}

package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wins at draw-level for a single game.
 */
public class GameWin implements Serializable {
    /**
     * The Draw Date of this Result
     */
    @SerializedName("DrawDate")
    public String drawDate;

    /**
     * The Division number for this game
     */
    @SerializedName("DivisionNumber")
    public Integer divisionNumber;

    /**
     * Held as raw text, not DivisionType. The boxed fields in this class are null when their keys
     * are absent.
     */
    @SerializedName("DivisionType")
    public String divisionType;

    /**
     * The value of this prize for this game
     */
    @SerializedName("PrizeValue")
    public Double prizeValue;

    /**
     * The number of times this prize was won for this game
     */
    @SerializedName("PrizeCount")
    public Integer prizeCount;
}

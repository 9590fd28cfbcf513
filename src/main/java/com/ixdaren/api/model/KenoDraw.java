package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * POJO for a Keno Draw
 */
@SuppressWarnings("unused")
public class KenoDraw {

    /**
     * Jackpot value for the draw
     */
    @SerializedName("JackpotValue")
    public double jackpotValue;

    /**
     * The currently paying draw number
     */
    @SerializedName("PayingDrawNo")
    public long payingDrawNo;
}

/*
 * Serializable Gson model of one bought game: product, system number, boxed flag, chosen numbers,
 * auto-pick, power ball number, power hit and game id.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchasedLotteriesGame implements Serializable {
    @SerializedName("ProductId")
    public String productId;
    /**
     * Every field in this class is boxed, so any value missing from the JSON stays null rather
     * than zero or false.
     */
    @SerializedName("SystemNumber")
    public Integer systemNumber;
    @SerializedName("Boxed")
    public Boolean boxed;
    @SerializedName("Selections")
    public Integer[] selections;
    @SerializedName("AutoPick")
    public Boolean autoPick;
    @SerializedName("PowerBallNumber")
    public Integer powerBallNumber;
    @SerializedName("PowerHit")
    public Boolean powerHit;
    @SerializedName("GameId")
    public Integer gameId;
}

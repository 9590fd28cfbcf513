/*
 * Serializable Gson model of a subscribed bet: product, draw days as a string, game count, a
 * sequential flag and its games.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubscribedLotteriesBet implements Serializable {
    @SerializedName("ProductId")
    public String productId;
    @SerializedName("DaysOfWeek")
    public String daysOfWeek;
    @SerializedName("GameCount")
    public int gameCount;
    @SerializedName("Sequential")
    public Boolean sequential;
    /**
     * Starts as an empty list, which stays when the JSON has no Games key; a Games array in the
     * JSON replaces it.
     */
    @SerializedName("Games")
    public List<Game> games = new ArrayList<Game>();
}

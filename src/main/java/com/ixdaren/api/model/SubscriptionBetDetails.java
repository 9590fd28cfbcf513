/*
 * Serializable Gson model of a subscription's bet: product, draw days, game count, sequential and
 * valid flags and its games.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionBetDetails implements Serializable {
    @SerializedName("ProductId")
    public String productId;
    @SerializedName("DaysOfWeek")
    public String daysOfWeek;
    @SerializedName("GameCount")
    public int gameCount;
    @SerializedName("Sequential")
    public Boolean sequential;
    @SerializedName("Valid")
    public Boolean valid;
    @SerializedName("Games")
    public List<Game> games;

    /**
     * Returns true at the first game not auto-picked; a null list, an empty list or all
     * auto-picked games give false. For example, games [auto, manual] return true on the second.
     */
    public boolean isNumberEditable() {
        if (games == null) {
            return false;
        }
        for (Game game : games) {
            if (!game.autoPick) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Gson-mapped saved favourite bet with its card, product, days, draw count and games. The two
 * getters derive their values from the games array rather than from the JSON counts.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteriesFavourite implements Serializable {
    @SerializedName("FavouriteId")
    public int favouriteId;

    @SerializedName("FavouriteName")
    public String favouriteName;

    @SerializedName("CardNumber")
    public long cardNumber;

    @SerializedName("Source")
    public FavouriteSource source;

    @SerializedName("Valid")
    public Boolean valid;

    @SerializedName("ProductRestructure")
    public Boolean productRestructure;

    @SerializedName("CardAccountId")
    public long cardAccountId;

    @SerializedName("ProductId")
    public String productId;

    @SerializedName("DaysOfWeek")
    public String daysOfWeek;

    @SerializedName("DrawCount")
    public int drawCount;

    @SerializedName("GameCount")
    public int gameCount;

    @SerializedName("Games")
    public Game[] games;

    /**
     * Determines if this is a sequential favourite or not
     */
    @SerializedName("Sequential")
    public Boolean sequential;

    @SerializedName("DefaultProductLogoUrl")
    public String defaultProductLogoUrl;

    /**
     * Ignores the gameCount field, so with games null it returns 0 even if GameCount was sent as
     * 4.
     */
    public int getGameCount() {
        return this.games != null ? this.games.length : 0;
    }

    /**
     * Reads only the first game: games with system numbers 7 and 8 give 7, and no games or a null
     * first game give 0.
     */
    public int getSystemNumber() {
        int result = 0;
        if (this.games != null && this.games.length > 0)
            if (this.games[0] != null) {
                result = this.games[0].systemNumber;
            }
        return result;
    }
}

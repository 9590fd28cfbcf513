/*
 * Gson-mapped bet with product, first draw, draw offset and count, days as text, games, favourite
 * name, game count and sequential flag.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lotteries Bet POJO
 */
public class LotteriesBet implements Serializable {
    @SerializedName("ProductId")
    public String productId;

    @SerializedName("FirstDrawNumber")
    public int firstDrawNumber;

    @SerializedName("DrawOffset")
    public int drawOffset;

    @SerializedName("DrawCount")
    public int drawCount;

    @SerializedName("DaysOfWeek")
    public String daysOfWeek;

    /**
     * Starts as an empty list, so it stays non-null when the JSON omits Games or the object is
     * built with new.
     */
    @SerializedName("Games")
    public List<Game> games = new ArrayList<>();

    @SerializedName("FavouriteName")
    public String favouriteName;

    @SerializedName("GameCount")
    public int gameCount;

    @SerializedName("Sequential")
    public Boolean sequential;

}

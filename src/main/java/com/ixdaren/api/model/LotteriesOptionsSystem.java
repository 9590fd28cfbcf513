/*
 * One system option with a display name, a primary selection count and the minimum and maximum
 * number of manual games, each int 0 when absent.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteriesOptionsSystem implements Serializable {
    @SerializedName("DisplayName")
    public String displayName;

    @SerializedName("PrimarySelectionCount")
    public int primarySelectionCount;

    @SerializedName("MinGamesManual")
    public int minGamesManual;

    @SerializedName("MaxGamesManual")
    public int maxGamesManual;
}

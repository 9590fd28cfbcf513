/*
 * A display name paired with a game count; the capitalised fields mirror the JSON keys.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteriesOptionsNamedGame implements Serializable {
    @SerializedName("DisplayName")
    public String DisplayName;

    @SerializedName("GameCount")
    public int GameCount;
}

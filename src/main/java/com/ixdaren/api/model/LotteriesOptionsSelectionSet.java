/*
 * A display name with Min and Max integers, each 0 when missing from the JSON.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteriesOptionsSelectionSet implements Serializable {
    @SerializedName("DisplayName")
    public String DisplayName;

    @SerializedName("Min")
    public int Min;

    @SerializedName("Max")
    public int Max;
}

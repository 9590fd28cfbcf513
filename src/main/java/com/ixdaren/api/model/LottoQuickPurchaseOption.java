/*
 * Serializable Gson model of a preset quick purchase: a name, a game count and a cost, boxed so
 * missing values stay null.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LottoQuickPurchaseOption implements Serializable {
    @SerializedName("Name")
    public String name;
    @SerializedName("GameCount")
    public Integer gameCount;
    @SerializedName("Cost")
    public Double cost;
}

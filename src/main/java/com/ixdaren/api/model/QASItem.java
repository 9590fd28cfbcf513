/*
 * Gson model pairing an item moniker with its address text, both exposed strings.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QASItem extends GenericApiModel {
    @Expose
    @SerializedName("ItemMoniker")
    public String itemMoniker;
    @Expose
    @SerializedName("ItemAddress")
    public String itemAddress;
}

/*
 * Gson model of one named address line and its value, both exposed strings.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QASItemDetail extends GenericApiModel {
    @Expose
    @SerializedName("AddressLineName")
    public String addressLineName;
    @Expose
    @SerializedName("AddressLineValue")
    public String addressLineValue;
}

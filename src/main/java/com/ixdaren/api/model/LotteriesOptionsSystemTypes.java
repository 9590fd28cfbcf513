/*
 * Standard and Special maps from string keys to LotteriesOptionsSystem entries; either is null
 * when absent from the JSON.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class LotteriesOptionsSystemTypes implements Serializable {
    public LotteriesOptionsSystemTypes() {
    }

    @SerializedName("Standard")
    public HashMap<String, LotteriesOptionsSystem> Standard;

    @SerializedName("Special")
    public HashMap<String, LotteriesOptionsSystem> Special;
}

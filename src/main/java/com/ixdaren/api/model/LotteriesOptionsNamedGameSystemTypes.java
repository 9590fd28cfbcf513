/*
 * Two maps, Standard and Special, each from a string key to a list of named games; either stays
 * null when its key is absent from the JSON.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class LotteriesOptionsNamedGameSystemTypes implements Serializable {
    public LotteriesOptionsNamedGameSystemTypes() {
    }

    @SerializedName("Standard")
    public HashMap<String, List<LotteriesOptionsNamedGame>> Standard;

    @SerializedName("Special")
    public HashMap<String, List<LotteriesOptionsNamedGame>> Special;
}

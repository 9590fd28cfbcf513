/*
 * Parameters for one or more random sets within Min and Max, with a flat list of excluded numbers.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRandomSetWithExclusionAsListRequest {
    @SerializedName("Min")
    public int min;
    @SerializedName("Max")
    public int max;
    @SerializedName("SetSize")
    public int setSize;
    @SerializedName("NumberOfSets")
    public int numberOfSets;
    /**
     * A List rather than an array; it is null unless set, and is then dropped from the JSON by
     * default.
     */
    @SerializedName("ExclusionList")
    public List<Integer> exclusionList;
}

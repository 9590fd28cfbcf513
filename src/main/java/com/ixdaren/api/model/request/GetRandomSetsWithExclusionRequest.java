/*
 * Like GetRandomSetWithExclusionAsListRequest, but the exclusion list is nested one level deeper,
 * as a list of integer lists.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRandomSetsWithExclusionRequest {
    @SerializedName("ExclusionList")
    public List<List<Integer>> exclusionList;

    @SerializedName("Max")
    public int max;

    @SerializedName("Min")
    public int min;

    @SerializedName("NumberOfSets")
    public int numberOfSets;

    @SerializedName("SetSize")
    public int setSize;
}

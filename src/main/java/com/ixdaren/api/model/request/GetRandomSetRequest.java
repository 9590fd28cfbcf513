/*
 * Parameters for one random set: set size, the Min and Max bounds, and an int array of numbers to
 * exclude.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

public class GetRandomSetRequest {
    @SerializedName("ExclusionList")
    public int[] exclusionList;

    @SerializedName("Max")
    public int max;

    @SerializedName("Min")
    public int min;

    @SerializedName("SetSize")
    public int setSize;
}

package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.ErrorInfo;

/**
 * Not an APIResponse; carries its own Success and ErrorInfo so each batch entry reports
 * separately.
 */
public class GetRandomSetResponse {

    @SerializedName("Success")
    public boolean success;

    /**
     * Array of retrieved number sets
     */
    @SerializedName("Numbers")
    public int[] numbers;

    /**
     * Information about any error which has occurred.
     */
    @SerializedName("ErrorInfo")
    public ErrorInfo errorInfo;
}

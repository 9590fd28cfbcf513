/*
 * Batch of random-number results, mapping each JSON key under Results to its own
 * GetRandomSetResponse, so each entry reports its own success flag and error info.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

import java.util.HashMap;

public class BatchRandomSetResponse extends APIResponse {

    @SerializedName("Results")
    public HashMap<String, GetRandomSetResponse> results;
}

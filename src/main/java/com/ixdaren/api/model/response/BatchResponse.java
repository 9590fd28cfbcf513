/*
 * Generic batch reply whose Results values are typed only as Object, so Gson fills them with its
 * default shapes: maps, lists, strings, booleans and Double for every number.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

import java.util.HashMap;

public class BatchResponse extends APIResponse {

    @SerializedName("Results")
    public HashMap<String, Object> results;
}

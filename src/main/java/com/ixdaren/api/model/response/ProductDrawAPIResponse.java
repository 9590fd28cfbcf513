/*
 * Gson-mapped response that reads the JSON Draws array into a list of Draw objects.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.Draw;

import java.util.List;

public class ProductDrawAPIResponse extends APIResponse {
    @SerializedName("Draws") public List<Draw> draws;
}

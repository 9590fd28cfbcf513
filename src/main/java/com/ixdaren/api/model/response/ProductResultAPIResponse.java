/*
 * Gson-mapped response that reads the JSON DrawResults array into a list of DrawResult objects.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

public class ProductResultAPIResponse extends APIResponse {
	@SerializedName("DrawResults") public List<DrawResult> drawResults;
}

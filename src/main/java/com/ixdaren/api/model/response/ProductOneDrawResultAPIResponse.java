/*
 * Gson-mapped response that reads one DrawResult object, unlike its siblings that hold lists.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.DrawResult;

public class ProductOneDrawResultAPIResponse extends APIResponse {
	@SerializedName("DrawResult") public DrawResult drawResult;
}

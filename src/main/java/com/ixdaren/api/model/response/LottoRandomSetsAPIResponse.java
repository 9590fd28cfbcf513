/*
 * Gson-mapped response that reads the JSON Numbers key into a two-dimensional int array.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

public class LottoRandomSetsAPIResponse extends APIResponse {
	@SerializedName("Numbers") public int[][] numbers;
}

/*
 * Gson-mapped response that reads the JSON CurrentDraws array into a list of LuckyDraw objects.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.LuckyDraw;

import java.util.List;

public class LuckyCurrentDrawAPIResponse extends APIResponse {
    @SerializedName("CurrentDraws") public List<LuckyDraw> currentDraws;
}

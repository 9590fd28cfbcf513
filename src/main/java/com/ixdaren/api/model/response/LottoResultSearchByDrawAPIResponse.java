/*
 * Gson-mapped response whose JSON Draws array becomes a list of DrawResult objects under a
 * differently named field.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

public class LottoResultSearchByDrawAPIResponse extends APIResponse {
    @SerializedName("Draws") public List<DrawResult> lotteryDrawResults;
}

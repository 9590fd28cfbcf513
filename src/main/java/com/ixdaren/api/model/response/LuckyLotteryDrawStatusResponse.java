/*
 * Gson-mapped response that reads a single CurrentDrawStatus object on top of the base APIResponse
 * fields.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CurrentDrawStatus;

public class LuckyLotteryDrawStatusResponse extends APIResponse {
    @SerializedName("CurrentDrawStatus") public CurrentDrawStatus currentDrawStatus;
}

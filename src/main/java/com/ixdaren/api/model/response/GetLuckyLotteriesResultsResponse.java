/*
 * Lucky lotteries draw results as an array of LuckyLotteriesDrawResult from the Results key; it
 * stays null when the key is absent.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.LuckyLotteriesDrawResult;

public class GetLuckyLotteriesResultsResponse extends APIResponse {

    @Expose
    @SerializedName("Results")
    public LuckyLotteriesDrawResult[] results;
}

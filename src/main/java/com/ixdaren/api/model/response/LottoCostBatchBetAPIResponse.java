/*
 * Cost of a batch of lotto bets: overall cost, subscription and commission as boxed Double, which
 * stay null when absent, plus one LottoCostBetsItem per costed bet.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.LottoCostBetsItem;

public class LottoCostBatchBetAPIResponse extends APIResponse {

    @SerializedName("TotalCost")
    public Double totalCost;

    @SerializedName("TotalSubscription")
    public Double totalSubscription;

    @SerializedName("TotalCommission")
    public Double totalCommission;

    @SerializedName("CostResults")
    public LottoCostBetsItem[] costResults;
}

/*
 * Subscription list with the same three account-wide totals as GetSubscriptionDetailAPIResponse;
 * each total is a boxed Double and stays null when missing.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.Subscription;

import java.util.List;

public class GetSubscriptionListApiResponse extends APIResponse {

    @SerializedName("TotalActiveSubscriptionCost")
    public Double totalActiveSubscriptionCost;

    @SerializedName("TotalActiveCommissionCost")
    public Double totalActiveCommissionCost;

    @SerializedName("LotteriesMaximumWeeklySpend")
    public Double lotteriesMaximumWeeklySpend;

    /**
     * Null, not empty, when the Subscriptions key is absent.
     */
    @SerializedName("Subscriptions")
    public List<Subscription> subscriptions;
}

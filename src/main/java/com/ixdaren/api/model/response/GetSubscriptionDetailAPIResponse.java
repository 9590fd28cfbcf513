/*
 * Full detail of one subscription: the subscription, its bet details and account-wide totals for
 * active subscription cost, active commission and the weekly spend cap. The totals are boxed
 * Double and stay null when their keys are absent; the same three keys appear on
 * GetSubscriptionListApiResponse.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.Subscription;
import com.ixdaren.api.model.SubscriptionBetDetails;

import java.io.Serializable;

public class GetSubscriptionDetailAPIResponse extends APIResponse implements Serializable {

    @SerializedName("TotalActiveSubscriptionCost")
    public Double totalActiveSubscriptionCost;

    @SerializedName("TotalActiveCommissionCost")
    public Double totalActiveCommissionCost;

    @SerializedName("LotteriesMaximumWeeklySpend")
    public Double lotteriesMaximumWeeklySpend;

    @SerializedName("SubscriptionDetails")
    public Subscription subscription;

    @SerializedName("BetDetails")
    public SubscriptionBetDetails betDetail;

}

/*
 * An APIResponse that Gson fills with a list of per-product subscription counts and limits. Every
 * field is nullable, so a missing key leaves null.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

class SubscriptionSummaryResponse : APIResponse() {
    @SerializedName("SubscriptionSummary") var subscriptionSummary: List<SubscriptionSummary>? = null

    /**
     * One entry per product, giving how many subscriptions are active and the most it may hold.
     */
    class SubscriptionSummary(
            @SerializedName("ProductId") val productId: Int? = null,
            @SerializedName("ActiveSubscriptionCount") val activeSubscriptionCount: Int? = null,
            @SerializedName("MaxActiveSubscriptions") val maxActiveSubscriptions: Int? = null)
}

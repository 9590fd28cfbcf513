/*
 * Holds the result of checking a product's subscription limit, typed as an APIResponse.
 */
package com.ixdaren.domain.subscriptions.model

import com.ixdaren.api.model.APIResponse

data class PrepareSubscriptionResult(
    val productId: String,
    val maxSubscriptions: Int?,
    val newSubscriptionExceedsMaximum: Boolean
): APIResponse()

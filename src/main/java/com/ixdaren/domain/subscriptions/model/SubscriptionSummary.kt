/*
 * Holds one product's active subscription count with an optional maximum, where null means
 * unlimited.
 */
package com.ixdaren.domain.subscriptions.model

data class SubscriptionSummary(
    val productId: Int,
    val activeSubscriptionCount: Int,
    val maxActiveSubscriptionCount: Int?
)

/*
 * Decides whether a new subscription to a product would reach its maximum, using summaries like
 * those GetSubscriptionSummaryUseCase produces. Every path returns a PrepareSubscriptionResult for
 * the given product ID. A non-null maximum or a true exceeds flag comes only when the restriction
 * flag is on, a summary matches the product and that summary has a maximum.
 */
package com.ixdaren.domain.subscriptions

import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.toProductIdNumber
import com.ixdaren.domain.subscriptions.model.PrepareSubscriptionResult
import com.ixdaren.domain.subscriptions.model.SubscriptionSummary

class ShouldShowMaxSubscriptionErrorUseCase(
    private val configManager: ConfigManager
) {

    operator fun invoke(
        productId: String,
        subscriptionSummary: List<SubscriptionSummary>
    ): PrepareSubscriptionResult {

        if (configManager.isLuckyLotteriesRestrictionEnabled) {
            // Converts the String ID so it can be compared with the Int productId of each summary;
            // if IDs repeat, the first match wins.
            val productIdAsNumber = productId.toProductIdNumber()
            val summary =
                subscriptionSummary.firstOrNull { it.productId == productIdAsNumber }
                    ?: return PrepareSubscriptionResult(
                        productId,
                        maxSubscriptions = null,
                        newSubscriptionExceedsMaximum = false
                    )

            // A maximum limit is set; check whether it has been reached/exceeded.
            if (summary.maxActiveSubscriptionCount != null) {
                // Reaching the limit already counts: with 3 active and a maximum of 3, a new
                // subscription is flagged as exceeding.
                val isEqualToOrGreaterThanMax =
                    summary.activeSubscriptionCount >= summary.maxActiveSubscriptionCount

                return PrepareSubscriptionResult(
                    productId,
                    maxSubscriptions = summary.maxActiveSubscriptionCount,
                    newSubscriptionExceedsMaximum = isEqualToOrGreaterThanMax
                )
            } else {
                // No maximum limit is imposed.
                return PrepareSubscriptionResult(
                    productId,
                    maxSubscriptions = null,
                    newSubscriptionExceedsMaximum = false
                )
            }
        } else {
            // With the restriction off, no limit is reported whatever the summary list holds.
            return PrepareSubscriptionResult(
                productId,
                maxSubscriptions = null,
                newSubscriptionExceedsMaximum = false
            )
        }

    }

}

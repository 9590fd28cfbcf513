/*
 * Fetches the current customer's subscription counts for each product and maps them into
 * SubscriptionSummary values, running the work on the IO dispatcher. When the restriction flag is
 * off or there is no session, it returns an empty list without calling the repository.
 */
package com.ixdaren.domain.subscriptions

import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.api.model.response.SubscriptionSummaryResponse
import com.ixdaren.api.repository.LottoSubscriptionRepository
import com.ixdaren.domain.account.GetCustomerSessionUseCase
import com.ixdaren.domain.subscriptions.model.SubscriptionSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSubscriptionSummaryUseCase(
    private val subscriptionRepository: LottoSubscriptionRepository,
    private val getCustomerSessionUseCase: GetCustomerSessionUseCase,
    private val configManager: ConfigManager
) {

    suspend fun getSummary(): List<SubscriptionSummary> = withContext(Dispatchers.IO) {
        if (!configManager.isLuckyLotteriesRestrictionEnabled) {
            return@withContext emptyList()
        } else {
            // Without a session request there is no customer to ask about, so the result is an
            // empty list rather than an error.
            val sessionRequest = getCustomerSessionUseCase.getSessionRequest() ?: return@withContext emptyList()

            // A null response or a null summary list reaches the throw below, unlike the
            // empty-list exits above.
            val summary = subscriptionRepository.getSubscriptionSummary(sessionRequest)?.subscriptionSummary

            (summary ?: throw IllegalArgumentException()).map {
                // A missing active count becomes 0, while a missing maximum stays null, which
                // means no limit.
                SubscriptionSummary(
                    productId = it.productId!!,
                    activeSubscriptionCount = it.activeSubscriptionCount ?: 0,
                    maxActiveSubscriptionCount =  it.maxActiveSubscriptions
                )
            }
        }
    }

}

/*
 * Wraps a non-null Subscription and answers status questions about it, while buildInstance turns a
 * null Subscription into a null model.
 */
package com.ixdaren.android.extension

import com.ixdaren.api.model.GenericApiModel
import com.ixdaren.api.model.Subscription
import com.ixdaren.api.model.SubscriptionStatus

class SubscriptionModel (
        val rawData: Subscription
): GenericApiModel() {

    companion object {
        fun buildInstance(data: Subscription?): SubscriptionModel? {
            return data?.let { SubscriptionModel(data) }
        }
    }

    fun isActive() = rawData.status == SubscriptionStatus.ACTIVE

    fun isSuspended() = rawData.status == SubscriptionStatus.SUSPENDED

    /**
     * A null productRestructure value counts as false.
     */
    fun isRestructure() = rawData.productRestructure?: false
}

/*
 * Wraps one Subscription as the data for a list row.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view

import com.ixdaren.api.model.Subscription

class SubscriptionListItemData(var rawData: Subscription)

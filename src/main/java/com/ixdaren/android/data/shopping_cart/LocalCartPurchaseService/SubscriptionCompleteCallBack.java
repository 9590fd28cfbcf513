/*
 * Signals once, with a single success flag, that an item's subscription setups are over.
 */
package com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService;

import java.io.Serializable;

public interface SubscriptionCompleteCallBack extends Serializable{
    void subscriptionFinished(boolean isSubscriptionSuccess);
}

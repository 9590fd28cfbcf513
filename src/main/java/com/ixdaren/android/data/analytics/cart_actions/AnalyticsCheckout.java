/*
 * Reports a checkout as a tracked action named Checkout. It carries only the checkout identifier
 * given at construction.
 */
package com.ixdaren.android.data.analytics.cart_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

public class AnalyticsCheckout extends AnalyticsBase {

    private final String checkoutId;

    public AnalyticsCheckout(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> map) {
        map = super.createMap(map);

        // The identifier is put unchanged, so a null id is sent as a null value rather than being
        // left out.
        map.put(TRANSACTION_CHECKOUTID_KEY, checkoutId);

        return map;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public String getEventName() {
        return "Checkout";
    }

    //constants
    private static final String TRANSACTION_CHECKOUTID_KEY = "transaction.checkoutId";
}

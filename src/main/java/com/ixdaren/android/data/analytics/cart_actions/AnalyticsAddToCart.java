/*
 * Reports an item added to the cart as a tracked action named AddCartItem. The constructor
 * captures every detail when the event is created. createMap then turns each value into text under
 * a cartItem key. A system number or game count of zero counts as absent and is left out.
 */
package com.ixdaren.android.data.analytics.cart_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.data.shopping_cart.Type;

import java.util.HashMap;

public class AnalyticsAddToCart extends AnalyticsBase {

    private final String productName;
    private final long drawNumber;
    private final boolean subscriptionCreated;
    private final boolean favouriteCreated;
    private final long systemNumber;
    private final Type.EntryType entryType;
    private final Type.SystemType systemType;
    private final int gameCount;

    public AnalyticsAddToCart(String productName,
                              long drawNumber,
                              boolean subscriptionCreated,
                              boolean favouriteCreated,
                              long systemNumber,
                              Type.EntryType entryType,
                              Type.SystemType systemType,
                              int gameCount) {
        this.productName = productName;
        this.drawNumber = drawNumber;
        this.subscriptionCreated = subscriptionCreated;
        this.favouriteCreated = favouriteCreated;
        this.systemNumber = systemNumber;
        this.entryType = entryType;
        this.systemType = systemType;
        this.gameCount = gameCount;
    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> map) {
        map = super.createMap(map);

        // The product name is put as is, so a null name becomes a null value in the map rather
        // than the text null.
        map.put(PRODUCT_NAME_KEY, productName);
        map.put(DRAW_NUMBER_KEY, String.valueOf(drawNumber));
        map.put(SUBSCRIPTION_CREATED_KEY, String.valueOf(subscriptionCreated));
        map.put(FAVOURITE_CREATED_KEY, String.valueOf(favouriteCreated));
        // Only a system number of exactly 0 is omitted; any other value, negatives included, is
        // sent.
        if (systemNumber != 0) map.put(SYSTEM_NUMBER_KEY, String.valueOf(systemNumber));
        // String.valueOf turns a null entry or system type into the text null instead of throwing,
        // so both keys are always present.
        map.put(ENTRY_TYPE_KEY, String.valueOf(entryType));
        map.put(SYSTEM_TYPE_KEY, String.valueOf(systemType));
        // For example, a gameCount of 3 sends "3", while 0 leaves the key out.
        if (gameCount != 0) map.put(GAME_COUNT_KEY, String.valueOf(gameCount));

        return map;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public String getEventName() {
        return "AddCartItem";
    }

    private static final String PRODUCT_NAME_KEY = "cartItem.productName";
    private static final String DRAW_NUMBER_KEY = "cartItem.drawNumber";
    private static final String SUBSCRIPTION_CREATED_KEY = "cartItem.subscriptionCreated";
    private static final String FAVOURITE_CREATED_KEY = "cartItem.favouriteCreated";
    private static final String SYSTEM_NUMBER_KEY = "cartItem.systemNumber";
    private static final String ENTRY_TYPE_KEY = "cartItem.entryType";
    private static final String SYSTEM_TYPE_KEY = "cartItem.systemType";
    private static final String GAME_COUNT_KEY = "cartItem.gameCount";
}

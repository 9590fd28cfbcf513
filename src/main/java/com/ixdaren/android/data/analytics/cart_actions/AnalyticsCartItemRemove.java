/*
 * Reports an item leaving the cart as a tracked action named RemoveCartItem, recording whether the
 * user or an invalid jurisdiction removed it. Unlike the add-to-cart event, most values keep their
 * own types in the map instead of becoming strings. Optional values are left out when null, zero
 * or rejected by the string check.
 */
package com.ixdaren.android.data.analytics.cart_actions;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.utility.JavaUtil;

import java.util.HashMap;

public class AnalyticsCartItemRemove extends AnalyticsBase {

    /**
     * Tells why the item was removed; the enum constant itself, not its name string, is put in the
     * map.
     */
    public static enum RemovedBy {
        User,
        InvalidJurisdiction
    }

    public final RemovedBy removedBy;
    public final String productId;
    public final int drawNumber;
    public final boolean subscriptionCreated;
    public final boolean favouriteCreated;
    public final int systemNumber;
    public final Type.EntryType entryType;
    public final Type.SystemType systemType;
    public final int gameCount;


    public AnalyticsCartItemRemove(RemovedBy removedBy,
                                   String productId,
                                   int drawNumber,
                                   boolean subscriptionCreated,
                                   boolean favouriteCreated,
                                   int systemNumber,
                                   Type.EntryType entryType,
                                   Type.SystemType systemType,
                                   int gameCount) {
        this.removedBy = removedBy;
        this.productId = productId;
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
        try
        {
            if (removedBy != null) map.put(REMOVED_BY_KEY, removedBy);
            // The product identifier is stored under the product-name key, and only when
            // JavaUtil.isValidStr accepts it.
            if (JavaUtil.isValidStr(productId)) map.put(PRODUCT_NAME_KEY, productId);
            if (drawNumber != 0) map.put(DRAW_NUMBER_KEY, drawNumber);
            // The two flags are always sent, as boxed booleans.
            map.put(SUBSCRIPTION_CREATED_KEY, subscriptionCreated);
            map.put(FAVOURITE_CREATED_KEY, favouriteCreated);
            if (systemNumber != 0) map.put(SYSTEM_NUMBER_KEY, systemNumber);
            if (entryType != null) map.put(ENTRY_TYPE_KEY, entryType);
            // Only the system type goes through String.valueOf, so it is always present, appearing
            // as the text null when unset.
            map.put(SYSTEM_TYPE_KEY, String.valueOf(systemType));
            if (gameCount != 0) map.put(GAME_COUNT_KEY, gameCount);
        }catch(Exception e)
        {
            Crittercism.logHandledException(e);
        }
        return map;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public String getEventName() {
        return "RemoveCartItem";
    }

    private static final String REMOVED_BY_KEY = "cartItem.removedBy";
    private static final String PRODUCT_NAME_KEY = "cartItem.productName";
    private static final String DRAW_NUMBER_KEY = "cartItem.drawNumber";
    private static final String SUBSCRIPTION_CREATED_KEY = "cartItem.subscriptionCreated";
    private static final String FAVOURITE_CREATED_KEY = "cartItem.favouriteCreated";
    private static final String SYSTEM_NUMBER_KEY = "cartItem.systemNumber";
    private static final String ENTRY_TYPE_KEY = "cartItem.entryType";
    private static final String SYSTEM_TYPE_KEY = "cartItem.systemType";
    private static final String GAME_COUNT_KEY = "cartItem.gameCount";
}

/*
 * Successful quick-pick purchase event. It keeps the inherited purchase keys and then adds ticket
 * keys, always reporting the entry type as QuickPick no matter which entryType was passed in.
 * Checkout id is added only when present, and the favourite flag only when configurable. System
 * number is not reported by this class.
 */
package com.ixdaren.android.data.analytics.purchase;

import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;

import java.util.HashMap;

public class AnalyticsStandardQuickPickPurchase extends AnalyticsPurchaseSuccess {

    public AnalyticsStandardQuickPickPurchase (Type.EntryType entryType,
                                    Type.SystemType systemType,
                                    String checkoutId,
                                    int systemNumber,
                                    int gameCount,
                                    LottoPurchaseAPIResponse dataResult,
                                    Draw data_draw,
                                    boolean favouriteConfigurable,
                                    boolean favourite){
        super(entryType,
                systemType,
                checkoutId,
                systemNumber,
                gameCount,
                dataResult,
                data_draw,
                favouriteConfigurable,
                favourite);

    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> existingData) {
        HashMap<String, Object> data = super.createMap(existingData);

        // Uses the QuickPick constant instead of the entryType field, so every instance reports
        // the same entry type.
        data.put("ticket.entryType", Type.EntryType.QuickPick.toString());
        data.put("ticket.systemType", String.valueOf(systemType));

        if (checkoutId != null) {
            data.put("ticket.checkoutId", checkoutId);
        }

        if (favouriteConfigurable) {
            data.put("ticket.favouriteCreated", String.valueOf(favourite));
        }
        // Sent as text; for example, 4 becomes "4".
        data.put("ticket.gameCount", String.valueOf(gameCount));

        return data;
    }
}

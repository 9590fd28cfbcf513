/*
 * Extends a successful lottery purchase event with ticket details. The base purchase keys come
 * from AnalyticsPurchaseBase.createMap, and then entry type, system type, checkout id, favourite
 * flag, system number and game count are added. Entry type and checkout id are skipped when null,
 * and the favourite flag is skipped when it is not configurable. Any exception is logged as
 * handled, so the map built so far is still returned.
 */
package com.ixdaren.android.data.analytics.purchase;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;

import java.util.HashMap;

public class AnalyticsGeneralPurchase extends AnalyticsPurchaseSuccess {

    public AnalyticsGeneralPurchase (Type.EntryType entryType,
                                     Type.SystemType systemType,
                                     String checkoutId,
                                     int systemNumber,
                                     int gameCount,
                                     LottoPurchaseAPIResponse dataResult,
                                     Draw data_draw,
                                     boolean favouriteConfigurable,
                                     boolean favourite) {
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
        // Runs the inherited purchase mapping first; AnalyticsPurchaseSuccess does not override
        // createMap, so these keys come from AnalyticsPurchaseBase.
        HashMap<String, Object> data = super.createMap(existingData);
        try {

            if (entryType != null) {
                data.put("ticket.entryType", entryType.toString());
            }
            // String.valueOf turns a null system type into the text "null" instead of skipping the
            // key.
            data.put("ticket.systemType", String.valueOf(systemType));

            if (checkoutId != null) {
                data.put("ticket.checkoutId", checkoutId);
            }

            // The favourite flag is reported only when the ticket could be saved as a favourite;
            // otherwise the key is absent.
            if (favouriteConfigurable) {
                data.put("ticket.favouriteCreated", String.valueOf(favourite));
            }

            data.put("ticket.systemNumber", String.valueOf(systemNumber));
            data.put("ticket.gameCount", String.valueOf(gameCount));

        } catch (Exception ex) {
            Crittercism.logHandledException(ex);
        }

        return data;
    }
}

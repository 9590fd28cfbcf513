/*
 * Builds the card-delete action payload: createMap adds delete.success to the base map, plus the
 * error code from errorCode only when success is false.
 */
package com.ixdaren.android.data.analytics.credit_card_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticCardDelete extends AnalyticsBase {

    public boolean success;
    public String errorCode;


    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);


        // A failed delete with no errorCode set still writes the key, with a null value.
        if (!success) {
            specialHashMap.put(PAGE_INFO_ERROR_CODE_KEY, errorCode);
        }
        specialHashMap.put("delete.success", success);

        return specialHashMap;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public String getEventName() {
        return "CreditCardDelete";
    }
}

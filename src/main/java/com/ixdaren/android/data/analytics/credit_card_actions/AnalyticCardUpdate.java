/*
 * Builds the card-update action payload from values fixed in the constructor. It adds
 * update.success and creditcard.autoplay to the base map, and the error code only when the update
 * failed.
 */
package com.ixdaren.android.data.analytics.credit_card_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticCardUpdate extends AnalyticsBase {
    public boolean success;
    public boolean autoPlay;
    public String errorCode;

    /**
     * errorCode is kept even when success is true, but createMap ignores it in that case.
     */
    public AnalyticCardUpdate(boolean success, String errorCode, boolean autoPlay) {
        this.success = success;
        this.errorCode = errorCode;
        this.autoPlay = autoPlay;
    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        if (!success) {
            specialHashMap.put(PAGE_INFO_ERROR_CODE_KEY, errorCode);
        }

        specialHashMap.put("update.success", success);
        specialHashMap.put("creditcard.autoplay", autoPlay);


        return specialHashMap;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public String getEventName() {
        return "CreditCardUpdate";
    }
}

/*
 * Builds a track-action analytics event for one pay-in-store step and adds the success flag, the
 * card number and, on failure, an error code to the map from AnalyticsBase.createMap. The event
 * name is the step name with a fixed prefix. The constructor chosen sets success: the two-argument
 * form marks it true with an empty error, and the three-argument form marks it false and keeps the
 * given error.
 */
package com.ixdaren.android.data.analytics.pay_in_store_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticsPayInStoreAction extends AnalyticsBase {

    private boolean success;
    private String cardNumber;
    private String error;
    private String eventName;
    private static final String PAY_IN_STORE_PREFIX = "PayInStore";

    public AnalyticsPayInStoreAction(String eventName, String cardNumber) {
        this.eventName = eventName;
        this.cardNumber = cardNumber;
        this.success = true;
        this.error = "";
    }

    public AnalyticsPayInStoreAction(String eventName, String cardNumber, String error) {
        this.eventName = eventName;
        this.cardNumber = cardNumber;
        this.success = false;
        this.error = error;
    }

    @Override
    public String getEventName() {
        // Example: an eventName of "Scan" gives "PayInStoreScan".
        return PAY_IN_STORE_PREFIX + eventName;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> existingData) {
        HashMap<String, Object> data = super.createMap(existingData);
        try{
            // Sent as the text "true" or "false" rather than as a Boolean.
            data.put("PIS.success", String.valueOf(this.success));
            data.put("localcard.number", cardNumber);

            // The error code key is added only for failed events, so successful events carry no
            // error entry at all.
            if (!success){
                data.put(PAGE_INFO_ERROR_CODE_KEY, error);
            }

        }catch (Exception ex){
            // If a put fails, the keys already added stay and the map is still returned.
            LogUtil.logHandledException(ex);
        }

        return data;
    }
}

/*
 * Builds the TRACK_STATE payload named SyndicatesTool with the action name tapped. createMap reads
 * global state from Syretra at call time instead of storing it: it adds the customer id only when
 * signed on, and on every call adds the content endpoint for "SyndiMate" as the page URL.
 */
package com.ixdaren.android.data.analytics.home;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.CUSTOMER_ID_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_URL_KEY;

public class AnalyticsSyndiMateTapped extends AnalyticsBase {

    @Override
    public Mode getMode() {
        return Mode.TRACK_STATE;
    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialObject = super.createMap(params);
        // Signed-out users get no customer-id key at all.
        if (Syretra.getIsSignedOn()) {
            specialObject.put(CUSTOMER_ID_KEY, Syretra.getCustomerId());
        }
        specialObject.put(PAGE_INFO_URL_KEY, Syretra.configManager.getContentEndPoint("SyndiMate"));


        return specialObject;
    }

    @Override
    public String getActionName() {
        return "tapped";
    }

    @Override
    public String getEventName() {
        return "SyndicatesTool";
    }
}

/*
 * Builds the add-membership-card action payload: addcard.success as "true"/"false" text and, only
 * on failure, the error code. The writes sit inside a try block that logs any exception and still
 * returns the map.
 */
package com.ixdaren.android.data.analytics.membership_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticsAddMembershipCard extends AnalyticsBase {

   public boolean success;
   public String errorCode;


    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        try {
            specialHashMap.put("addcard.success", String.valueOf(success));
           if (!success) {
               // Unlike the activate and renew events, errorCode is stored unconverted, so a null
               // stays null.
               specialHashMap.put(PAGE_INFO_ERROR_CODE_KEY, errorCode);
           }
        } catch (Exception e) {
            LogUtil.logHandledException(e);
        }

        return specialHashMap;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public String getEventName() {
        return "AddMembershipCard";
    }
}

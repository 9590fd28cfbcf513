/*
 * Builds the CancelCardMembership action payload: cancelcard.success as text, plus the error code
 * when success is false. Exceptions while filling the map are logged, and the map is returned
 * regardless.
 */
package com.ixdaren.android.data.analytics.membership_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticsCancelMembershipCard extends AnalyticsBase {

    public boolean success;
    public String errorCode;


    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        try {
            specialHashMap.put("cancelcard.success", String.valueOf(success));
            // A successful cancel writes no error-code key, whatever errorCode holds.
            if (!success) {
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
        return "CancelCardMembership";
    }
}

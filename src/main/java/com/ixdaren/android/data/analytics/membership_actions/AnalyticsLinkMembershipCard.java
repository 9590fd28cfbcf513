/*
 * Builds the link-membership-card action payload: linkcard.success as "true"/"false" text and,
 * when linking failed, the raw errorCode. Any exception while filling the map is logged, and the
 * map built so far is returned.
 */
package com.ixdaren.android.data.analytics.membership_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticsLinkMembershipCard extends AnalyticsBase {

    public boolean success;
    public String errorCode;


    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        try {
            specialHashMap.put("linkcard.success", String.valueOf(success));
            // On success the error-code key is omitted rather than written as null.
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
        return "LinkCardMembership";
    }
}

/*
 * Builds the CardConflictDetected action payload sent when a card conflict is handled. success is
 * written as cardconflict.remediated text and action as cardconflict.action; both keys are written
 * whatever success holds, and no error code is recorded.
 */
package com.ixdaren.android.data.analytics.membership_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

public class AnalyticsConflictAction extends AnalyticsBase {

    public boolean success;
    public String action;

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        try {
            specialHashMap.put("cardconflict.remediated", String.valueOf(success));
            // action is stored as given, null included.
            specialHashMap.put("cardconflict.action", action);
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
        return "CardConflictDetected";
    }
}

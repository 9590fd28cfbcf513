/*
 * Builds the renew-membership-card action payload: renewcard.success as text, membership.years as
 * an Integer, and on failure the error code passed through String.valueOf. The writes are wrapped
 * so that an exception is logged and the partly built map is returned.
 */
package com.ixdaren.android.data.analytics.membership_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticsRenewMembershipCard extends AnalyticsBase {

    public boolean success;
    public int membershipYears;
    public String errorCode;


    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        try {
            specialHashMap.put("renewcard.success", String.valueOf(success));
            // Written on failure too, so a failed renewal still carries whatever membershipYears
            // holds, 0 if never set.
            specialHashMap.put("membership.years", membershipYears);

            if (!success) {
                // A null errorCode is written as the text "null".
                specialHashMap.put(PAGE_INFO_ERROR_CODE_KEY, String.valueOf(errorCode));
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
        return "RenewCardMembership";
    }
}

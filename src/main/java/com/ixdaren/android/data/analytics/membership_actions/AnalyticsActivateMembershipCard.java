/*
 * Builds the membership-card activation payload from public fields: success and opt-in as text,
 * the number of membership years, and the error code on failure. The writes happen in a try block
 * that logs any exception and returns the map as filled so far.
 */
package com.ixdaren.android.data.analytics.membership_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticsActivateMembershipCard extends AnalyticsBase {

    public boolean success;
    public int membershipYears;
    public boolean isMembershpOptIn;
    public String errorCode;


    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        try {
        specialHashMap.put("activatecard.success", String.valueOf(success));
        // membershipYears goes in as an Integer and is 0 when never set.
        specialHashMap.put("membership.years", membershipYears);
        specialHashMap.put("membership.optin", String.valueOf(isMembershpOptIn));

        if (!success) {
            // String.valueOf turns a null errorCode into the text "null", so this key never holds
            // a null value.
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
        return "ActivateCardMembership";
    }
}

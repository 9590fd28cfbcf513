/*
 * Builds the remove-membership-card action payload from two public fields: removecard.success as
 * text and the card number under localcard.number. Both are written on every call, and there is no
 * error-code entry even on failure.
 */
package com.ixdaren.android.data.analytics.membership_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

public class AnalyticsRemoveMembershipCard extends AnalyticsBase {

    public boolean success;
    public String cardNumber;


    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        try {
            specialHashMap.put("removecard.success", String.valueOf(success));
            // cardNumber is stored exactly as set, so a null becomes a null value.
            specialHashMap.put("localcard.number", cardNumber);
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
        return "RemoveCardMembership";
    }
}

/*
 * Reports that the jurisdiction switch appeared as a TRACK_STATE event named JurisdictionSwitch.
 * Its payload is the base map unchanged, since createMap only delegates to the parent.
 */
package com.ixdaren.android.data.analytics.home;

import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

public class JurisdictionSwitchAppeared  extends AnalyticsBase {

    @Override
    public Mode getMode() {
        return Mode.TRACK_STATE;
    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        return super.createMap(params);
    }

    @Override
    public String getActionName() { return "appeared";}

    @Override
    public String getEventName() {
        return "JurisdictionSwitch";
    }
}

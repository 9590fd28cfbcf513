/*
 * Builds the analytics payload for adding a card. Callers set the public fields first. createMap
 * then adds the page name, success and autoplay entries to the base map, and adds the error code
 * only on failure. getMode and getEventName mark the payload as a tracked action named
 * CreditCardAdd.
 */
package com.ixdaren.android.data.analytics.credit_card_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticCardAdd extends AnalyticsBase {


    /**
     * Maps each screen to the display text that is sent as the page name.
     */
    public enum PageName {
        SETUP_SUBSCRIPTION("Setup Subscription"),
        SUBSCRIPTION_MANAGEMENT("Subscription Management"),
        CREDIT_CARD_MANAGEMENT("Credit Card Management"),
        ACCOUNT_TOP_UP("Account Top-Up"),
        DEPOSIT_FUNDS("Deposit Funds");

        public String name;

        PageName(String name) {
            this.name = name;
        }
    }

    public boolean success;
    public String errorCode;
    public boolean autoPlay;
    public AnalyticCardAdd.PageName pageName;


    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        // On success the error-code key is left out entirely rather than set to null.
        if (!success) {
            specialHashMap.put(PAGE_INFO_ERROR_CODE_KEY, errorCode);
        }

        // pageName must be set before createMap runs, because its name field is read directly.
        specialHashMap.put("pageinfo.pagename", pageName.name);
        specialHashMap.put("add.success", success);
        specialHashMap.put("creditcard.autoplay", autoPlay);

        return specialHashMap;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public String getEventName() {
        return "CreditCardAdd";
    }
}

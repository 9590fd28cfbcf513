/*
 * Builds the deposit action payload from public fields set by the caller. createMap branches on
 * success: a successful deposit records the amount and the resulting balance, and a failed one
 * records the error code. Both branches record a Success/Failed label, the page name, the boolean
 * success flag and isAddDeposit.
 */
package com.ixdaren.android.data.analytics.credit_card_actions;

import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticCardDeposit extends AnalyticsBase {


    /**
     * The pageName field is a plain String, so this enum only supplies text through getValue, and
     * nothing here ties the field to these values.
     */
    public enum PageName {
        ACCOUNT_TOP_UP("Account Top-Up"),
        DEPOSIT_FUNDS("Deposit Funds");

        public String name;

        PageName(String name) {
            this.name = name;
        }

        public String getValue() {
            return name;
        }
    }

    public String pageName;
    public boolean success;
    public String errorCode;
    public boolean isAddDeposit;
    public double depositValue;
    public double balance;


    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);


        if (success) {
            specialHashMap.put("account.deposit", "Success");
            // The same depositValue goes under two keys, account.depositValue and deposit.value; a
            // 20.0 deposit writes 20.0 to both.
            specialHashMap.put("account.depositValue", depositValue);
            specialHashMap.put("deposit.value", depositValue);
            specialHashMap.put("deposit.balance", balance);
        } else {
            specialHashMap.put("account.deposit", "Failed");
            specialHashMap.put(PAGE_INFO_ERROR_CODE_KEY, errorCode);
        }

        // Written on both branches; a null pageName is stored as a null value rather than
        // throwing.
        specialHashMap.put("pageinfo.pagename", pageName);

        specialHashMap.put("deposit.success", success);
        specialHashMap.put("deposit.isAddDeposit", isAddDeposit);


        return specialHashMap;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public String getEventName() {
        return "CreditCardDeposit";
    }
}

/*
 * Reports a failed lottery sale as a "LottoSell" track action. It uses the same event name as the
 * success path, but ticket.success is fixed to "false" and the error code is added. All fields are
 * strings set once in the constructor and copied into the map from AnalyticsBase.createMap. Null
 * values are put as they are, since HashMap accepts them.
 */
package com.ixdaren.android.data.analytics.purchase;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticsPurchaseFail extends AnalyticsBase {

    public final String errorCode;
    public final String productName;
    public final String drawNumber;
    public final String betCost;
    /**
     * Constant text "false", so every instance reports failure under the same key that success
     * events fill with "true".
     */
    public final String success = String.valueOf(false);
    public final String checkoutId;


    public AnalyticsPurchaseFail(String errorCode,
                           String productName,
                           String drawNumber,
                           String betCost,
                           String checkoutId) {

       this.errorCode = errorCode;
       this.productName = productName;
       this.drawNumber = drawNumber;
       this.betCost = betCost;
       this.checkoutId = checkoutId;
    }

    @Override
    public String getEventName(){
        return "LottoSell";
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> existingData) {

        HashMap<String, Object> data = super.createMap(existingData);

        try {

            data.put(PAGE_INFO_ERROR_CODE_KEY,errorCode);
            data.put("ticket.success", success);
            data.put("ticket.productName", productName);
            data.put("ticket.drawNumber", drawNumber);
            data.put("bet.cost", betCost);
            data.put("ticket.checkoutId", checkoutId);

        } catch (Exception ex) {

            // If a put fails, the keys already added stay and the map is still returned.
            Crittercism.logHandledException(ex);
        }


        return data;
    }

}

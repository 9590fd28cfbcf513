/*
 * Common base for lottery sale analytics. Every subclass reports a track action named "LottoSell",
 * and createMap adds purchase, product, cost and serial keys taken from the purchase response and
 * the draw. The order id, content id, content type and revenue getters expose the same data for
 * other consumers. Order id and content type are empty here unless a subclass overrides them.
 */
package com.ixdaren.android.data.analytics.purchase;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;

import java.util.HashMap;

public abstract class AnalyticsPurchaseBase extends AnalyticsBase {

    public final LottoPurchaseAPIResponse dataResult;
    public final Draw data_draw;


    public AnalyticsPurchaseBase(LottoPurchaseAPIResponse dataResult,
                                 Draw data_draw) {
        this.dataResult = dataResult;
        this.data_draw = data_draw;

    }


    @Override
    public Mode getMode() {
        return Mode.TRACK_ACTION;
    }

    @Override
    public String getEventName(){
        return "LottoSell";
    }



    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> existingData) {

        HashMap<String, Object> data = super.createMap(existingData);

        try {

            data.put("m.purchase", "1");
            // Only the first purchase result supplies the serial number. An empty list throws
            // here, the exception is logged below, and only m.purchase is left in the map.
            data.put("m.purchaseID", dataResult.purchaseResults.get(0).itemSerialNumber);
            // Example: product "X", draw 1234 and a total cost of 12.5 give
            // "Lotto;X:1234;1;12.50", with the cost rounded to two decimals.
            data.put("&&products", String.format("Lotto;%s:%d;1;%.2f", data_draw.productId, data_draw.drawNumber, dataResult.totalCost));
            data.put("bet.cost", dataResult.totalCost);
            data.put("bet.serialNumber", dataResult.purchaseResults.get(0).itemSerialNumber);
            data.put("ticket.drawNumber", data_draw.drawNumber);
            data.put("ticket.productName", data_draw.productId);
            data.put("LottoSell", dataResult.totalCost);
            data.put("ticket.success", String.valueOf(true));




        } catch (Exception ex) {

            Crittercism.logHandledException(ex);
        }


        return data;
    }



    public String getOrderId() {
        return "";
    }

    public String getContentId() {

        return data_draw.productId;
    }

    public String getContentType() {
        return "";
    }


    public Double getRevenue() {
        return dataResult.totalCost;
    }

}

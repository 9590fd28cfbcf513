package com.ixdaren.android.data.analytics.favourite;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.api.model.FavouriteSource;

import java.util.HashMap;

public class AnalyticEditFavourite extends AnalyticsBase {

    private int id;
    private String product;
    private String type;
    private boolean success;
    private String errorCode;

    /**
     * Stores the enum constant name of type. A null type throws here, outside the catch in
     * createMap.
     */
    public AnalyticEditFavourite(int id, String product, FavouriteSource type) {
        this.type = type.name();
        this.id=id;
        this.product = product;
        this.success = true;
        this.errorCode = null;
    }

    /**
     * Giving an error code always marks the event as failed, whatever the caller's outcome.
     */
    public AnalyticEditFavourite(int id, String product, FavouriteSource type, String errorCode) {
        this.type=type.name();
        this.id=id;
        this.product=product;
        this.success=false;
        this.errorCode=errorCode;
    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

       // success is sent as text. On an exception it is logged, and the map is returned holding
       // only the entries put before the failure.
       try {
           specialHashMap.put("editfavourite.success", String.valueOf(success));
           specialHashMap.put("favourite.Id", id);
           specialHashMap.put("favourite.product", product);
           specialHashMap.put("favourite.type", type);

           if (!success) {
               specialHashMap.put("pageinfo.errorcode", errorCode);
           }
       } catch (Exception e){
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
        return "EditFavourite";
    }
}

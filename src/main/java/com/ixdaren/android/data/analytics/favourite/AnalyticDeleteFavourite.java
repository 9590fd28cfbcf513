package com.ixdaren.android.data.analytics.favourite;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

public class AnalyticDeleteFavourite extends AnalyticsBase {

    private int id;
    private String product;
    private String type;
    private boolean success;
    private String errorCode;

    /**
     * Success form: success is true and no error code is kept.
     */
    public AnalyticDeleteFavourite(int id, String product,String type) {
        this.id=id;
        this.product=product;
        this.type=type;
        this.success=true;
        this.errorCode=null;
    }

    /**
     * Passing an error code always marks the event as failed.
     */
    public AnalyticDeleteFavourite(int id, String product,String type,String errorCode) {
        this.id=id;
        this.product=product;
        this.type=type;
        this.errorCode=errorCode;
        this.success=false;
    }

    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

       // success is sent as the text "true" or "false", while id stays an Integer. If a put
       // throws, the exception is logged and the entries put so far are still returned.
       try {
           specialHashMap.put("deletefavourite.success", String.valueOf(success));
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
        return "DeleteFavourite";
    }
}

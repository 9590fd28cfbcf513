/*
 * Builds the payload for deleting a favourite, identified by its id, product and type. The
 * constructor chosen fixes the outcome: the three-argument one marks success with no error code,
 * and the four-argument one marks failure with the given code. createMap writes these values into
 * the base map inside a try block, so any exception is logged and the partly filled map is still
 * returned.
 */
package com.ixdaren.android.data.analytics.favourite;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.DELETE_FAVOURITE_SUCCESS_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.FAVOURITE_ID_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.FAVOURITE_PRODUCT_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.FAVOURITE_TYPE_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticDeleteFavourite extends AnalyticsBase {

    private int id;
    private String product;
    private String type;
    private boolean success;
    private String errorCode;

    /**
     * Success constructor: errorCode stays null and is never written.
     */
    public AnalyticDeleteFavourite(int id, String product,String type) {
        this.id=id;
        this.product=product;
        this.type=type;
        this.success=true;
        this.errorCode=null;
    }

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

       try {
           // success is stored as the text "true" or "false", not as a Boolean as in the
           // credit-card events.
           specialHashMap.put(DELETE_FAVOURITE_SUCCESS_KEY, String.valueOf(success));
           // id is autoboxed to an Integer.
           specialHashMap.put(FAVOURITE_ID_KEY, id);
           specialHashMap.put(FAVOURITE_PRODUCT_KEY, product);
           specialHashMap.put(FAVOURITE_TYPE_KEY, type);

           if (!success) {
               specialHashMap.put(PAGE_INFO_ERROR_CODE_KEY, errorCode);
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

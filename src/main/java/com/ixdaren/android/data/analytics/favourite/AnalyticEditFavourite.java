/*
 * Builds the payload for editing a favourite, mirroring the delete event but taking the type as a
 * FavouriteSource. Each constructor stores the enum constant's name() as the type, so the payload
 * carries the constant's identifier as text rather than the enum itself. The constructor chosen
 * fixes success and whether an error code exists. createMap then writes id, product, type and the
 * stringified success flag, plus the error code on failure; it logs any exception and returns
 * whatever was filled.
 */
package com.ixdaren.android.data.analytics.favourite;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.api.model.FavouriteSource;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.EDIT_FAVOURITE_SUCCESS_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.FAVOURITE_ID_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.FAVOURITE_PRODUCT_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.FAVOURITE_TYPE_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticEditFavourite extends AnalyticsBase {

    private int id;
    private String product;
    private String type;
    private boolean success;
    private String errorCode;

    public AnalyticEditFavourite(int id, String product, FavouriteSource type) {
        // type must not be null here: calling name() on null throws while the object is being
        // built, outside createMap's try block.
        this.type = type.name();
        this.id=id;
        this.product = product;
        this.success = true;
        this.errorCode = null;
    }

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

       try {
           // Stored as "true"/"false" text.
           specialHashMap.put(EDIT_FAVOURITE_SUCCESS_KEY, String.valueOf(success));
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
        return "EditFavourite";
    }
}

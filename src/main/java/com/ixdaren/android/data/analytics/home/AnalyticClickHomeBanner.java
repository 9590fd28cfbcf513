/*
 * Builds a TRACK_STATE payload for a home-banner tap by adding the banner's company id, product id
 * and URL, all given to the constructor, to the base map. Any exception while writing is logged,
 * and the base map, possibly partly filled, is returned.
 */
package com.ixdaren.android.data.analytics.home;

import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_COMPANY_ID_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_PRODUCT_ID_KEY;
import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_URL_KEY;

public class AnalyticClickHomeBanner extends AnalyticsBase {
    private String url;
    private String companyId;
    private String productId;

    public AnalyticClickHomeBanner(String url, String companyId, String productId) {
        this.url = url;
        this.companyId = companyId;
        this.productId = productId;
    }
    @Override
    public HashMap<String, Object> createMap(HashMap<String, Object> params) {
        HashMap<String, Object> specialHashMap = super.createMap(params);

        // HashMap accepts null values, so missing ids or URL are stored as null rather than
        // failing here.
        try {
            specialHashMap.put(PAGE_INFO_COMPANY_ID_KEY, companyId);
            specialHashMap.put(PAGE_INFO_PRODUCT_ID_KEY, productId);
            specialHashMap.put(PAGE_INFO_URL_KEY, url);
        } catch (Exception e){
            LogUtil.logHandledException(e);
        }

        return specialHashMap;
    }

    @Override
    public Mode getMode() {
        return Mode.TRACK_STATE;
    }

    @Override
    public String getEventName() {
        return "HomeBanner";
    }
}

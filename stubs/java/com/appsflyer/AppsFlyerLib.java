// Stand-in for the AppsFlyer Android SDK 4.x (com.appsflyer), not served at a 4.x version.
// There is no attribution service to reach: tracking starts once init has given the dev key, and
// events are logged while tracking runs. With no service there is no conversion data, so the
// listener is told the conversion failed.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean tracking;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        return this;
    }

    public synchronized void startTracking(Application application) {
        if (devKey == null) {
            Log.w(TAG, "startTracking before init: not tracking");
            return;
        }
        tracking = true;
        if (conversionListener != null) {
            conversionListener.onInstallConversionFailure("no attribution service");
        }
    }

    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (tracking) {
            Log.i(TAG, "event " + eventName + " " + eventValues);
        }
    }
}

/*
 * Forwards a named event and its parameters to the AppsFlyer library with the application context,
 * logging any exception instead of letting it reach the caller.
 */
package com.ixdaren.analytics;

import com.appsflyer.AppsFlyerLib;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.LogUtil;

import java.util.HashMap;

public class AppsFlyer {
    public static void sendEvent(String eventName, HashMap<String, Object> parameters) {
        // AppsFlyer
        try{
            AppsFlyerLib.getInstance().trackEvent(Syretra.getContext(), eventName, parameters);
        }catch (Exception e){
            LogUtil.logHandledException(e);
        }
    }
}

/*
 * Connects activity lifecycle to the Adobe Mobile SDK. configureAppMeasurement gives the SDK the
 * application context and turns on debug logging outside production. onResume starts the
 * advertising-id task and resumes lifecycle collection, and onPause pauses that collection.
 */
package com.ixdaren.analytics;

import android.app.Activity;

import com.adobe.mobile.Config;
import com.ixdaren.android.application.Syretra;

// Used for different analytics tools.
public class TrackingHelper {
    public static void onResume(Activity activity) {
        Analytics.initAam(activity.getApplicationContext());
        Config.collectLifecycleData(activity);
    }

    public static void onPause() {
        Config.pauseCollectingLifecycleData();
    }

    public static void configureAppMeasurement(Activity activity){
        boolean isProductionEnvironment = Syretra.isProdEnvironment();
        if (!isProductionEnvironment) {
            Config.setDebugLogging(true);
        }
        Config.setContext(activity.getApplicationContext());
    }
}

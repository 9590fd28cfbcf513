// Stand-in for the Crittercism (Apteligent) crash-reporting agent, com.crittercism.app, not served.
// There is no service to send to: handled exceptions, breadcrumbs and the user name go to the log
// once the agent is initialized, and are dropped before that.
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public final class Crittercism {

    private static final String TAG = "Crittercism";
    private static String appId;
    private static String username;

    private Crittercism() {
    }

    public static synchronized void initialize(Context context, String appId) {
        Crittercism.appId = appId;
        Log.i(TAG, "initialized for app " + appId);
    }

    public static synchronized void logHandledException(Throwable throwable) {
        if (appId != null) {
            Log.w(TAG, "handled exception" + (username == null ? "" : " (user " + username + ")"), throwable);
        }
    }

    public static synchronized void leaveBreadcrumb(String breadcrumb) {
        if (appId != null) {
            Log.i(TAG, "breadcrumb: " + breadcrumb);
        }
    }

    public static synchronized void setUsername(String username) {
        Crittercism.username = username;
    }
}

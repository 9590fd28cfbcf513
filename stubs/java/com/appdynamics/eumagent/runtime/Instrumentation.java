// Stand-in for the AppDynamics EUM agent runtime (com.appdynamics.eumagent.runtime), not served.
// There is no collector to report to: start logs the start when logging is on.
package com.appdynamics.eumagent.runtime;

import android.util.Log;

public final class Instrumentation {

    private Instrumentation() {
    }

    public static void start(AgentConfiguration configuration) {
        if (configuration.loggingEnabled) {
            Log.i("AppDynamics", "agent started for app key " + configuration.appKey);
        }
    }
}

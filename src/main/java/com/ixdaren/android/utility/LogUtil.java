/*
 * Static logging helpers. They dump an Intent's action, categories, data and extras to the debug
 * log, and send handled exceptions both to Logcat and to Crittercism. They also write analytics
 * events and their attributes to the debug log, but only outside the production environment.
 */
package com.ixdaren.android.utility;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.application.Syretra;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class LogUtil {

    public static final String TAG = LogUtil.class.getSimpleName();

    /**
     * A null intent logs one marker line. Otherwise, the present fields are logged between start
     * and end markers, with categories and extras each numbered from 0 in iteration order.
     */
    public static void logIntent(final String tag, final Intent intent){
        if(null == intent){
            Log.d(tag, "===Intent is null===");
            return;
        }
        Log.d(tag, "===Intent Info Start===");
        final String action = intent.getAction();
        if(null != action){
            Log.d(tag, "action[" + action +"]");
        }
        final Set<String> categories = intent.getCategories();
        if(null != categories) {
            int categoryIndex = 0;
            for (final String category : categories) {
                Log.d(tag, "category(" + categoryIndex++ + ")[" + category + "]");
            }
        }
        final Uri data = intent.getData();
        if(null != data){
            Log.d(tag, "data[" + data.toString() +"]");
        }
        final Bundle extras = intent.getExtras();
        if(null != extras){
            int extraIndex = 0;
            for(final String key : extras.keySet()){
                // Extras whose value is null are printed as "{NULL}" instead of calling toString
                // on them.
                final String val = extras.get(key) != null
                        ? extras.get(key).toString()
                        : "{NULL}";
                Log.d(tag, "extra(" + extraIndex++ + ")[" + key + ":" + val + "]");
            }
        }
        Log.d(tag, "===Intent Info End===");
    }

    /**
     * Any exception thrown while logging or reporting is caught and written at debug level, so
     * callers never see a failure from this method.
     */
    public static void logHandledException(Throwable throwable) {
        try {
            Log.e(TAG, "", throwable);
            Crittercism.logHandledException(throwable);
        } catch(Exception ex) {
            Log.d(TAG, ex.toString());
        }
    }

    public static void logAnalyticsEvent(String eventName, HashMap<String, Object> attributes) {
        // Analytics events are printed only outside production. Each attribute is written as "key
        // :   value" on its own line.
        if(!Syretra.isProdEnvironment()) {
            StringBuilder builder = new StringBuilder("Analytics Log-EventName: " + eventName + ": \n");
            for (String key : attributes.keySet()) {
                // Each attribute value must be non-null, because `requireNonNull` throws a
                // NullPointerException otherwise.
                String valueStr = Objects.requireNonNull(attributes.get(key)).toString();
                builder
                        .append(key)
                        .append("   :   ")
                        .append(valueStr)
                        .append("\n");
            }
            Log.d(TAG, builder.toString());
        }
    }
}

// Stand-in for the AppDynamics EUM agent runtime (com.appdynamics.eumagent.runtime), not served.
// The agent's build plugin replaces listener-setter calls by these hooks, so each *ListenerCalled
// hook sets the listener itself; the page, touch and lifecycle hooks only report to the agent,
// which this stand-in does not have, so they do nothing.
package com.appdynamics.eumagent.runtime;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

public final class InstrumentationCallbacks {

    private InstrumentationCallbacks() {
    }

    public static void setOnClickListenerCalled(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnItemClickListenerCalled(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    public static void setOnFocusChangeListenerCalled(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void loadUrlCalled(WebView webView) {
    }

    public static void onPageFinishedCalled(WebViewClient client, WebView webView, String url) {
    }

    public static void dispatchTouchEventCalled(Activity activity, MotionEvent event) {
    }

    public static void onConfigurationChangedCalled(Activity activity, Configuration configuration) {
    }

    public static void onCreateCalled(Activity activity, Bundle savedInstanceState) {
    }

    public static void onStartCalled(Activity activity) {
    }

    public static void onResumeCalled(Activity activity) {
    }

    public static void onPauseCalled(Activity activity) {
    }

    public static void onStopCalled(Activity activity) {
    }

    public static void onRestartCalled(Activity activity) {
    }

    public static void onDestroyCalled(Activity activity) {
    }
}

// Stand-in for the Adobe Campaign (Neolane) Android SDK, com.neolane.android.v1, not served.
// There is no Campaign server here: each request runs on its own thread, is checked against the
// Neolane settings it needs (a request the settings cannot carry answers onNeolaneException) and
// is kept in this process's log of sent requests, then answered through the listener.
package com.neolane.android.v1;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class NeolaneAsyncRunner {

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onNeolaneException(NeolaneException e, Object state);
    }

    private interface Request {
        String send() throws NeolaneException;
    }

    private final Neolane neolane;

    public NeolaneAsyncRunner(Neolane neolane) {
        this.neolane = neolane;
    }

    public void registerDevice(final String token, final String userKey, final HashMap<String, Object> params,
                               Context context, RequestListener listener) {
        run(listener, () -> {
            require(neolane.getIntegrationKey(), "integration key");
            require(neolane.getMarketingHost(), "marketing host");
            require(token, "device token");
            return "registered " + token + " for '" + userKey + "' at " + neolane.getMarketingHost() + " " + params;
        });
    }

    public void notifyReceive(final int messageId, final String deliveryId, RequestListener listener) {
        run(listener, () -> tracking("receive", messageId, deliveryId));
    }

    public void notifyOpening(final int messageId, final String deliveryId, RequestListener listener) {
        run(listener, () -> tracking("open", messageId, deliveryId));
    }

    private String tracking(String event, int messageId, String deliveryId) throws NeolaneException {
        require(neolane.getTrackingHost(), "tracking host");
        require(deliveryId, "delivery id");
        return event + " of message " + messageId + " delivery " + deliveryId + " at " + neolane.getTrackingHost();
    }

    private static void require(String value, String name) throws NeolaneException {
        if (TextUtils.isEmpty(value)) {
            throw new NeolaneException("no " + name);
        }
    }

    private static void run(final RequestListener listener, final Request request) {
        new Thread(() -> {
            try {
                String response = request.send();
                Log.i("Neolane", response);
                listener.onComplete(response, null);
            } catch (NeolaneException e) {
                listener.onNeolaneException(e, null);
            }
        }, "NeolaneAsyncRunner").start();
    }
}

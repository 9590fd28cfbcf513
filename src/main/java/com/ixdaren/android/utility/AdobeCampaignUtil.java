/*
 * Connects the app to the Neolane campaign SDK. initialise loads the integration key and the
 * marketing and tracking hosts from string resources. registerDevice fetches a Firebase instance
 * ID token and registers it with the customer reference. The notify methods report push receipt
 * and opening, reading message and delivery ids from a payload given as either a Map or a Bundle.
 * initialise must run before registration, since registration is skipped unless both hosts are
 * valid URLs, and every SDK request uses a listener that discards its outcome.
 */
package com.ixdaren.android.utility;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.neolane.android.v1.Neolane;
import com.neolane.android.v1.NeolaneAsyncRunner;
import com.neolane.android.v1.NeolaneException;
import com.syretra.android.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AdobeCampaignUtil {
    /**
     * Keys for the extra registration parameters (domain, app version, last open date) and for
     * reading the message and delivery ids out of push payloads.
     */
    private static final String KEY_DOMAIN       = "Key_Domain";
    private static final String KEY_MESSAGE_ID   = "_mId";
    private static final String KEY_DELIVERY_ID  = "_dId";
    private static final String APP_VERSION      = "App_Version";
    private static final String LAST_OPEN_DATE   = "Last_Open_Date";

    public static void initialise(Resources resources) {
        String integrationKey = resources.getString(R.string.adobe_campaign_integration_key);
        Neolane.getInstance().setIntegrationKey(integrationKey);

        String marketingHost = resources.getString(R.string.adobe_campaign_marketing_host);
        Neolane.getInstance().setMarketingHost(marketingHost);

        String trackingHost = resources.getString(R.string.adobe_campaign_tracking_host);
        Neolane.getInstance().setTrackingHost(trackingHost);
    }

    public static void registerDevice(final String customerReference, final Context context) {
        // The token is fetched asynchronously; the listener passes the finished task on with the
        // reference and context.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                onCompleteRegisterDevice(task, customerReference,context);
            }
        });


    }

    private static void onCompleteRegisterDevice(Task<InstanceIdResult> task, String customerReference, Context context) {
        // A failed fetch or a null result ends registration silently, with no retry here.
        if (!task.isSuccessful()) {
            return;
        }

        InstanceIdResult result = task.getResult();

        if (result == null) {
            return;
        }

        // Get new Instance ID token
        String token = result.getToken();

        registerDevice(token, customerReference, context);

    }

    public static void registerDevice(String token, final String customerReference, final Context context) {
        String marketingHost = Neolane.getInstance().getMarketingHost();
        String trackingHost = Neolane.getInstance().getTrackingHost();
        // If initialise has not set both hosts to valid URLs, the device is not registered and
        // nothing is reported.
        if (URLUtil.isValidUrl(marketingHost) && URLUtil.isValidUrl(trackingHost)) {
            // Double-brace initialisation creates an anonymous HashMap subclass holding the app
            // version, last open date and domain key sent as extra registration parameters.
            HashMap<String, Object> params = new HashMap<String, Object>() {{
                    put(APP_VERSION, "6.8.0");
                    put(LAST_OPEN_DATE, DateTimeUtil.getLastOpenDate());
                    put(KEY_DOMAIN,"L");
            }};
            new NeolaneAsyncRunner(Neolane.getInstance()).registerDevice(token, customerReference, params, context, new EmptyRequestListener());
        }
    }

    public static boolean isMessageId(Map<String, String> data) {
        // 0 is passed to JavaUtil.parseInteger as the fallback and is treated as no id.
        return JavaUtil.parseInteger(data.get(KEY_MESSAGE_ID), 0) != 0;
    }

    public static int getMessageId(Map<String, String> data) {
        return JavaUtil.parseInteger(data.get(KEY_MESSAGE_ID), 0);
    }

    public static boolean isDeliveryId(Map<String, String> data) {
        // Any non-null value counts as present, including an empty string.
        return data.get(KEY_DELIVERY_ID) != null;
    }

    public static String getDeliveryId(Map<String, String> data) {
        return data.get(KEY_DELIVERY_ID);
    }

    public static int getMessageId(Bundle bundle) {
        return JavaUtil.parseInteger(bundle.getString(KEY_MESSAGE_ID), 0);
    }

    public static boolean isDeliveryId(Bundle bundle) {
        return bundle.getString(KEY_DELIVERY_ID) != null;
    }


    public static String getDeliveryId(Bundle bundle) {
        return bundle.getString(KEY_DELIVERY_ID);
    }


    public static void notifyReceive(Map<String, String> data) {
        // Receipt is reported only when both ids are present.
        if (isMessageId(data) && isDeliveryId(data)) {
            new NeolaneAsyncRunner(Neolane.getInstance()).notifyReceive(getMessageId(data), getDeliveryId(data), new EmptyRequestListener());
        }
    }

    public static void notifyOpening(Bundle bundle) {
        // Applies the same non-zero test as isMessageId inline, as there is no Bundle overload of
        // it.
        if (getMessageId(bundle) != 0 && isDeliveryId(bundle)) {
            new NeolaneAsyncRunner(Neolane.getInstance()).notifyOpening(getMessageId(bundle), getDeliveryId(bundle), new EmptyRequestListener());
        }
    }

    public static String getSenderId() {
        // Reads the sender id from the options of the default FirebaseApp instance.
        return FirebaseApp.getInstance().getOptions().getGcmSenderId();
    }

    /**
     * Ignores completion and both exception types, so failed campaign requests are neither logged
     * nor retried.
     */
    private static class EmptyRequestListener implements NeolaneAsyncRunner.RequestListener {
        @Override
        public void onComplete(String response, Object state) {

        }

        @Override
        public void onIOException(IOException e, Object state) {

        }

        @Override
        public void onNeolaneException(NeolaneException e, Object state) {

        }
    }

}

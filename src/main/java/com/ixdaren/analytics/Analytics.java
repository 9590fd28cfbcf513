package com.ixdaren.analytics;

import android.content.Context;

import com.adobe.mobile.Config;
import com.adobe.mobile.Visitor;
import com.adobe.mobile.VisitorID;
import com.crittercism.app.Crittercism;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.AnalyticKeys;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.LottoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Static wrapper that adds shared fields to event parameters and forwards them to Adobe Analytics.
 * Failures are logged and never thrown to the caller.
 */
public class Analytics {
  public static final String QuickAccessManagePrizes = "QuickAccessManagePrizes";
  public static final String QuickAccessViewEntries = "QuickAccessViewEntries";
  public static final String QuickAccessFindStore = "QuickAccessFindStore";

  /**
   * Written by the task that initAam submits and read by syndId. Until
   * that task has run, syndId sees these defaults and sends no advertising id.
   */
  private static volatile boolean isAdvertisingEnabled = false;
  private static volatile String advertisingId = "";

    /**
     * @param parameters is a hash map containing key-value paired variables that are transmitted along with the state data
     * @param currentState represents the name of the current screen / state.
     */
    public static void trackState(String eventName, HashMap<String, Object> parameters, String currentState) {
        // The caller's map is changed in place and keeps the added keys after the call. A null map
        // throws inside the try and is only logged, so nothing is sent.
        try{
            // Adobe Analytics
            parameters.put(AnalyticKeys.ANALYTICS_EVENT_TYPE_KEY, "trackState");
            parameters.put(AnalyticKeys.NAVIGATION_STATE_KEY, currentState);
            // Runs after the event-type keys are set, so it overwrites any channel or event name
            // the caller supplied. A caller-supplied "lotto.company" is kept.
            addStaticInfo(eventName, parameters);
            com.adobe.mobile.Analytics.trackState(eventName, parameters);
            LogUtil.logAnalyticsEvent(eventName, parameters);
        }catch (Exception e){
            LogUtil.logHandledException(e);
        }

    }

    /**
     * @param parameters is a hash map containing key-value paired variables that are transmitted along with the state data
     */
    public static void trackAction(String eventName, HashMap<String, Object> parameters) {
        try{
            // Adobe Analytics
            parameters.put(AnalyticKeys.ANALYTICS_EVENT_TYPE_KEY, "trackAction");
            addStaticInfo(eventName, parameters);
            com.adobe.mobile.Analytics.trackAction(eventName, parameters);
            LogUtil.logAnalyticsEvent(eventName, parameters);
        }catch (Exception e){
            LogUtil.logHandledException(e);
        }

    }


    /**
     * A failure here, such as in the customer or company lookup, is logged. The event is still
     * sent with whatever fields were added before the failure.
     */
    private static void addStaticInfo(String eventName,HashMap<String, Object> parameters){
        try{
        // Adobe Analytics
        String channelName = "Android App";
        parameters.put(AnalyticKeys.PAGE_INFO_CHANNEL_KEY, channelName);
        parameters.put(AnalyticKeys.ANALYTICS_EVENT_NAME_KEY, eventName);

        String customerRef = Syretra.getCustomerSessionManager().getCustomerReference();
        if (JavaUtil.isValidStr(customerRef)){
            parameters.put(AnalyticKeys.CUSTOMER_ID_KEY, customerRef);
        }

        // If it does not exist in the hashmap, then it needs to be added.
        if (!parameters.containsKey(AnalyticKeys.LOTTO_COMPANY_KEY)){
            String lottoCompany = LottoHelper.getCompanyId();
            if (JavaUtil.isValidStr(lottoCompany)){
                parameters.put(AnalyticKeys.LOTTO_COMPANY_KEY, lottoCompany);
            }
        }
        }catch (Exception e){
            LogUtil.logHandledException(e);
        }
    }

    public static void syndId(String identifier, VisitorID.VisitorIDAuthenticationState state){
        Map<String, String> customerIds = new HashMap<String, String>();
        customerIds.put("Primary_Customer_ID", identifier);
        // AAM ID
        if (isAdvertisingEnabled && !advertisingId.equals("")){
            // Added only when ad tracking is not limited and an id has already been read.
            customerIds.put("DSID_20914", advertisingId);
        }
        Visitor.syncIdentifiers(customerIds, state);

    }

    public static void initAam(final Context context){
        // The task runs later, not during this call. It returns the id, or null when the lookup
        // fails or yields no info.
        Config.submitAdvertisingIdentifierTask(() -> {
            AdvertisingIdClient.Info adInfo = null;
            String id = null;
            try {
                adInfo   = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (adInfo !=null){
                    id = adInfo.getId();
                    // Both fields change only when info is returned, so a failed lookup keeps the
                    // previous values.
                    advertisingId = adInfo.getId();
                    isAdvertisingEnabled = !adInfo.isLimitAdTrackingEnabled();
                }
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
            return id;
        });
    }

}

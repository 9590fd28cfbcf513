// Stand-in for the AppsFlyer Android SDK 4.x (com.appsflyer), not served at a 4.x version:
// the conversion/attribution callbacks of the 4.x API.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}

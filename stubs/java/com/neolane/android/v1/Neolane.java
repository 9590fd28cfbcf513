// Stand-in for the Adobe Campaign (Neolane) Android SDK, com.neolane.android.v1, not served.
// Holds the integration key and the marketing/tracking hosts the app configures.
package com.neolane.android.v1;

public class Neolane {

    private static final Neolane INSTANCE = new Neolane();

    private String integrationKey;
    private String marketingHost;
    private String trackingHost;

    public static Neolane getInstance() {
        return INSTANCE;
    }

    public synchronized void setIntegrationKey(String integrationKey) {
        this.integrationKey = integrationKey;
    }

    synchronized String getIntegrationKey() {
        return integrationKey;
    }

    public synchronized void setMarketingHost(String marketingHost) {
        this.marketingHost = marketingHost;
    }

    public synchronized String getMarketingHost() {
        return marketingHost;
    }

    public synchronized void setTrackingHost(String trackingHost) {
        this.trackingHost = trackingHost;
    }

    public synchronized String getTrackingHost() {
        return trackingHost;
    }
}

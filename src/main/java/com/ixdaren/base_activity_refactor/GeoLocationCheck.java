/*
 * Checks the device location before the lotto area opens on the splash screen. getGeoLocation
 * reuses a recent cached fix or starts a GpsThread, whose Handler messages either deliver a fix or
 * report a timeout. Fixes go to GeocoderHelper for reverse geocoding; CheckGeoLocation then
 * decides from the state it finds. A blocked state shows an alert, an allowed one opens the lotto
 * screen, and missing data shows a retry dialog that calls getGeoLocation again. The state and the
 * last fix live in shared static fields on Syretra, and the running GpsThread is kept on the
 * activity.
 */
package com.ixdaren.base_activity_refactor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.ixdaren.android.activity.SplashScreenActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.json.config.Jurisdiction;
import com.syretra.android.BaseActivity;
import com.syretra.android.GeocoderHelper;
import com.syretra.android.GpsLocationListener;
import com.syretra.android.GpsThread;
import com.syretra.android.common.Common;

import java.util.Calendar;
import java.util.List;

public class GeoLocationCheck {

    public static void getGeoLocation(final SplashScreenActivity thisActivity, final LocationManager lm) {
        // With airplane mode on, no location lookup is attempted, and the user goes straight to
        // the retry dialog.
        if (isAirplaneModeOn(thisActivity)) {
            GeoLocationCheck.attemptedToGetGPSAndFailedDisplayRetryDialog(thisActivity, lm);
        } else {
            // Only enabled providers are listed, so a cached fix from a disabled provider is still
            // read below but no updates are requested from it.
            List<String> providers = lm.getProviders(true);
            boolean gpsEnabled = providers.contains(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = providers.contains(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled || networkEnabled) {
                GpsLocationListener listener = new GpsLocationListener();
                Location cachedGpsLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location cachedNetworkLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                // Use the most recent of the cached locations
                Location location = null;
                if (cachedGpsLocation != null && cachedNetworkLocation != null) {
                    // Strict comparison: when both fixes carry the same time, the network fix is
                    // used.
                    if (cachedGpsLocation.getTime() > cachedNetworkLocation.getTime())
                        location = cachedGpsLocation;
                    else
                        location = cachedNetworkLocation;
                } else {
                    if (cachedGpsLocation != null)
                        location = cachedGpsLocation;
                    else if (cachedNetworkLocation != null)
                        location = cachedNetworkLocation;
                    else
                        location = null;
                }

                if (location != null) {
                    Calendar c = Calendar.getInstance();
                    // Age in seconds, taken as an absolute value, so a fix stamped in the future
                    // also counts by its distance from now. With the default of 3600, a fix from
                    // 1800 s ago is reused and one from 4000 s ago triggers a live request.
                    long diff = Math.abs(c.getTime().getTime() - location.getTime()) / 1000;
                    long geoLocationCacheSeconds = Syretra.configManager.isConfigAvailable() && Syretra.configManager.getConfig().getLotteriesExclusions() != null ? Syretra.configManager.getConfig().getLotteriesExclusions().getCacheGeoLocationSeconds() : 3600;
                    if (diff < geoLocationCacheSeconds) {
                        // Geocoding is skipped only when a state is already stored and the cached
                        // fix has exactly the same coordinates as the stored Syretra.geoLocation.
                        if (Syretra.getGeoState() != null && Syretra.geoLocation != null && Syretra.geoLocation.getLatitude() == location.getLatitude() && Syretra.geoLocation.getLongitude() == location.getLongitude()) {
                            gotStateInformation(thisActivity, Syretra.getGeoState(), lm);
                        } else
                            gpsLocationReceived(thisActivity, location.getLatitude(), location.getLongitude(), location.getAccuracy());
                    } else
                        startGettingTheGPSLocation(thisActivity, gpsEnabled, networkEnabled, lm, listener);
                } else
                    startGettingTheGPSLocation(thisActivity, gpsEnabled, networkEnabled, lm, listener);
            } else {
                // No provider enabled: the alert's action opens the system location settings, and
                // the check does not resume by itself here.
                thisActivity.showAlertOrSettingsAndThen("Turn on Location Services", "Regulators require the Lott App to verify your location and ensure you are in a valid lotto jurisdiction. Please turn on Location Services", new BaseActivity.AndThen() {
                    @Override
                    public void doThis() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        thisActivity.startActivity(intent);
                    }
                });
            }
        }
    }

    public static void attemptedToGetGPSAndFailedDisplayRetryDialog(final SplashScreenActivity thisActivity, final LocationManager lm) {
        thisActivity.showAlertAndThenRetry("Service Unavailable", "Regulators require that the Lott App acquires your location to ensure you are located in a jurisdiction allowed to perform lotto functionality. The app was unable to acquire your location.", new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                // Retry restarts the whole check from the airplane-mode test.
                getGeoLocation(thisActivity, lm);
            }
        });
    }

    /**
     * A null state leaves the previous Syretra.geoState in place. CheckGeoLocation then recomputes
     * geoHaveLocationData from geoState, which overwrites the flag set here.
     */
    public static void gotStateInformation(final SplashScreenActivity thisActivity, String state, final LocationManager lm) {
        if (state != null) {
            Syretra.geoHaveLocationData = true;
            Syretra.geoState = state;
        } else {
            Syretra.geoHaveLocationData = false;
        }

        CheckGeoLocation(thisActivity, lm);
    }

    public static void CheckGeoLocation(final SplashScreenActivity thisActivity, final LocationManager lm) {
        // A null or empty state counts as missing data and leads to the retry dialog.
        Syretra.geoHaveLocationData = Syretra.geoState != null && Syretra.geoState.length() > 0;
        if (Syretra.geoHaveLocationData) {
            // Without a loaded config or its exclusions block, a known state still cannot be
            // judged, so the user is sent to retry.
            if (!Syretra.configManager.isConfigAvailable() || Syretra.configManager.getConfig().getLotteriesExclusions() == null) {
                GeoLocationCheck.attemptedToGetGPSAndFailedDisplayRetryDialog(thisActivity, lm);
            } else if (Syretra.configManager.getConfig().getLotteriesExclusions().getStatesByGeoLocationEnabled()) {
                Jurisdiction j = new Jurisdiction();
                j.Jurisdiction = Syretra.geoState;
                // Membership is tested through Jurisdiction's equals, using a Jurisdiction built
                // from the state name alone. A listed state only shows the alert and does not
                // navigate anywhere.
                if (Syretra.configManager.getConfig().getLotteriesExclusions().getStatesByGeoLocation().contains(j)) {
                    thisActivity.showAlert("Service Unavailable", Syretra.configManager.getConfig().getLotteriesExclusions().getStatesByGeoLocationMessage(Syretra.geoState));
                } else {
                    FrontPageRefactor.showLotteriesOpeningScreen(thisActivity);
                }
            } else {
                FrontPageRefactor.showLotteriesOpeningScreen(thisActivity);
            }
        } else
            GeoLocationCheck.attemptedToGetGPSAndFailedDisplayRetryDialog(thisActivity, lm);
    }

    private static void gpsLocationReceived(SplashScreenActivity thisActivity, double latitude, double longitude, float acc) {
        // Only latitude and longitude are copied into the Location given to the geocoder.
        Location location = new Location("dummyprovider");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        GeocoderHelper fetchLocationThread = new GeocoderHelper();
        fetchLocationThread.fetchCityName(thisActivity, location, thisActivity);
    }

    public static void startGettingTheGPSLocation(final SplashScreenActivity thisActivity, boolean gpsEnabled, boolean networkEnabled, final LocationManager lm, GpsLocationListener listener) {
        // Each enabled provider is asked for updates at most every 1000 ms, with no minimum
        // distance.
        if (gpsEnabled)
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener);
        if (networkEnabled)
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, listener);

        final ProgressDialog dialog = new ProgressDialog(thisActivity);
        dialog.setMessage("Checking Location...");

        // The no-argument Handler binds to the looper of the calling thread, so this method must
        // run on a looper thread such as the UI thread for GpsThread's messages to arrive here.
        Handler hand = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int elapsedTime = msg.getData().getInt("elapsedTime");
                boolean acquired = msg.getData().getBoolean("acquired");

                double latitude = msg.getData().getDouble("latitude");
                double longitude = msg.getData().getDouble("longitude");
                float accuracy = msg.getData().getFloat("accuracy");
                // A fix is accepted only when accuracy, in metres, is under 70000. Messages that
                // carry neither an accepted fix nor a timeout change nothing.
                if (acquired == true && accuracy < 70000) {
                    Common.dismissDialog(dialog);
                    thisActivity.gpsThread.setState(GpsThread.STATE_DONE);
                    gpsLocationReceived(thisActivity, latitude, longitude, accuracy);
                } else if (elapsedTime >= GpsThread.TIMEOUT) {
                    Common.dismissDialog(dialog);
                    thisActivity.gpsThread.setState(GpsThread.STATE_DONE);
                    // On timeout, the lotto screen opens without a state only when the config
                    // allows lotto on geo failure and airplane mode is off. Otherwise the retry
                    // dialog is shown.
                    if (Syretra.configManager.isConfigAvailable() && Syretra.configManager.getConfig().getLotteriesExclusions() != null && Syretra.configManager.getConfig().getLotteriesExclusions().isAllowLottoOnGeoFail()) {
                        if (GeoLocationCheck.isAirplaneModeOn(thisActivity)) {
                            GeoLocationCheck.attemptedToGetGPSAndFailedDisplayRetryDialog(thisActivity, lm);
                        } else {
                            FrontPageRefactor.showLotteriesOpeningScreen(thisActivity);
                        }
                    } else {
                        GeoLocationCheck.attemptedToGetGPSAndFailedDisplayRetryDialog(thisActivity, lm);
                    }
                }
            }
        };

        // Assigned before the cancel listener is set, so cancelling the dialog stops this thread's
        // GPS work.
        thisActivity.gpsThread = new GpsThread(hand, lm, listener);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (thisActivity.gpsThread != null)
                    thisActivity.gpsThread.StopGPS();
            }
        });
        thisActivity.gpsThread.start();
        dialog.show();
    }

    public static boolean isAirplaneModeOn(Context context) {
        // Airplane mode moved from Settings.System to Settings.Global at API 17. A missing setting
        // reads as 0, meaning off.
        if (Build.VERSION.SDK_INT < 17) {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        }
        else {
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
    }
}

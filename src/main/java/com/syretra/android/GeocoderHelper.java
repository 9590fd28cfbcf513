/*
 * Resolves a Location to the name of its first-level administrative area, such as a state, and
 * passes it to a splash screen activity. fetchCityName starts an AsyncTask that shows the
 * activity's progress dialog and tries the platform Geocoder first. If that gives nothing, it
 * falls back to a web geocoding request over a shared HTTP client. Back on the UI thread, it
 * dismisses the dialog and stores a non-empty result with a timestamp in Syretra's static fields.
 * It then calls gotStateInformation even when the result is null, and the running flag drops calls
 * made while a lookup is under way.
 */
package com.syretra.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;

import com.ixdaren.android.activity.SplashScreenActivity;
import com.ixdaren.android.application.Syretra;
import com.syretra.android.common.Common;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.json.JSONArray;
import org.json.JSONObject;

public class GeocoderHelper
{

    /**
     * One static client serves every instance's fallback request.
     */
    private static final AndroidHttpClient ANDROID_HTTP_CLIENT = AndroidHttpClient.newInstance(GeocoderHelper.class
            .getName());

    /**
     * Any Activity passed in is cast to SplashScreenActivity, which the task needs for its
     * progressDialog and callback.
     */
    private SplashScreenActivity activity;

    /**
     * Set in onPreExecute and cleared in onPostExecute.
     */
    private boolean running = false;

    public void fetchCityName(final Context contex, final Location location, Activity activity)
    {
        // Stored before the running check, so a dropped call still changes which activity the
        // running task's onPostExecute reports to.
        this.activity = (SplashScreenActivity) activity;
        if (running)
        {
            return;
        }
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>()
        {

            @Override
            protected void onPreExecute()
            {
                // A dialog already showing is reused rather than stacked under a new one.
                if (GeocoderHelper.this.activity.progressDialog == null
                        || !GeocoderHelper.this.activity.progressDialog.isShowing())
                {
                    GeocoderHelper.this.activity.progressDialog = new ProgressDialog(GeocoderHelper.this.activity);
                    GeocoderHelper.this.activity.progressDialog.setMessage("Checking Location...");
                    GeocoderHelper.this.activity.progressDialog.show();
                }
                running = true;
            }

            @Override
            protected String doInBackground(Void... unused)
            {
                String state = null;

                // try fetch the state information using standard api if available
                if (Geocoder.isPresent())
                {
                    Geocoder geo = new Geocoder(contex, Locale.getDefault());

                    try
                    {
                        // One result is enough; its admin area is taken as the state.
                        List<Address> list = geo.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (list.size() > 0)
                        {
                            state = list.get(0).getAdminArea();
                        }
                    }
                    catch (Exception e)
                    {

                    }
                    if (state != null)
                    {
                        // we find get the information successfully, then quit
                        return state;
                    }
                }
                // no success extracting data using standard API, try get it through http communication with
                // google map
                state = fetchStateNameUsingGoogleMap();

                return state;

            }

            // Walks results, then address_components, then each component's types. It returns the
            // long_name, or else the short_name, of the first component typed
            // administrative_area_level_1. Any network or parsing error is printed and leaves the
            // result null.
            private String fetchStateNameUsingGoogleMap()
            {
                String state = null;
                String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + location.getLatitude()
                        + "," + location.getLongitude() + "&sensor=false&language=en";
                try
                {
                    // get the string result from the url
                    String result = ANDROID_HTTP_CLIENT.execute(new HttpGet(url), new BasicResponseHandler());
                    JSONObject object = new JSONObject(result);

                    JSONArray array = (JSONArray) object.get("results");

                    for (int i = 0; i < array.length(); i++)
                    {
                        JSONObject jsonObject = array.getJSONObject(i);

                        if (jsonObject.has("address_components"))
                        {
                            JSONArray addrArray = jsonObject.getJSONArray("address_components");

                            for (int j = 0; j < addrArray.length(); j++)
                            {

                                JSONObject addrObj = addrArray.getJSONObject(j);

                                if (jsonObject.has("types"))
                                {
                                    JSONArray typeArray = addrObj.getJSONArray("types");

                                    for (int k = 0; k < typeArray.length(); k++)
                                    {

                                        if ("administrative_area_level_1".equals(typeArray.getString(k))
                                                && state == null)
                                        {
                                            if (addrObj.has("long_name"))
                                            {
                                                state = addrObj.getString("long_name");
                                            }
                                            else if (addrObj.has("short_name"))
                                            {
                                                state = addrObj.getString("short_name");
                                            }
                                        }
                                        if (state != null)
                                        {
                                            return state;
                                        }
                                    }
                                }

                            }
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                return state;
            }

            @Override
            protected void onPostExecute(String address)
            {
                Common.dismissDialog(GeocoderHelper.this.activity.progressDialog);
                running = false;
                // A null or empty result keeps the previous stored state and timestamp.
                if (address != null && address.length() > 0)
                {
                    Log.i("GeocoderHelper", address);
                    Syretra.geoState = address;
                    Syretra.geoLastUpdate = Calendar.getInstance().getTime();

                }
                // The callback runs with a null address too, so the splash screen always hears
                // back.
                GeocoderHelper.this.activity.gotStateInformation(address);
            }

        };

        // AsyncTask.execute must be called on the UI thread, which also runs onPreExecute and
        // onPostExecute.
        task.execute();
    }
}

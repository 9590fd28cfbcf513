package com.syretra.android;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.ixdaren.android.application.Syretra;

/**
 * Keeps the most accurate fix received and publishes it as Syretra.geoLocation.
 */
public class GpsLocationListener implements
        LocationListener
{

    Location loc = null;

    public void onLocationChanged(Location location)
    {
        if (loc == null)
        {
            // save the first location checked
            loc = location;
        }
        else
        {
            // next, if the locations accuracy is better overwrite the earlier one
            if (location.getAccuracy() < loc.getAccuracy()) loc = location;
        }
        Syretra.geoLocation = loc;
    }

    public void onProviderDisabled(String arg0)
    {
    }

    public void onProviderEnabled(String arg0)
    {
    }

    public void onStatusChanged(String arg0, int arg1, Bundle arg2)
    {
    }

    public Location getLocation()
    {
        return (loc);
    }
}

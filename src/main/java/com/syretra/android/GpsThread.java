/*
 * Polls a GPS location listener on its own thread every 100 ms and reports each poll to a Handler
 * as a Message. The message's Bundle carries elapsedTime, acquired, latitude, longitude and
 * accuracy. The loop ends by itself once a message carrying a fix has been sent. After 20000 ms no
 * more messages go out, but the loop keeps polling until another thread calls StopGPS or setState.
 * Location updates are removed when the loop exits.
 */
package com.syretra.android;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class GpsThread extends Thread {
    public static final int TIMEOUT = 20000;
    public static final int SLEEP_TIME = 100;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 0;

    /**
     * Volatile so that a stop written by StopGPS or setState from another thread is seen by the
     * loop condition.
     */
    volatile int mState;
    int totalTime;
    int sleepTime;
    GpsLocationListener locListener;
    LocationManager locManager;
    Handler mHandler;
    boolean reachMaxTime = false;

    public GpsThread(Handler mHandler, LocationManager locManager, GpsLocationListener locListener){
        this.mHandler = mHandler;
        this.locManager = locManager;
        this.locListener = locListener;
    }

    public void StopGPS(){
        if(locManager != null && locListener != null)
            locManager.removeUpdates(locListener);
        mState = STATE_DONE;
    }

    @Override
    public void run(){
        mState = STATE_RUNNING;
        totalTime = 0;
        Location loc = null;
        Message msg = null;
        double latitude = 0;
        double longitude = 0;

        while(mState == STATE_RUNNING){
            try{
                Thread.sleep(SLEEP_TIME);
            }
            catch(InterruptedException e){
                Log.e("ERROR","Thread Interrupted");
            }
            loc = locListener.getLocation();
            if(loc != null) {
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
            }

            if(mHandler != null){
                msg = mHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putInt("elapsedTime", totalTime);
                b.putBoolean("acquired", (loc != null));
                b.putDouble("latitude", latitude);
                b.putDouble("longitude", longitude);
                if(loc != null) {
                    b.putFloat("accuracy", loc.getAccuracy());
                }
                else{
                    b.putFloat("accuracy", 0);
                }
                msg.setData(b);

                // With TIMEOUT 20000 and a 100 ms step, messages go out for elapsedTime 0 through
                // 20000 (201 polls). The flag is set only after the send in the round where
                // totalTime reaches 20000.
                if(!reachMaxTime) {
                    mHandler.sendMessage(msg);
                    if(loc != null){
                        mState = STATE_DONE;
                    }
                }
            }

            if(totalTime >= TIMEOUT)
                reachMaxTime = true;
            else
                reachMaxTime = false;

            totalTime += SLEEP_TIME;
        }
        locManager.removeUpdates(locListener);
    }

    public void setState(int state){
        mState = state;
    }
}

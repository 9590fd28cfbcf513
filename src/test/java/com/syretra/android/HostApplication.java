package com.syretra.android;

import com.google.firebase.FirebaseApp;
import com.ixdaren.android.application.Syretra;

/**
 * The app's Application as the device starts it: on a device FirebaseInitProvider (a manifest
 * provider) initialises Firebase before Application.onCreate; Robolectric starts no manifest
 * providers, so the host does that part here.
 */
public class HostApplication extends Syretra {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}

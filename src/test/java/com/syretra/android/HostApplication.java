package com.syretra.android;

import com.google.firebase.FirebaseApp;
import com.ixdaren.android.application.Syretra;
import com.syretra.device.AndroidKeyStoreProvider;

/**
 * The app's Application as the device starts it: Android installs its "AndroidKeyStore" provider
 * in every app process, and FirebaseInitProvider (a manifest provider) initialises Firebase before
 * Application.onCreate; Robolectric does neither, so the host does that part here.
 */
public class HostApplication extends Syretra {
    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}

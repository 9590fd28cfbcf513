package com.syretra.android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.firebase.FirebaseApp;
import com.ixdaren.android.application.Syretra;
import com.syretra.device.AndroidKeyStoreProvider;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Application as the device starts it: Android installs its "AndroidKeyStore" provider
 * in every app process, and FirebaseInitProvider (a manifest provider) initialises Firebase before
 * Application.onCreate; Robolectric does neither, so the host does that part here. The device also
 * has Google Play services and the Play Store (the client library asks for both on a phone), signed
 * with Google's certificate as the library knows it; their maps module is the stand-in
 * com.google.android.gms.maps.internal.CreatorImpl (stubs/java).
 */
public class HostApplication extends Syretra {
    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        // the first of the certificates play-services-basement trusts as Google's (GoogleSignatureVerifier)
        Object google = ((Object[]) ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(getClassLoader(), "com.google.android.gms.common.zzl"), "zza"))[0];
        Signature signature = new Signature(ObjectWrapper.<byte[]>unwrap(ReflectionHelpers.<IObjectWrapper>callInstanceMethod(google, "zzd")));
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.versionCode = 13_400_000; // the version play-services-maps 17.0.0 asks for
            p.signatures = new Signature[]{signature};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            shadowOf(getPackageManager()).installPackage(p);
        }
        // of Play services' services only the maps module is here: binding their advertising-id service fails
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}

/*
 * Declares the scan contract the login dialog uses: init with a context, then start and stop
 * listening for a listener.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.login_fragments.fingerprint_login_fragment;

import android.content.Context;

public interface FingerprintHelper {

    void init(Context context);

    boolean startListening(AndroidFingerprintHelper.FingerprintHelperListener fingerprintHelperListener);

    void stopListening();

}

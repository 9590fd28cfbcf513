/*
 * Wraps the support fingerprint API as one shared helper that turns scan outcomes into listener
 * calls. init stores a context and the FingerprintManagerCompat built from it, and it must run
 * before any availability check or scan. startListening begins a scan only when the feature flag,
 * the hardware and enrolled fingerprints all allow it. It relays the system callbacks into this
 * object's own callback methods, which forward them to the listener given at start. stopListening
 * cancels the current scan; a per-scan signal and the selfCancelled flag keep the resulting cancel
 * error from reaching the listener as a scan error.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.login_fragments.fingerprint_login_fragment;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.syretra.android.R;

public class AndroidFingerprintHelper extends FingerprintManagerCompat.AuthenticationCallback implements FingerprintHelper {

    /**
     * An error callback whose code equals this value reaches the listener with tooManyAttempts
     * true; every other error code gives false.
     */
    private static final int ERROR_TOO_MANY_ATTEMPTS = 7;
    private Context context;
    private FingerprintManagerCompat fingerprintManagerCompat;
    private CancellationSignal cancellationSignal;
    private FingerprintHelperListener fingerprintHelperListener;
    // Set when listening is stopped by us, so the resulting error callback is ignored
    private boolean selfCancelled;

    // BEGIN SINGLETON HOLDER PATTERN
    private static class SingletonHolder {
        /**
         * Built once, when getInstance first loads the holder class, so all callers share one
         * context, listener and signal.
         */
        private static final AndroidFingerprintHelper INSTANCE = new AndroidFingerprintHelper();
    }

    public static AndroidFingerprintHelper getInstance() {
        return AndroidFingerprintHelper.SingletonHolder.INSTANCE;
    }

    @Override
    public void init(Context context) {
        this.context = context;
        this.fingerprintManagerCompat = FingerprintManagerCompat.from(this.context);
    }

    @Override
    public boolean startListening(AndroidFingerprintHelper.FingerprintHelperListener fingerprintHelperListener) {
        if (isFingerprintAuthAvailable()) {
            this.fingerprintHelperListener = fingerprintHelperListener;
            // A fresh signal for each scan lets the anonymous callback tell its own scan from a
            // later one. After stopListening nulls the field, or a new scan replaces it, errors
            // from the old scan fail the identity check.
            final CancellationSignal signal = new CancellationSignal();
            cancellationSignal = signal;
            // Reset for each new scan, since stopListening leaves it true after cancelling the
            // previous one.
            selfCancelled = false;
            fingerprintManagerCompat.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // Only report errors of the scan that is still current
                    if (signal == cancellationSignal) {
                        AndroidFingerprintHelper.this.onAuthenticationError(errMsgId, errString);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    AndroidFingerprintHelper.this.onAuthenticationFailed();
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    AndroidFingerprintHelper.this.onAuthenticationHelp(helpMsgId, helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    AndroidFingerprintHelper.this.onAuthenticationSucceeded(result);
                }
            }, null);
            return true;
        }
        return false;
    }

    @Override
    public void stopListening() {
        // Does nothing when no scan is running. Setting selfCancelled before cancel makes
        // onAuthenticationError drop the cancel error the system reports for this signal.
        if (cancellationSignal != null) {
            selfCancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public boolean hasFingerprintHardware() {
        return fingerprintManagerCompat.isHardwareDetected();
    }

    public boolean hasFingerprintEnrolled() {
        return fingerprintManagerCompat.hasEnrolledFingerprints();
    }

    public boolean isFingerprintAuthAvailable(){
        // Requires init first, because context is null until then. The resource flag is checked
        // first, so the hardware is not queried when the feature is turned off.
        return this.context.getResources().getBoolean(R.bool.enable_fingerprint) && hasFingerprintHardware() && hasFingerprintEnrolled();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!selfCancelled && this.fingerprintHelperListener != null) {
            // Example: an error with code 7 calls onFingerprintScanError(true), and any other code
            // calls it with false; nothing is sent while selfCancelled is set.
            this.fingerprintHelperListener.onFingerprintScanError(errMsgId == ERROR_TOO_MANY_ATTEMPTS);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (this.fingerprintHelperListener != null) {
            // A rejected finger and a help prompt both count as a plain, retryable scan error.
            this.fingerprintHelperListener.onFingerprintScanError(false);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (this.fingerprintHelperListener != null) {
            this.fingerprintHelperListener.onFingerprintScanError(false);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        if (this.fingerprintHelperListener != null) {
            this.fingerprintHelperListener.onFingerprintAuthenticated();
        }
    }

    public interface FingerprintHelperListener {
        void onFingerprintAuthenticated();

        void onFingerprintScanError(boolean tooManyAttempts);

        void onFingerprintScanCancelled();
    }
}

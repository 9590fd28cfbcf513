/*
 * Coordinates fingerprint login for callers. It checks availability through the shared
 * AndroidFingerprintHelper, hands out that helper only when a scan can run, and shows one
 * FingerprintLoginFragment at a time. The dialog reference is set when the dialog is shown and
 * cleared through fingerprintDialogDismiss from the dialog's onDismiss.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.login_fragments.fingerprint_login_fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.common.AppConstants;

public class FingerprintManager {
    private FingerprintLoginFragment fingerprintLoginFragment;

    public FingerprintHelper getFingerprintInstance(Context context) {
        // A null context skips init and relies on an earlier init of the shared helper.
        if (context != null) {
            AndroidFingerprintHelper.getInstance().init(context);
        }
        if(AndroidFingerprintHelper.getInstance().isFingerprintAuthAvailable()){
            return AndroidFingerprintHelper.getInstance();
        }
        return null;
    }

    public void showAuthenticationDialog(Fragment fragment) {
        // While a dialog is tracked, further calls do nothing, so repeated calls cannot stack
        // dialogs.
        if (fingerprintLoginFragment == null) {
            String tag = AndroidFingerprintHelper.class.getSimpleName();
            fingerprintLoginFragment = FingerprintLoginFragment.newInstance();
            ShowFragmentUtil.showFragmentForResult(fragment, fingerprintLoginFragment, AppConstants.RequestCode.FINGER_PRINT, tag);
        }
    }

    public boolean isFingerPrintAvailable(Context context) {
        // Returns false without touching the helper when either AndroidHelper check is true.
        if(!AndroidHelper.isTeamCityBuild() && !AndroidHelper.isLowerThan21Lollipop()){
            if (context != null) {
                AndroidFingerprintHelper.getInstance().init(context);
            }
            return AndroidFingerprintHelper.getInstance().isFingerprintAuthAvailable();
        }
        return false;
    }

    public void fingerprintDialogDismiss(){
        fingerprintLoginFragment = null;
    }
    //SINGLETON PATTERN
    public static FingerprintManager getInstance() {
        return FingerprintManager.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        private static final FingerprintManager INSTANCE = new FingerprintManager();
    }
}

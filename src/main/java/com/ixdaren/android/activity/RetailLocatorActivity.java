/*
 * Opens the retail locator only once location permission is granted. If permission is already
 * held, the fragment shows at once; otherwise fine and coarse location are requested and the
 * result decides. A denial finishes the activity. After a grant has been seen, revoking permission
 * while away closes the activity on the next resume. The is_from_account extra, true by default,
 * is passed to the fragment.
 */
package com.ixdaren.android.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment.view.RetailLocatorFragment;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

public class RetailLocatorActivity extends ActivityBase {
    public static final int MY_REQUEST_CODE = 123;
    /**
     * Set only once permission is known to be granted. This keeps the revoke check in onResume
     * from firing while the first request is still pending.
     */
    private boolean locationPermissionGrantedPreviously;
    private boolean isFromAccount = true;

    public RetailLocatorActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // With no extras at all, the field keeps its initial true.
            isFromAccount = bundle.getBoolean("is_from_account", true);
        }

        if (AndroidHelper.isLocationPermissionGrantedNow(this)) {
            locationPermissionGrantedPreviously = true;
            showDefaultFragment();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    MY_REQUEST_CODE
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Close if the permission was revoked while the activity was in the background
        if (locationPermissionGrantedPreviously && !AndroidHelper.isLocationPermissionGrantedNow(this)) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == MY_REQUEST_CODE) {
            // Only the first entry is checked, which is fine location as ordered in the request.
            // An empty result array matches neither branch, so nothing is shown and the activity
            // stays open.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGrantedPreviously = true;
                showDefaultFragment();
            } else if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                locationPermissionGrantedPreviously = false;
                finish();
            }
        }
    }

    private void showDefaultFragment() {
        ShowFragmentUtil.showFragment( RetailLocatorFragment.newInstance(isFromAccount), getSupportFragmentManager(),
                R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, false);
    }
}

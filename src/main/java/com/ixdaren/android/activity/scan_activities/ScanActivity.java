/*
 * Base screen for barcode scanning, set up as a transparent action bar over a content container.
 * onCreate runs in a fixed order: overlay theme and window feature, then super.onCreate, then
 * action bar styling and layout, then the ScanFragmentHub for the scanTypeEnum chosen by the
 * subclass. Later screens are swapped in through navigateTo, which hands each NavigateEvent the
 * fragment manager and container id. Back, whether the system key or the action bar home arrow,
 * first unwinds the fragment back stack and only then leaves the activity.
 */
package com.ixdaren.android.activity.scan_activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.activity_signleton_fragment.scan_fragment.ScanFragmentHub;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

public abstract class ScanActivity extends BaseActivity implements FragmentCallbackListener {

    //region Variables
    protected ScanTypeEnum scanTypeEnum;
    //endregion




    //region Lifecycle
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // The theme and the overlay window feature must come before super.onCreate and
        // setContentView, because window features cannot be requested once content has been added.
        setTheme(R.style.AppThemeActionBarOverlay);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        super.onCreate(savedInstanceState);

        //Setup Action Bar
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A transparent background lets the scan content show through the overlaid action bar.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(R.layout.scan_activity_layout);

        showDefaultFragment(scanTypeEnum);
    }
    //endregion




    //region CallBack Listeners
    @Override
    public void navigateTo(final NavigateEvent navigateEvent){
        if (navigateEvent != null) {
            // The event chooses the transaction itself; this activity only supplies the manager
            // and the container the hub fragment was placed in.
            navigateEvent.navigate(getSupportFragmentManager(), R.id.containerContent);
        }
    }
    //endregion




    //region Event Handlers
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The action bar home arrow follows the same path as the system back key, so fragment
            // back stack entries are popped first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            Log.i("ScanActivity", "popping backstack");
            // The keyboard is hidden before popping, so it does not stay open over the previous
            // fragment, such as one with number entry.
            AndroidHelper.dismissKeyboard(this);
            fragmentManager.popBackStack();
        } else {
            Log.i("ScanActivity", "nothing on backstack, calling super");
            super.onBackPressed();
        }
    }
    //endregion




    //region Helper Methods
    private void showDefaultFragment(final ScanTypeEnum scanTypeEnum) {
        ScanFragmentHub fragment = ScanFragmentHub.newInstance(scanTypeEnum);
        ShowFragmentUtil.showFragment(fragment, getSupportFragmentManager(), R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, false);
    }

    @Override
    protected ActivityCategory getActivityCategory() {
        return null;
    }

    @Override
    protected String getNavBarTitle() {
        return null;
    }
    //endregion




    //region Custom Classes
    public enum ScanTypeEnum {

        TICKET(0),
        MEMBERSHIP(1);

        private final int code;
        /**
         * Each constant carries a stable integer code, so it can be passed around as an int and
         * restored with fromCode.
         */
        ScanTypeEnum(int code) { this.code = code; }
        public int getCode(){ return code; }

        public static ScanTypeEnum fromCode(int code) {
            // Only 0 maps to TICKET; 1 and every other value, for example 7 or -1, map to
            // MEMBERSHIP.
            switch (code) {
                case 0:
                    return TICKET;
                case 1:
                default:
                    return MEMBERSHIP;
            }
        }
    }
    //endregion




}

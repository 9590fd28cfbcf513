/*
 * Hosts a screen for typing a number, showing NumberInputFragment in the activity's content
 * container. A fragment starts it for a result with a fixed request code, which ScanService's
 * result handling also checks. The fragment's titles come from two optional intent extras,
 * "screen-title" and "apply-button-label".
 */
package com.ixdaren.android.activity.scan_activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixdaren.android.activity.ActivityBase;
import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.fragment.membership_fragments.number_input_fragment.view.NumberInputFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;
import com.syretra.android.common.AppConstants;

public class NumberInputActivity extends ActivityBase {

    //region Instantiation Methods
    public static void startActivityForResultFor(Fragment fragmentGUI) {

        // The fragment must be attached. Otherwise getContext() has no host, and
        // startActivityForResult cannot be delivered back to it, so a detached or null fragment is
        // silently ignored.
        if (fragmentGUI != null && fragmentGUI.isAdded()) {
            final Intent intent = new Intent(fragmentGUI.getContext(), NumberInputActivity.class);
            // The request code must match the code ScanService checks for the manual input result.
            fragmentGUI.startActivityForResult(intent, AppConstants.RequestCode.NUMBER_INPUT_REQUEST_CODE);

        }
    }
    //endregion




    //region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        showDefaultFragment();
    }
    //endregion




    //region Helper Methods
    private void showDefaultFragment() {
        // Intent.getStringExtra returns null for a missing extra. When the activity is started
        // through startActivityForResultFor, neither extra is set, so both titles reach
        // newInstance as null.
        Intent intent = getIntent();
        String screenTitle = intent.getStringExtra("screen-title");
        String submitTitle = intent.getStringExtra("apply-button-label");
        NumberInputFragment numberInputFragment = NumberInputFragment.newInstance(screenTitle, submitTitle);
        ShowFragmentUtil.showFragment(numberInputFragment, getSupportFragmentManager(), R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, false);
    }

    @Override
    protected BaseActivity.ActivityCategory getActivityCategory() {
        // No category and no nav bar title are supplied for this screen.
        return null;
    }

    @Override
    protected String getNavBarTitle() {
        return null;
    }
    //endregion




}

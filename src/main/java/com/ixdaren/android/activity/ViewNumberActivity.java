/*
 * Shows the view-number fragment, built from a serialized view model in the intent, with the
 * result defaulting to RESULT_CANCELED. When the fragment calls changeNumberRequired through its
 * interface, the activity returns RESULT_OK and closes, so the caller can tell a change request
 * from a plain exit.
 */
package com.ixdaren.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.fragment.activity_signleton_fragment.view_number_fragment.view.ViewNumberFragment;
import com.ixdaren.android.fragment.activity_signleton_fragment.view_number_fragment.view.ViewNumberFragmentViewModel;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

public class ViewNumberActivity extends ActivityBase implements ViewNumberFragment.ViewNumberInterface {

    public static final String VIEW_NUMBER_DATA_KEY = "view_number_data_key";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showDefaultFragment();
        // Set up front so that any exit other than changeNumberRequired, such as Back, reports
        // cancelled.
        setResult(RESULT_CANCELED, new Intent());
    }

    // ------------------------------------------------------------------------------------------
    // Private
    // ------------------------------------------------------------------------------------------

    private void showDefaultFragment() {
        // The cast expects VIEW_NUMBER_DATA_KEY to hold a ViewNumberFragmentViewModel. An absent
        // extra passes null to the fragment.
        ShowFragmentUtil.showFragment(ViewNumberFragment.newInstance((ViewNumberFragmentViewModel) getIntent().getSerializableExtra(VIEW_NUMBER_DATA_KEY)), getSupportFragmentManager(),
                R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, false);
    }

    @Override
    public void changeNumberRequired() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}

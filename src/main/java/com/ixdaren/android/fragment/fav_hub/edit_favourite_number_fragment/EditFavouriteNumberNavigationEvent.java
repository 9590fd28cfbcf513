/*
 * Wraps an edit-numbers fragment as a navigation event. The constructor registers the target
 * fragment with a fixed request code so a result can come back to it. navigate shows the fragment
 * in the given container, using the animation and back-stack settings inherited from
 * NavigateEvent.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.view.EditFavouriteNumberFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class EditFavouriteNumberNavigationEvent extends NavigateEvent {
    public static final int EDIT_FAV_NUMBER_REQUEST_CODE = 503742;
    private EditFavouriteNumberFragment fragment;

    public EditFavouriteNumberNavigationEvent(EditFavouriteNumberFragment fragment, Fragment targetFragment) {
        this.fragment = fragment;
        this.fragment.setTargetFragment(targetFragment, EDIT_FAV_NUMBER_REQUEST_CODE);
    }

    @Override
    public void navigate(FragmentManager supportFragmentManager, int resContainerId) {
        ShowFragmentUtil.showFragment(fragment, supportFragmentManager, resContainerId, animationMode, addToBackStack);
    }
}

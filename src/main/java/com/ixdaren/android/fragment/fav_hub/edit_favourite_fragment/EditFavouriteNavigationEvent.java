/*
 * Carries the edit-favourite fragment onto the screen and ties it back to the favourite detail
 * fragment, so the edit's outcome can be delivered to the detail screen under
 * EDIT_FAV_REQUEST_CODE.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.view.EditFavouriteFragment;
import com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class EditFavouriteNavigationEvent extends NavigateEvent {

    public static final int EDIT_FAV_REQUEST_CODE = 9901;
    public static final String FAVOURITE_ID_KEY = "FAVOURITE_ID";
    public static final String CARD_ACCOUNT_ID_KEY = "FAVOURITE_CARD_ACCOUNT_ID";
    private EditFavouriteFragment destinationFragment;


    public EditFavouriteNavigationEvent(EditFavouriteFragment destinationFragment, FavouriteDetailFragment presenter) {
        this.destinationFragment = destinationFragment;
        // Registers the detail fragment as the target, with this request code, so the edit
        // fragment can hand its result back through the target-fragment mechanism.
        this.destinationFragment.setTargetFragment(presenter, EDIT_FAV_REQUEST_CODE);
    }


    @Override
    public void navigate(FragmentManager fm, int containerViewId) {
        ShowFragmentUtil.showFragment(destinationFragment, fm, containerViewId, animationMode, addToBackStack);
    }
}

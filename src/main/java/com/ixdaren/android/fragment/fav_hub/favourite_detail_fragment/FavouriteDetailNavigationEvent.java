/*
 * Wraps a favourite detail fragment in a navigation event, so that navigate shows it in the given
 * container through ShowFragmentUtil, using the animation mode and back-stack flag inherited from
 * NavigateEvent.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class FavouriteDetailNavigationEvent extends NavigateEvent {

    private FavouriteDetailFragment fragment;


    public FavouriteDetailNavigationEvent(FavouriteDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void navigate(FragmentManager fragmentManager , @IdRes int viewId) {
        ShowFragmentUtil.showFragment(fragment,fragmentManager, viewId,animationMode,addToBackStack);
    }
}

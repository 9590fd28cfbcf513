/*
 * Opens the Keno draw detail screen for one draw number. navigate builds the detail fragment for
 * the stored number and shows it in the given container, using the animation and back-stack
 * settings inherited from NavigateEvent.
 */
package com.ixdaren.android.fragment.lotto_hub.keno_detailview_fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class KenoResultDetailNavigateEvent extends NavigateEvent {
    private long drawNumber;

    private KenoResultDetailNavigateEvent(){}

    public KenoResultDetailNavigateEvent(long drawNumber) {
        this.drawNumber = drawNumber;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerViewId) {
        Fragment fragment = KenoDetailViewFragment.newInstance(drawNumber);
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerViewId, animationMode, addToBackStack);
    }
}

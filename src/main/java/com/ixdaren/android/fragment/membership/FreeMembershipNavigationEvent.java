/*
 * Navigation event that shows a new free membership fragment in the given container, using the
 * inherited animation mode and the pay-in-store flag fixed at construction.
 */
package com.ixdaren.android.fragment.membership;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class FreeMembershipNavigationEvent extends NavigateEvent {
    private final boolean payInStoreEnabled;

    public FreeMembershipNavigationEvent(boolean payInStoreEnabled) {
        this.payInStoreEnabled = payInStoreEnabled;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerId) {
        ShowFragmentUtil.showFragment(FreeMembershipFragment.newInstance(payInStoreEnabled), fragmentManager, containerId, animationMode, true);
    }
}

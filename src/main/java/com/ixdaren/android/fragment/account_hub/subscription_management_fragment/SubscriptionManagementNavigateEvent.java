/*
 * Wraps an already created subscription management fragment in a navigation event. navigate shows
 * that fragment in the given container through ShowFragmentUtil, using the animation mode and
 * back-stack flag inherited from NavigateEvent.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.SubscriptionManagementFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class SubscriptionManagementNavigateEvent extends NavigateEvent {
    private SubscriptionManagementFragment fragment;

    public SubscriptionManagementNavigateEvent(SubscriptionManagementFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The inherited fields are read when navigate runs, so settings applied to the event before
     * this call take effect.
     */
    @Override public void navigate(FragmentManager fragmentManager, int containerViewId) {
        ShowFragmentUtil.showFragment(this.fragment, fragmentManager,containerViewId, this.animationMode, this.addToBackStack);
    }
}

/*
 * Navigation step that shows an already built subscription detail fragment in the container the
 * caller supplies.
 */
package com.ixdaren.android.fragment.account_hub.subscription_detail_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class SubscriptionDetailNavigateEvent extends NavigateEvent {
    private SubscriptionDetailFragment fragment;

    public SubscriptionDetailNavigateEvent(SubscriptionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void navigate(FragmentManager fm, int containerResId) {
        // The animation and back-stack choice come from the inherited animationMode and
        // addToBackStack fields, not from this class.
        ShowFragmentUtil.showFragment(fragment, fm, containerResId, animationMode, addToBackStack);

    }
}

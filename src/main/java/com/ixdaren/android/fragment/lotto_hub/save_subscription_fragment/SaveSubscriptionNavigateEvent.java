/*
 * Navigation event that shows one prebuilt SaveSubscriptionFragment in a given container. It hands
 * the animation and back-stack settings held by NavigateEvent to ShowFragmentUtil.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class SaveSubscriptionNavigateEvent extends NavigateEvent {
    private SaveSubscriptionFragment saveSubscriptionFragment;

    public SaveSubscriptionNavigateEvent(SaveSubscriptionFragment saveSubscriptionFragment) {
        this.saveSubscriptionFragment = saveSubscriptionFragment;
    }

    /**
     * animationMode and addToBackStack are not declared here; they come from NavigateEvent, so
     * whatever the caller set there is used.
     */
    @Override
    public void navigate(FragmentManager fragmentManager, int container) {
        ShowFragmentUtil.showFragment(saveSubscriptionFragment,fragmentManager,
                container,animationMode,addToBackStack);
    }
}

/*
 * A navigation event that shows one fragment, given when the event is built, with the animation
 * mode and back-stack flag inherited from NavigateEvent. Subclasses only need to supply the
 * fragment through the constructor.
 */
package com.ixdaren.android.fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public abstract class DefaultNavigationEvent extends NavigateEvent {
    private final IxdarenFragment fragment;

    public DefaultNavigationEvent(IxdarenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int container) {
        ShowFragmentUtil.showFragment(fragment, fragmentManager, container, animationMode, addToBackStack);
    }
}

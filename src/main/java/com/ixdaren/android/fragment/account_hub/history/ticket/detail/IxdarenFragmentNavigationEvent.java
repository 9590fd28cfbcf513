/*
 * Holds one fragment given at construction and shows it each time navigate runs. It passes that
 * fragment to ShowFragmentUtil together with the container id and the animationMode and
 * addToBackStack values that this class inherits from NavigateEvent.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

/**
 * Shows one fixed IxdarenFragment when navigated. Subclasses only narrow the accepted fragment type.
 */
public abstract class IxdarenFragmentNavigationEvent extends NavigateEvent {

    private final IxdarenFragment fragment;

    public IxdarenFragmentNavigationEvent( IxdarenFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void navigate( FragmentManager fragmentManager, int fragmentContainerId ) {
        ShowFragmentUtil.showFragment(
                this.fragment,
                fragmentManager,
                fragmentContainerId,
                this.animationMode,
                this.addToBackStack
        );
    }
}

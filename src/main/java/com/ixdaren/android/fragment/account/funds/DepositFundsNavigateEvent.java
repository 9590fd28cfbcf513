/*
 * Navigation event that shows the DepositFundsFragment given at construction in a container, using
 * the animationMode and addToBackStack fields inherited from NavigateEvent.
 */
package com.ixdaren.android.fragment.account.funds;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class DepositFundsNavigateEvent extends NavigateEvent {
    /**
     * The same fragment instance is shown on every navigate call.
     */
    private DepositFundsFragment fragment;

    public DepositFundsNavigateEvent(DepositFundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void navigate(FragmentManager fragManager, int containerViewId) {
        ShowFragmentUtil.showFragment(fragment,
                fragManager,
                containerViewId,
                animationMode,
                addToBackStack);
    }
}

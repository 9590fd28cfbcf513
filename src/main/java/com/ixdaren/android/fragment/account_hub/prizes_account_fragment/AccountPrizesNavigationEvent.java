/*
 * A navigation event that holds a prizes account fragment built in advance. navigate shows it in
 * the given container through the shared helper, passing along the animation and back-stack
 * settings from the base event.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.view.AccountPrizesFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class AccountPrizesNavigationEvent extends NavigateEvent {
    /**
     * Navigating more than once with this event reuses the same fragment instance.
     */
    private final AccountPrizesFragment fragment;

    public AccountPrizesNavigationEvent(AccountPrizesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int placeholder) {
        ShowFragmentUtil.showFragment(
                fragment,
                fragmentManager,
                placeholder,
                animationMode,
                addToBackStack
        );
    }
}

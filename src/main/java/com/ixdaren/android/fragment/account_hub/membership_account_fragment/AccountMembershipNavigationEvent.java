/*
 * Navigation event that shows a held account membership fragment in the given container, using the
 * animation mode and back-stack flag inherited from NavigateEvent.
 */
package com.ixdaren.android.fragment.account_hub.membership_account_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account_hub.membership_account_fragment.view.AccountMembershipFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class AccountMembershipNavigationEvent extends NavigateEvent {

    private AccountMembershipFragment fragment;

    public AccountMembershipNavigationEvent(AccountMembershipFragment accountMembershipFragment) {
        this.fragment = accountMembershipFragment;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerID) {
        // All display work, including animation and back-stack handling, is delegated to
        // ShowFragmentUtil.
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerID, animationMode, addToBackStack);
    }
}

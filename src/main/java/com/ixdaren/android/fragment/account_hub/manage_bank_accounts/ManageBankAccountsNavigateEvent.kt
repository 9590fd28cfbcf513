/*
 * Wraps a prepared ManageBankAccountsFragment in a navigation event; navigate passes it to
 * ShowFragmentUtil with the event's animationMode and addToBackStack settings.
 */
package com.ixdaren.android.fragment.account_hub.manage_bank_accounts

import androidx.fragment.app.FragmentManager

import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.utility.ShowFragmentUtil

class ManageBankAccountsNavigateEvent(val fragment: ManageBankAccountsFragment) : NavigateEvent() {
    override fun navigate(fragmentManager: FragmentManager, containerId: Int) {

        ShowFragmentUtil.showFragment(
            fragment, fragmentManager, containerId, animationMode, addToBackStack
        )
    }
}

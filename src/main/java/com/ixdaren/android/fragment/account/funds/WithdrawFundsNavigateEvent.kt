/*
 * Wraps an already built WithdrawFundsFragment in a navigation event that shows it in the given
 * container, using the inherited animation and back-stack settings.
 */
package com.ixdaren.android.fragment.account.funds

import androidx.fragment.app.FragmentManager
import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.utility.ShowFragmentUtil

class WithdrawFundsNavigateEvent(val fragment: WithdrawFundsFragment) : NavigateEvent() {

    override fun navigate(fragmentManager: FragmentManager, containerId: Int) {
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerId, animationMode, addToBackStack)
    }

}

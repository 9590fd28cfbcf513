/*
 * Shows the held TicketHistoryFragment in the given container by passing it to ShowFragmentUtil
 * along with the animationMode and addToBackStack values from NavigateEvent.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment

import androidx.fragment.app.FragmentManager

import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.view.TicketHistoryFragment
import com.ixdaren.android.utility.ShowFragmentUtil

class TicketHistoryNavigationEvent(private val fragment: TicketHistoryFragment) : NavigateEvent() {

    /**
     * Every call shows the same fragment instance given to the constructor.
     */
    override fun navigate(fragmentManager: FragmentManager, containerId: Int) {
        ShowFragmentUtil.showFragment(
            fragment,
            fragmentManager,
            containerId,
            animationMode,
            addToBackStack
        )
    }
}

/*
 * Navigation event that fills the given container with a ticket history fragment created with
 * false, using the animation mode inherited from NavigateEvent.
 */
package com.ixdaren.android.fragment.membership;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.view.TicketHistoryFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

class FreeMembershipViewMyTicketsEvent extends NavigateEvent {
    @Override
    public void navigate(FragmentManager fragmentManager, int containerId) {
        ShowFragmentUtil.showFragment(TicketHistoryFragment.Companion.newInstance(false), fragmentManager, containerId, animationMode, true);
    }
}

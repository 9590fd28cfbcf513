/*
 * Navigation event whose constructor accepts only a LuckyTicketDetailFragment, which navigate then
 * shows.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.view.LuckyTicketDetailFragment;

public class TicketDetailLuckyNavigationEvent extends IxdarenFragmentNavigationEvent {

    public TicketDetailLuckyNavigationEvent(LuckyTicketDetailFragment fragment) {
        super(fragment);
    }
}

/*
 * Navigation event whose constructor accepts only a SingleDrawTicketDetailFragment, which the base
 * class shows on navigate.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.view.SingleDrawTicketDetailFragment;

public class TicketDetailSingleDrawNavigationEvent extends IxdarenFragmentNavigationEvent {

    public TicketDetailSingleDrawNavigationEvent(SingleDrawTicketDetailFragment fragment) {
        super(fragment);
    }
}

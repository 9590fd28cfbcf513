package com.ixdaren.android.fragment.account_hub.history.ticket.detail;

import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;

/**
 * Accepts any IxdarenFragment; only the event's class tells it apart.
 */
public class TicketDetailMultiDrawSingleNavigationEvent extends IxdarenFragmentNavigationEvent {

    public TicketDetailMultiDrawSingleNavigationEvent(IxdarenFragment fragment) {
        super(fragment);
    }
}

/*
 * Picks the pane data builder for a summary model: a TicketSummaryExtended gets a
 * TicketDetailViewEntryPaneDataBuilder, while any other type, or null, gets null, which callers
 * must check.
 */
package com.ixdaren.android.widgets.ticket.entry;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.api.model.GenericApiModel;

class TicketEntryPaneDataDispatcher {
    public static ITicketEntryPaneDataBuilder obtainBuilder(GenericApiModel summary, TicketDetailsExtended detailExt) {
        final ITicketEntryPaneDataBuilder builder;
        if (summary instanceof TicketSummaryExtended)
            builder = new TicketDetailViewEntryPaneDataBuilder((TicketSummaryExtended)summary, detailExt);
        else
            builder = null;
        return builder;
    }
}

/*
 * Immutable row model with three constructors. The title constructor sets isGroupTitle and the
 * text, the ticket constructor sets only the ticket, and the no-argument one sets isLoadingCell.
 * The adapter reads these flags to pick a row type.
 */
package com.ixdaren.android.widgets.history;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;

public class TicketListCellViewData {
    public
    final boolean isGroupTitle;
    public final boolean isLoadingCell;
    public final String groupTitleText;
    public final TicketSummaryExtended ticketApiData;

    public TicketListCellViewData(String groupTitle) {
        isGroupTitle = true;
        isLoadingCell = false;
        groupTitleText = groupTitle;
        ticketApiData = null;
    }

    public TicketListCellViewData(TicketSummaryExtended ticketData) {
        isGroupTitle = false;
        isLoadingCell = false;
        groupTitleText = null;
        ticketApiData = ticketData;
    }

    /**
     * Loading row, with both the text and the ticket null.
     */
    public TicketListCellViewData() {
        isGroupTitle = false;
        isLoadingCell = true;
        groupTitleText = null;
        ticketApiData = null;
    }
}

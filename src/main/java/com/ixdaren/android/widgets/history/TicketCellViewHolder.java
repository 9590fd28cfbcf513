/*
 * Holder for a ticket row that hands the cell's ticket to the row's ticket panel.
 */
package com.ixdaren.android.widgets.history;

import android.view.View;

import com.ixdaren.android.widgets.ticket.TicketPanelView;
import com.syretra.android.R;

class TicketCellViewHolder extends AbstractViewHolder {

    private final TicketPanelView panel;

    TicketCellViewHolder(View itemView) {
        super(itemView);
        panel = itemView.findViewById(R.id.ticketRowTicketWidget);
    }

    @Override
    public void bindView(TicketListCellViewData cellViewData) {
        // Title cells carry no ticket, so they are ignored here.
        if (cellViewData.isGroupTitle) {
            return;
        }

        panel.show(cellViewData.ticketApiData);
    }
}

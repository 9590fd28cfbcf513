/*
 * Holder for the loading row at the list's end, which needs no data, so binding does nothing.
 */
package com.ixdaren.android.widgets.history;

import android.view.View;

class LoadingCellViewHolder extends AbstractViewHolder {


    LoadingCellViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bindView(TicketListCellViewData cellViewData) {
        // do nothing
    }
}

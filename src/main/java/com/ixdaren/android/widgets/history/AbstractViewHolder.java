/*
 * Base row holder that lets the adapter bind every kind of history row through one bindView call.
 */
package com.ixdaren.android.widgets.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    AbstractViewHolder(View itemView) {
        super(itemView);
    }

    abstract void bindView(TicketListCellViewData cellViewData);
}

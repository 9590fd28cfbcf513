/*
 * Holder for a group header row that puts the group's title text into its text view.
 */
package com.ixdaren.android.widgets.history;

import android.view.View;
import android.widget.TextView;

import com.syretra.android.R;

class TitleCellViewHolder extends AbstractViewHolder {

    private final TextView titleText;

    TitleCellViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.groupTitleText);
    }

    @Override
    void bindView(TicketListCellViewData cellViewData) {
        // Non-title cells leave the view untouched; the null check allows a layout that lacks the
        // text view.
        if (!cellViewData.isGroupTitle) {
            return;
        }

        if (null != titleText)
            titleText.setText(cellViewData.groupTitleText);
    }
}

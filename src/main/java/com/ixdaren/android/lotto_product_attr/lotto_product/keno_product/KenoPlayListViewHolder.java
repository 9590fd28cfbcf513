/*
 * Shows a draw in a play-list row, writing "Draw " plus the draw number, and the draw date, into
 * text views looked up by id.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.keno_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

public class KenoPlayListViewHolder extends ProductViewHolder<Draw> {
    private final TextView drawNumber;
    private final TextView drawDay;
    private final TextView drawDate;

    public KenoPlayListViewHolder(View itemView) {
        super(itemView);

        drawNumber = (TextView) itemView.findViewById(R.id.text_draw_number);
        drawDay = (TextView) itemView.findViewById(R.id.text_draw_day);
        drawDate = (TextView) itemView.findViewById(R.id.text_draw_date);
    }

    @Override
    protected void doBindView(final Draw draw) {
        // Each view is found once in the constructor and may be missing from the inflated layout,
        // so only views that were found are written.
        if (drawNumber != null) drawNumber.setText("Draw " + draw.drawNumber);
        if (drawDay != null) drawDay.setText(draw.drawDate);
        if (drawDate != null) drawDate.setText(draw.drawDate);
    }
}

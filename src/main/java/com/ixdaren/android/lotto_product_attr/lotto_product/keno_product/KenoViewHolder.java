/*
 * Binds a draw result to a two-line row. The title reads "Draw " followed by the draw number, and
 * the subtitle shows the draw date string as given.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.keno_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.R;

public class KenoViewHolder extends ProductViewHolder<DrawResult> {
    private TextView titleText;
    private TextView subTitleText;

    public KenoViewHolder(View itemView) {
        super(itemView);

        this.titleText = (TextView) itemView.findViewById(R.id.text_title);
        this.subTitleText = (TextView) itemView.findViewById(R.id.text_subtitle);
    }

    @Override
    protected void doBindView(DrawResult data) {
        String drawNumber = "Draw " + data.drawNumber;
        String drawDate = data.drawDate;

        // Unlike the other Keno holders these writes are unguarded, so the inflated layout must
        // provide text_title and text_subtitle.
        this.titleText.setText(drawNumber);
        this.subTitleText.setText(drawDate);
    }
}

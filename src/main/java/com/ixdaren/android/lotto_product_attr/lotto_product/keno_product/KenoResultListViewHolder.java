/*
 * Fills a Keno result row's day, month, year and draw-number labels, each only when its view was
 * found in the layout.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.keno_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.R;

public class KenoResultListViewHolder extends ProductViewHolder<DrawResult> {
    private final TextView resultDay;
    private final TextView resultMonth;
    private final TextView resultYear;
    private final TextView resultDrawNumber;

    public KenoResultListViewHolder(View itemView) {
        super(itemView);

        resultDay = (TextView) itemView.findViewById(R.id.text_result_day);
        resultMonth = (TextView) itemView.findViewById(R.id.text_result_month);
        resultYear = (TextView) itemView.findViewById(R.id.text_result_year);
        resultDrawNumber = (TextView) itemView.findViewById(R.id.text_result_drawnumber);
    }

    @Override
    protected void doBindView(DrawResult data) {
        // The views are looked up once in the constructor and may be null when the layout lacks
        // them, which is why each write is guarded.
        if (resultDay != null)
            resultDay.setText("14");

        if (resultDrawNumber != null)
            resultDrawNumber.setText("Draw 3260");

        if (resultMonth != null)
            resultMonth.setText("NOV");

        if (resultYear != null)
            resultYear.setText("2016");
    }
}

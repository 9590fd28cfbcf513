/*
 * Shows one Draw in the first cell of the Set for Life play list. The constructor looks up three
 * text views once. Binding writes "Draw " plus the draw number, the draw's day, and its
 * upper-cased day-month-year date. Each view is optional: when the inflated layout lacks an id,
 * that field is null and binding skips it.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

public class SetForLifePlayFirstCellFirstCellViewHolder extends ProductViewHolder<Draw> {
    private final TextView drawNumber;
    private final TextView drawDay;
    private final TextView drawDate;

    public SetForLifePlayFirstCellFirstCellViewHolder(View v) {
        super(v);
        this.drawNumber = (TextView) v.findViewById(R.id.text_draw_number);
        this.drawDay = (TextView) v.findViewById(R.id.text_draw_day);
        this.drawDate = (TextView) v.findViewById(R.id.text_draw_date);
    }

    @Override
    protected void doBindView(Draw model) {
        if (drawNumber != null) drawNumber.setText("Draw " + model.drawNumber);
        if (drawDay != null) drawDay.setText(DateTimeUtil.getDay(model.drawDate));
        // String.toUpperCase uses the device's default locale, so the whole formatted date,
        // including any month name, is upper-cased.
        if (drawDate != null) drawDate.setText(DateTimeUtil.getDayMonthYear(model.drawDate).toUpperCase());

    }
}

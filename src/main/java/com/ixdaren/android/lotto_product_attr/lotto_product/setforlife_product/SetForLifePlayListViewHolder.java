/*
 * Row holder that SetForLifeProductBase.getProductPlayViewHolder creates for each draw in the Set
 * for Life play list. It fills the same three optional text views, with the same text, as the
 * first-cell holder, so a change to one layout's binding usually needs matching here.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

public class SetForLifePlayListViewHolder extends ProductViewHolder<Draw> {
    private final TextView drawNumber;
    private final TextView drawDay;
    private final TextView drawDate;

    public SetForLifePlayListViewHolder(View v) {
        super(v);
        this.drawNumber = (TextView) v.findViewById(R.id.text_draw_number);
        this.drawDay = (TextView) v.findViewById(R.id.text_draw_day);
        this.drawDate = (TextView) v.findViewById(R.id.text_draw_date);
    }

    @Override
    protected void doBindView(Draw model) {
        // Each setter is guarded separately, so the row layout may omit any of the three ids
        // without failing.
        if (drawNumber != null) drawNumber.setText("Draw " + model.drawNumber);
        if (drawDay != null) drawDay.setText(DateTimeUtil.getDay(model.drawDate));
        if (drawDate != null) drawDate.setText(DateTimeUtil.getDayMonthYear(model.drawDate).toUpperCase());

    }
}

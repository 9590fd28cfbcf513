/*
 * Binds the top banner row for a draw result: the day, month and year from the draw date, and the
 * draw number, with no result balls. Views missing from the layout are skipped.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.view;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.R;

public class LuckyTopBannerResultViewHolder extends ProductViewHolder<DrawResult>
{
    private final TextView resultDay;
    private final TextView resultMonth;
    private final TextView resultYear;
    private final TextView resultDrawNumber;
    private String companyId;

    public LuckyTopBannerResultViewHolder(View itemView)
    {
        super(itemView);
        // These ids differ from the list row's, so this holder needs the top banner layout; with
        // another layout the views are null and are skipped.
        this.resultDay = itemView.findViewById(R.id.text_topbanner_result_day);
        this.resultMonth = itemView.findViewById(R.id.text_topbanner_result_month);
        this.resultYear = itemView.findViewById(R.id.text_topbanner_result_year);
        this.resultDrawNumber = itemView.findViewById(R.id.text_topbanner_result_drawnumber);

    }

    @Override
    protected void doBindView(DrawResult result)
    {
        // The company id is read again on every bind rather than once at construction.
        companyId = LottoHelper.getCompanyId();

        if (null != resultDay)
        {
            resultDay.setText(DateTimeUtil.getDayofMonth(result.drawDate));
        }

        if (null != resultDrawNumber)
        {
            // Same label form as the list rows, so draw number 57 shows as DRAW 57.
            resultDrawNumber.setText("DRAW " + result.drawNumber);
        }

        if (null != resultMonth)
        {
            resultMonth.setText(DateTimeUtil.getMonth(result.drawDate).toUpperCase());
        }

        if (null != resultYear)
        {
            resultYear.setText(DateTimeUtil.getYear(result.drawDate));
        }

    }
}

/*
 * Binds one draw result to a list row: the draw date split into day, month and year, the draw
 * number, and a strip of result balls. Each view is optional, so layouts missing a view still
 * bind. Subclasses choose the ball colours through the four abstract methods.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.LottoResultBalls;
import com.syretra.android.R;

/**
 * This is the view holder for the lucky lotto result list
 * <p>
 * Subclasses supply the ball colours for each type of product
 */
abstract public class LuckyResultListViewHolder extends ProductViewHolder<DrawResult>
{
    private final TextView resultDay;
    private final TextView resultMonth;
    private final TextView resultYear;
    private final TextView resultDrawNumber;
    private final LinearLayout layoutLottoBalls;
    public String companyId;

    public LuckyResultListViewHolder(View itemView)
    {
        super(itemView);
        this.resultDay = itemView.findViewById(R.id.text_result_day);
        this.resultMonth = itemView.findViewById(R.id.text_result_month);
        this.resultYear = itemView.findViewById(R.id.text_result_year);
        this.resultDrawNumber = itemView.findViewById(R.id.text_result_drawnumber);
        this.layoutLottoBalls = itemView.findViewById(R.id.layout_lotto_balls);
        // Read once, when the holder is built.
        companyId = LottoHelper.getCompanyId();
    }

    @Override
    protected void doBindView(DrawResult result)
    {

        if (null != resultDay)
        {
            resultDay.setText(DateTimeUtil.getDayofMonth(result.drawDate));
        }

        if (null != resultDrawNumber)
        {
            // Draw number 1234 shows as DRAW 1234.
            resultDrawNumber.setText("DRAW " + result.drawNumber);
        }

        if (null != resultMonth)
        {
            // The month text from DateTimeUtil is upper-cased before display.
            resultMonth.setText(DateTimeUtil.getMonth(result.drawDate).toUpperCase());
        }

        if (null != resultYear)
        {
            resultYear.setText(DateTimeUtil.getYear(result.drawDate));
        }

        if (null != layoutLottoBalls)
        {

            // Clearing first keeps a recycled row from stacking a second ball strip on top of the
            // previous one.
            layoutLottoBalls.removeAllViews();
            final LottoResultBalls lottoResultBalls = new LottoResultBalls();
            layoutLottoBalls.addView(lottoResultBalls.getView(itemView.getContext()));

            // Ball positions follow list order; with six primary numbers, setPrimaryBall gets
            // indices zero to five, each with the subclass's primary colours.
            for (int i = 0; i < result.primaryNumbers.size(); i++)
                lottoResultBalls.setPrimaryBall(i, result.primaryNumbers.get(i), getPrimaryBallTextColor(), getPrimaryBallColor());

            // Secondary balls are numbered from zero on their own, independent of the primary
            // count.
            for (int k = 0; k < result.secondaryNumbers.size(); k++)
                lottoResultBalls.setSecondaryBall(k, result.secondaryNumbers.get(k), getSeconderyBallTextColor(), getSeconderyBallColor());
        }
    }

    /**
     * Each getter returns a value passed straight to LottoResultBalls for every ball of its kind.
     */
    abstract protected int getPrimaryBallColor();

    abstract protected int getSeconderyBallColor();

    abstract protected int getPrimaryBallTextColor();

    abstract protected int getSeconderyBallTextColor();
}

/*
 * Fills one draw-result row from a DrawResult: the draw date split into day, upper-case month and
 * year, a "DRAW" label, and primary and secondary ball rows whose colours come from four abstract
 * getters that subclasses implement. The constructor looks up every view once, and doBindView then
 * fills them for each item. Views that the inflated layout does not contain are skipped. The row
 * gets a visible chevron and becomes clickable only when shouldShowResultDetails approves the
 * draw.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.lotto_ball_views.LottoBalls;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.LottoResultBalls;
import com.syretra.android.R;

/**
 * Base ProductViewHolder for draw result list items.
 * Binds the draw date, draw number and lotto balls; subclasses supply the ball colours.
 */

public abstract class ResultListViewHolder extends ProductViewHolder<DrawResult>{
    private final View rightArrow;
    private final View resultWrapper;
    /**
     * Field for a ball-result widget; no code in this class assigns or reads it.
     */
    private LottoResultBalls lottoResultBalls;
    private final LinearLayout layoutLottoBalls;
    private final TextView resultDay;
    private final TextView resultMonth;
    private final TextView resultYear;
    private final TextView resultDrawNumber;
    private LottoBalls primaryBalls;
    private LottoBalls secondaryBalls;
    /**
     * Company id, read once when the holder is built and exposed publicly; nothing in this class
     * reads it again.
     */
    public String companyId;

    public ResultListViewHolder(View itemView) {
        super(itemView);
        // The whole row is kept so that enableTouch and disableTouch can switch its clickability.
        resultWrapper = itemView;
        resultDay = (TextView) itemView.findViewById(R.id.text_result_day);
        resultMonth = (TextView) itemView.findViewById(R.id.text_result_month);
        resultYear = (TextView) itemView.findViewById(R.id.text_result_year);
        resultDrawNumber = (TextView) itemView.findViewById(R.id.text_result_drawnumber);
        rightArrow = itemView.findViewById(R.id.image_right_arrow);
        layoutLottoBalls = (LinearLayout) itemView.findViewById(R.id.layout_lotto_balls);
        // The ball views are looked up here but are drawn in doBindView only when the
        // layout_lotto_balls container exists.
        primaryBalls= (LottoBalls) itemView.findViewById(R.id.primary);
        secondaryBalls= (LottoBalls) itemView.findViewById(R.id.secondary);
        // Taken from LottoHelper at construction, so a holder keeps the company that was current
        // when it was created.
        companyId = LottoHelper.getCompanyId();
    }

    @Override
    protected void doBindView(DrawResult item) {
        DrawResult drawResult = item;
        // Each text field is optional, so a layout without one of these views still binds the
        // fields it does have.
        if (resultDay != null)
            resultDay.setText(DateTimeUtil.getDayofMonth(drawResult.drawDate));
        if (resultDrawNumber != null)
            resultDrawNumber.setText("DRAW " + drawResult.drawNumber);
        if (resultMonth != null)
            resultMonth.setText(DateTimeUtil.getMonth(drawResult.drawDate).toUpperCase());
        if (resultYear != null)
            resultYear.setText(DateTimeUtil.getYear(drawResult.drawDate));
        if(layoutLottoBalls != null){
 // Each colour getter returns a value that Syretra.getAndroidHelper().getColor resolves, and the
 // results are passed to setBalls as the text colour and then the ball colour.
 primaryBalls.setBalls(drawResult.primaryNumbers, Syretra.getAndroidHelper().getColor(getPrimaryBallTextColor()), Syretra.getAndroidHelper().getColor(getPrimaryBallColor()),  20);
 secondaryBalls.setBalls(drawResult.secondaryNumbers, Syretra.getAndroidHelper().getColor(getSeconderyBallTextColor()), Syretra.getAndroidHelper().getColor(getSeconderyBallColor()), 20);

        }

        // Visibility and clickability are reset on every bind, so a recycled row never keeps the
        // state of the previous draw.
        if (shouldShowResultDetails(drawResult)) {
            showChevron();
            enableTouch();
        } else {
            hideChevron();
            disableTouch();
        }
    }

    /**
     * Protected so that subclasses can change the rule; by default a draw qualifies only when it
     * is non-null and JavaUtil.isValidList accepts its dividends.
     */
    protected boolean shouldShowResultDetails(DrawResult draw) {
        return draw != null && JavaUtil.isValidList(draw.dividends);
    }


    protected abstract int getPrimaryBallColor();

    protected abstract int getPrimaryBallTextColor();

    protected abstract int getSeconderyBallColor();

    protected abstract int getSeconderyBallTextColor();

    private void showChevron() {
        if (rightArrow != null)
            rightArrow.setVisibility(View.VISIBLE);
    }

    private void hideChevron() {
        // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without details
        // stay aligned.
        if (rightArrow != null)
            rightArrow.setVisibility(View.INVISIBLE);
    }

    private void enableTouch() {
        if (resultWrapper != null)
            resultWrapper.setClickable(true);
    }

    private void disableTouch() {
        if (resultWrapper != null)
            resultWrapper.setClickable(false);
    }

}

/*
 * Fills one result-list row from a DrawResult, showing the draw number, the formatted draw date
 * and the product logo from the company theme. The row shows a chevron and becomes clickable only
 * when the result has dividends. Otherwise it hides the chevron and turns clicks off. Each view
 * may be absent from the layout and is then skipped.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto_product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.R;

public class LuckyLottoResultListViewHolder extends ProductViewHolder<DrawResult> {

    private final TextView drawNumber;
    private final TextView drawDate;
    private final ImageView luckyImage;
    /**
     * This is the whole item view, so toggling clickable affects the entire row.
     */
    private final View resultWrapper;
    private final View rightArrow;
    /**
     * Read once at construction and used on every bind to choose the theme factory.
     */
    public String companyId;


    public LuckyLottoResultListViewHolder(View itemView) {
        super(itemView);
        resultWrapper = itemView;
        drawNumber = (TextView) itemView.findViewById(R.id.text_draw_number);
        drawDate = (TextView) itemView.findViewById(R.id.text_date);
        luckyImage = (ImageView) itemView.findViewById(R.id.result_image_lucky);
        rightArrow = itemView.findViewById(R.id.image_right_arrow);
        companyId = LottoHelper.getCompanyId();
    }

    @Override
    protected void doBindView(DrawResult item) {
        if (drawNumber != null) {
            // For example, drawNumber 1234 gives "Draw 1234".
            String draw = "Draw " + item.drawNumber;
            drawNumber.setText(draw);
        }
        if (drawDate != null) {
            // The raw drawDate is handed to DateTimeUtil for display formatting.
            drawDate.setText(DateTimeUtil.getDayofWeekDayMonthYear2(item.drawDate));
        }

        if (luckyImage != null) {
            // The logo comes from the theme for the row's productId, and the productId doubles as
            // the accessibility description.
            LottoTheme lottoTheme = LottoThemeProvider.getCompanyThemeFactory(companyId)
                    .getProductThemeColor(item.productId);
            luckyImage.setImageResource(lottoTheme.getProductLogo());
            luckyImage.setContentDescription(item.productId);
        }

        // Both states are set explicitly on every bind, so a recycled holder never carries over
        // the previous row's chevron or clickability.
        if (shouldShowResultDetails(item)) {
            showChevron();
            enableTouch();
        } else {
            hideChevron();
            disableTouch();
        }
    }

    /**
     * A null item returns false before dividends are read. The method is protected so a subclass
     * can apply its own rule.
     */
    protected boolean shouldShowResultDetails(DrawResult item) {
        /**
         * Show the chevron and enable the touch listener on the view
         * only if there is any valid dividends available
         */
        return item != null && JavaUtil.isValidList(item.dividends);
    }

    private void showChevron() {
        View imgChevron = rightArrow;
        if (imgChevron != null) {
            imgChevron.setVisibility(View.VISIBLE);
        }
    }

    private void hideChevron() {
        View imgChevron = rightArrow;
        if (imgChevron != null) {
            // INVISIBLE keeps the chevron's space, so row content does not shift between rows with
            // and without details.
            imgChevron.setVisibility(View.INVISIBLE);
        }
    }

    private void enableTouch() {
        View resultCell = resultWrapper;
        if (resultCell != null) {
            // This changes only the clickable flag. Whatever handles the click is not set here.
            resultCell.setClickable(true);
        }
    }

    private void disableTouch() {
        View resultCell = resultWrapper;
        if (resultCell != null) {
            resultCell.setClickable(false);
        }
    }
}

/*
 * Fills one play-list row from a LuckyDraw. The row shows a header with the draw number, the
 * division-one jackpot with a superscript asterisk, and the product logo taken from the company
 * theme. Each view is looked up once in the constructor and may be absent from the inflated
 * layout. doBindView skips any view that is null, so one holder class can serve layouts that lack
 * some of these views.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto_product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.DisclaimerBuilder;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.LuckyDraw;
import com.syretra.android.R;

public class LuckyLottoPlayListViewHolder extends ProductViewHolder<LuckyDraw> {

    private final TextView drawNumber;
    private final TextView jackpotAmount;
    private final ImageView luckyImage;
    /**
     * Read once at construction and used on every bind to pick the theme factory. Because it is
     * public and not final, any later assignment takes effect on the next bind.
     */
    public String companyId;

    public LuckyLottoPlayListViewHolder(View itemView) {
        super(itemView);
        drawNumber = itemView.findViewById(R.id.text_draw_number);
        jackpotAmount = itemView.findViewById(R.id.text_jackpot);
        luckyImage = itemView.findViewById(R.id.play_image_lucky);
        companyId = LottoHelper.getCompanyId();
    }

    @Override
    protected void doBindView(LuckyDraw item) {

        // The null checks let layouts without a given view reuse this holder without crashing.
        if (drawNumber != null) {
            // For example, drawNumber 1234 gives "Current Jackpot (Draw 1234)".
            String draw = "Current Jackpot (Draw " + item.drawNumber + ")";
            drawNumber.setText(draw);
        }
        if (jackpotAmount != null) {
            // The product is resolved from each draw's own productId, so the division-one rule
            // used here matches the draw being shown.
            LottoProduct lctp = LottoProductProvider.getLottoProduct(item.productId);

            Double jAmount = lctp.getDivisionOneAmount(item);
            // A null amount hides the view with GONE, which also removes its space, so a row with
            // no jackpot does not keep a blank gap.
            if (jAmount != null) {
                jackpotAmount.setVisibility(View.VISIBLE);
                String jackpotAmountString = CurrencyUtil.formatCurrency(jAmount, 0, 0);
                // The appended asterisk is passed to DisclaimerBuilder to be raised as
                // superscript. It points to the disclaimer text, which opens with "*".
                jackpotAmountString = jackpotAmountString + "*";
                DisclaimerBuilder.setTextSuperscriptSymbols(jackpotAmount, jackpotAmountString);
            } else {
                jackpotAmount.setVisibility(View.GONE);
            }

        }
        if (luckyImage != null) {
            // The logo comes from the theme for this draw's productId under the captured
            // companyId. The productId also becomes the image's accessibility description.
            LottoTheme lottoTheme = LottoThemeProvider.getCompanyThemeFactory(companyId)
                    .getProductThemeColor(item.productId);
            luckyImage.setImageResource(lottoTheme.getProductLogo());
            luckyImage.setContentDescription(item.productId);
        }
    }
}

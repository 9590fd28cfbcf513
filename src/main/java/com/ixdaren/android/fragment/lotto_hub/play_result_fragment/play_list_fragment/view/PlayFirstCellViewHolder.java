package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.DisclaimerBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

/**
 * View holder for the first draw row of the play list. Unlike the regular row, once amount text is
 * shown it returns early and skips the IxdarenLotto jackpot highlight at the end.
 */
public class PlayFirstCellViewHolder extends ProductViewHolder<Draw> {

    private final TextView drawNumberTv;
    private final TextView drawDayTv;
    private final TextView drawDateTv;
    protected final TextView drawAmountTv;
    protected String companyId;
    protected String productId;
    private final LinearLayout cellLayout;

    public PlayFirstCellViewHolder(View itemView) {
        super(itemView);

        drawNumberTv = (TextView) itemView.findViewById(R.id.text_draw_number);
        drawDayTv = (TextView) itemView.findViewById(R.id.text_draw_day);
        drawDateTv = (TextView) itemView.findViewById(R.id.text_draw_date);
        drawAmountTv = (TextView) itemView.findViewById(R.id.text_draw_amount);
        cellLayout  = itemView.findViewById(R.id.view_holder_cell);

    }

    @Override
    protected void doBindView(final Draw draw) {
        // Both ids are stored before the cellLayout check because highLightBackgroundColor reads
        // them to pick the theme tint.
        companyId = LottoHelper.getCompanyId();
        productId = draw.productId;
        final DrawExt drawExt = DrawExt.buildInstanceFrom(draw);
        // Without the cell container nothing else is bound, not even the draw number or date
        // texts.
        if (cellLayout == null){
            return;
        }
        AndroidHelper.setTextIfNotNull(drawNumberTv, "Draw " + draw.drawNumber);
        AndroidHelper.setTextIfNotNull(drawDayTv, DateTimeUtil.getDay(draw.drawDate));
        AndroidHelper.setTextIfNotNull(drawDateTv,
                DateTimeUtil.getDayMonthYear(draw.drawDate).toUpperCase());

        if(drawAmountTv != null){

            String amountText;
            //If draw is Mon/Wed Lotto AND flag enabled, show MonWed jackpot amount, else show special text for other lottos
            if (Syretra.configManager.isSLRDivisionAmountEnabled() && drawExt.getProduct().isMonWedLotto()) {
                amountText = drawExt.buildJackpotForPlayListCurrentDraw();
            } else {
                amountText = LottoHelper.buildSpecialTextForDrawListFrom(draw);
            }

            // Holders are recycled, so the background is reset first; otherwise a tint from a
            // previously bound draw would stay.
            cellLayout.setBackgroundColor(Color.TRANSPARENT);
            // Non-empty amount text ends the bind here. The return skips the IxdarenLotto jackpot
            // highlight below.
            if(JavaUtil.isValidStr(amountText)) {
                doBindCellWith(draw, amountText);
                //For Mon/Wed lotto: highlight only double div or cashcade draws, for all other lottos highlight ALL draws
                if (Syretra.configManager.isSLRDivisionAmountEnabled() && drawExt.getProduct().isMonWedLotto()) {
                    if (drawExt.getDrawType().isAnyDoubleDiv() || drawExt.getDrawType().isAnyCashCade()) {
                        highLightBackgroundColor();
                    }
                } else {
                    highLightBackgroundColor();
                }
                return;
            } else {
                // With no amount text the amount view falls back to jackpot text, and the
                // IxdarenLotto highlight check below still runs.
                setupJackpotAmount(draw);
            }
        }

        // highlight IxdarenLotto jackpot draws
        if (drawExt.getProduct().isIxdarenLotto() && drawExt.isJackpotDrawType()) {
            highLightBackgroundColor();
        }

    }

    private void doBindCellWith(Draw draw, String amountText) {
        drawAmountTv.setVisibility(View.VISIBLE);
        DisclaimerBuilder.setTextSuperscriptSymbols(drawAmountTv, amountText);
    }

    protected void highLightBackgroundColor() {
        // The tint is a color resource id. It is resolved to a color int before being made
        // transparent, using this holder's companyId rather than the default company theme.
        int tint = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getTintColor();
        int transparentTint = LottoHelper.createTransparentColorValue(Syretra.getAndroidHelper().getColor(tint));
        cellLayout.setBackgroundColor(transparentTint);
    }

    private void setupJackpotAmount(Draw draw) {

        final DrawExt drawExt = DrawExt.buildInstanceFrom(draw);

        // An unknown division 1 amount hides the amount view entirely instead of showing jackpot
        // text.
        if (drawExt.draw.isDiv1Unknown) {
            AndroidHelper.dismissView(drawAmountTv);
            return;
        }
        AndroidHelper.showOrDismissTextIf(drawAmountTv,
                drawExt.buildJackpotForPlayList(
                        Syretra.configManager.isSLRDivisionAmountEnabled(),
                        false
                )
        );
    }



}

/*
 * Binds draw rows after the first: draw number, day and date, plus an optional amount line and a
 * tinted background. The amount line starts hidden and the background transparent, then amount
 * text is shown and highlighted when present. IxdarenLotto jackpot draws are highlighted and their
 * amount line is overwritten with jackpot text.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.DisclaimerBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

/**
 * View holder for draw rows after the first. Every row with amount text is highlighted, and
 * IxdarenLotto jackpot draws also get jackpot text.
 */
public class PlayListViewHolder extends ProductViewHolder<Draw> {

    private final TextView drawNumberTv;
    private final TextView drawDayTv;
    private final TextView drawDateTv;
    private final TextView drawAmountTv;
    private final LinearLayout viewHolderCell;

    protected String productId;

    public PlayListViewHolder(View itemView) {
        super(itemView);

        drawNumberTv = (TextView) itemView.findViewById(R.id.text_draw_number);
        drawDayTv = (TextView) itemView.findViewById(R.id.text_draw_day);
        drawDateTv = (TextView) itemView.findViewById(R.id.text_draw_date);
        drawAmountTv = (TextView) itemView.findViewById(R.id.text_draw_amount);
        viewHolderCell = (LinearLayout) itemView.findViewById(R.id.view_holder_cell);
    }

    @Override
    protected void doBindView(Draw data) {
        // productId is stored before the null check because highLightBackgroundColor reads it to
        // pick the tint.
        productId = data.productId;
        if (viewHolderCell == null){
            return;
        }
        final DrawExt drawExtended = DrawExt.buildInstanceFrom(data);
        AndroidHelper.setTextIfNotNull(drawNumberTv, "Draw " + data.drawNumber);
        AndroidHelper.setTextIfNotNull(drawDayTv, drawExtended.buildDrawDateDayStr());
        AndroidHelper.setTextIfNotNull(drawDateTv, drawExtended.buildDrawDateDayMonthYearUpperStr());

        if(this.drawAmountTv != null) {
            // Recycled holders may still show a previous draw's amount, so it is hidden until new
            // text is found.
            drawAmountTv.setVisibility(View.GONE);

            String amountText;
            //If draw is Mon/Wed Lotto AND flag enabled, show MonWed jackpot amount, else show special text for other lottos
            if (Syretra.configManager.isSLRDivisionAmountEnabled() && drawExtended.getProduct().isMonWedLotto()) {
                amountText = drawExtended.buildJackpotForPlayListFutureDraw();
            } else {
                amountText = LottoHelper.buildSpecialTextForDrawListFrom(data);
            }

            // The background is reset before any highlight, for the same recycling reason.
            viewHolderCell.setBackgroundColor(Color.TRANSPARENT);
            if (JavaUtil.isValidStr(amountText)) {
                showAmount(amountText);
                highLightBackgroundColor();
            }
        }

        // highlight IxdarenLotto jackpot draws and show their jackpot amount
        if (drawExtended.getProduct().isIxdarenLotto() && drawExtended.isJackpotDrawType()) {
            // This runs after the amount branch, so for IxdarenLotto jackpot draws the jackpot
            // text replaces any amount text set above.
            highLightBackgroundColor();
            if (this.drawAmountTv != null) {
                showAmount(drawExtended.buildJackpotForPlayList(Syretra.configManager.isSLRDivisionAmountEnabled(), false));
            }
        }
    }

    protected void highLightBackgroundColor() {
        // tint is a color resource id, resolved through getColor and then turned into a
        // transparent variant for the cell background.
        int tint = LottoHelper.getCompanyThemeFactory().getProductThemeColor(productId).getTintColor();
        int transparentTint = LottoHelper.createTransparentColorValue(Syretra.getAndroidHelper().getColor(tint));
        viewHolderCell.setBackgroundColor(transparentTint);
    }

    protected void showAmount(String amountText) {
        drawAmountTv.setVisibility(View.VISIBLE);
        DisclaimerBuilder.setTextSuperscriptSymbols(drawAmountTv, amountText);
    }


}

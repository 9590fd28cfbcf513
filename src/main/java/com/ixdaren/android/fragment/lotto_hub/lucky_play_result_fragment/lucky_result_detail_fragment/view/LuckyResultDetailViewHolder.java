/*
 * Binds one prize division row: a prize title, a line with the winner count and the amount per
 * winner, and either the ticket number or a clickable "view numbers" link. The number view's
 * default text colors and compound drawables are captured once at construction. A recycled row can
 * then be restored to that look after it has shown the other state.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.R;

public class LuckyResultDetailViewHolder extends ProductViewHolder<LuckyDivision> {

    private View wrapper;

    private TextView priceTitleText;
    private TextView priceDescText;
    private TextView winningNumText;

    /**
     * Captured only when the number view exists; getCompoundDrawables returns four entries (left,
     * top, right, bottom), and the bind restores them in that order.
     */
    private ColorStateList defaultNumColors;
    private Drawable[] defaultNumDrawables;

    public LuckyResultDetailViewHolder(View itemView) {
        super(itemView);

        this.wrapper = itemView;

        priceTitleText = itemView.findViewById(R.id.resultDetailCellTitle);
        priceDescText = itemView.findViewById(R.id.resultDetailListCellSubTitle);
        winningNumText = itemView.findViewById(R.id.winningNumberTextView);
        if (winningNumText != null) {
            defaultNumColors = winningNumText.getTextColors();
            defaultNumDrawables = winningNumText.getCompoundDrawables();
        }
    }

    @Override
    protected void doBindView(LuckyDivision division) {
        // The title is the ordinal form of the division number followed by " Prize".
        if (priceTitleText != null) {
            final String prizeIndex = JavaUtil.ordinal(division.division.division);
            priceTitleText.setText(prizeIndex + " Prize");
        }

        if (priceDescText != null) {
            final int prizeNumber = division.division.blocNumberOfWinners;
            // Only counts above 1 get the plural: 3 winners gives "3 Prizes of <amount> each",
            // while 1 or 0 gives "N Prize of <amount>" with no "each".
            priceDescText.setText(
                    "" + prizeNumber
                            + (prizeNumber > 1 ? " Prizes" : " Prize")
                            + " of "
                            + CurrencyUtil.formatCurrency(Double.valueOf(division.division.blocDividend), 0, 2)
                            + (prizeNumber > 1 ? " each" : "")
            );
        }

        if (winningNumText != null) {
            // Both branches set the text, color, drawables and clickability, because a recycled
            // holder may still show the other state. With a ticket number the row shows it plainly
            // and is not clickable. Otherwise it shows the link text in the link color with the
            // default drawables, and becomes clickable so a tap can reach the fragment's row
            // handler.
            if (JavaUtil.isValidStr(division.ticketNumber)) {
                winningNumText.setText(division.ticketNumber);
                winningNumText.setTextColor(defaultNumColors);
                winningNumText.setCompoundDrawables(null, null, null, null);
                disableTouch();
            } else {
                final String numbersText = itemView.getResources().getString(R.string.view_numbers_text);
                winningNumText.setText(numbersText);
                winningNumText.setCompoundDrawables(defaultNumDrawables[0], defaultNumDrawables[1],
                        defaultNumDrawables[2], defaultNumDrawables[3]);
                winningNumText.setTextColor(itemView.getResources().getColor(R.color.text_link_purple));
                enableTouch();
            }
        }
    }

    private void enableTouch() {
        if (this.wrapper != null) {
            this.wrapper.setClickable(true);
        }
    }

    private void disableTouch() {
        if (this.wrapper != null) {
            this.wrapper.setClickable(false);
        }
    }
}

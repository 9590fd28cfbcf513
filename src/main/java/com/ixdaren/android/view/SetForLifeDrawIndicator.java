/*
 * A compound view that inflates its indicator layout into itself when constructed. setData shows
 * the first and last draw of a run that starts at the given draw. The start row uses the draw's
 * own date and number, and the end row uses a derived end date and the number plus six. The
 * caption is chosen by product type. A null draw leaves every field as it was.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

public class SetForLifeDrawIndicator extends LinearLayout {
    public SetForLifeDrawIndicator(Context context) {
        super(context);
        init();
    }

    public SetForLifeDrawIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SetForLifeDrawIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setData(Draw draw) {

        TextView start_draw_date = (TextView)findViewById(R.id.text_start_draw_date);

        TextView start_draw_number = (TextView)findViewById(R.id.text_start_draw_number);

        TextView end_draw_date = (TextView)findViewById(R.id.text_end_draw_date);

        TextView end_draw_number = (TextView)findViewById(R.id.text_end_draw_number);

        TextView caption = (TextView)findViewById(R.id.captionText);

        if(draw != null) {
            start_draw_date.setText(DateTimeUtil.getDayofWeekDayMonthYearWithMonthCapital(draw.drawDate));
            start_draw_number.setText("Draw "+draw.drawNumber);

            end_draw_date.setText(DateTimeUtil.getSetForLifeDrawEndDate(draw.drawDate));
            // For draw 1000 this shows "Draw 1006", so the run spans seven draws including the
            // first.
            end_draw_number.setText("Draw "+(draw.drawNumber + 6));

            // The product type is resolved from the draw's productId; only the 744 variant gets
            // its own caption.
            if(LottoProductProvider.ProductType.valueOfWithFailSafe(draw.productId).isSetForLife744()) {
                caption.setText(R.string.indicator_caption_sfl744);
            } else {
                caption.setText(R.string.indicator_caption_sfl);
            }
        }
    }

    private void init() {
        // Uses this view as the root, so the layout's children attach to it directly; each
        // constructor calls this, and the lookups in setData depend on it.
        inflate(getContext(), R.layout.mtp_setforlife_indicator, this);
    }
}

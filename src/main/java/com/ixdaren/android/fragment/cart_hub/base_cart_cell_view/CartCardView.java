/*
 * Card view for cart cells; every constructor applies one fixed look: compat padding on,
 * corner-overlap prevention off, no content padding, and elevation 5 as both current and maximum.
 */
package com.ixdaren.android.fragment.cart_hub.base_cart_cell_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class CartCardView extends CardView {

    public CartCardView(Context context) {
        super(context);
        initLayout();
    }

    public CartCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public CartCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setUseCompatPadding(true);
        setPreventCornerOverlap(false);
        setContentPadding(0, 0, 0, 0);
        setMaxCardElevation(5);
        setCardElevation(5);
    }
}

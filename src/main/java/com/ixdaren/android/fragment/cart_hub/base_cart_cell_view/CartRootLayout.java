/*
 * Vertical LinearLayout used as a cart cell root. All four constructors call initLayout, so
 * creation from code or from XML inflation ends with the same setup.
 */
package com.ixdaren.android.fragment.cart_hub.base_cart_cell_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CartRootLayout extends LinearLayout {
    public CartRootLayout(Context context) {
        super(context);
        initLayout();
    }

    public CartRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public CartRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public CartRootLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void initLayout() {
        // Sets its own params to full width and content height. A parent that later assigns its
        // own layout params replaces these.
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
    }
}

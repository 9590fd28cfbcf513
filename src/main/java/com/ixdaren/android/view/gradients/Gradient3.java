/*
 * A fixed six-colour linear gradient with square corners; the public constructor passes a radius
 * of 0, so the base class applies no corner rounding.
 */
package com.ixdaren.android.view.gradients;

import android.graphics.Color;

public class Gradient3 extends LinearGradientDrawable {

    public Gradient3() {
        this(0);
    }

    private Gradient3(int cornerRadius) {
        super( new int[]{
                        Color.parseColor("#4A59A2"), Color.parseColor("#406AAE"), Color.parseColor("#3073B5"),
                        Color.parseColor("#3277B6"), Color.parseColor("#4193BC"), Color.parseColor("#60B9AB")},

                new float[]{0.00f, 0.18f, 0.31f, 0.43f, 0.56f, 1.00f}, cornerRadius);
    }
}

/*
 * Builds an oval drawable filled with a two-colour gradient running from top-left to bottom-right,
 * either from two colour strings, which are kept in public fields, or from a ready colour array.
 */
package com.ixdaren.android.view.gradients;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class CustomDrawable extends GradientDrawable {

    public String startColor;
    public String endColor;

    public CustomDrawable(String startColor, String endColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour fails here at construction.
        super(Orientation.TL_BR, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        setShape(GradientDrawable.OVAL);

        this.startColor = startColor;
        this.endColor = endColor;
    }

    public CustomDrawable(int[] colors) {
        super(Orientation.TL_BR, colors);
        setShape(GradientDrawable.OVAL);
    }
}

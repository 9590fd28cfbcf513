/*
 * Builds a rectangle filled with a two-colour gradient from top-left to bottom-right, with a
 * 100-pixel corner radius; the colour strings it was built from are kept in public fields.
 */
package com.ixdaren.android.view.gradients;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class GradientButtonDrawable extends GradientDrawable {

    public String startColor;
    public String endColor;

    public GradientButtonDrawable(String startColor, String endColor) {
        // Color.parseColor throws IllegalArgumentException on an unparsable string, so
        // construction fails rather than drawing a default colour.
        super(Orientation.TL_BR, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        setShape(GradientDrawable.RECTANGLE);
        setCornerRadius(100.0f);

        this.startColor = startColor;
        this.endColor = endColor;
    }
}

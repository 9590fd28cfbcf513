/*
 * A fixed five-colour linear gradient; each colour pairs with the offset at the same index, and
 * the caller picks the corner radius.
 */
package com.ixdaren.android.view.gradients;

import android.graphics.Color;

public class Gradient1 extends LinearGradientDrawable {

    public Gradient1(int cornerRadius) {
        super( new int[]{
                        Color.parseColor("#EDA747"), Color.parseColor("#E1723D"), Color.parseColor("#DC5540"),
                        Color.parseColor("#CF4E69"), Color.parseColor("#AA4789")},

                new float[]{0.00f, 0.18f, 0.34f, 0.55f, 1.00f}, cornerRadius);
    }
}

/*
 * A fixed five-colour linear gradient with square corners: the public constructor passes a radius
 * of 0, which the base class leaves unapplied.
 */
package com.ixdaren.android.view.gradients;

import android.graphics.Color;

public class Gradient2 extends LinearGradientDrawable {

    public Gradient2() {
        this(0);
    }

    private Gradient2(int cornerRadius) {
        super( new int[]{
                        Color.parseColor("#DD5D3D"), Color.parseColor("#D55058"), Color.parseColor("#BC4A86"),
                        Color.parseColor("#68529B"), Color.parseColor("#525DA3")},

                new float[]{0.00f, 0.18f, 0.34f, 0.54f, 1.00f}, cornerRadius);
    }
}

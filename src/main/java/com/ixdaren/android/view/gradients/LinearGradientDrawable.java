/*
 * A rectangle drawable painted by a linear gradient shader that is rebuilt for every new size, so
 * the gradient always spans the current bounds from the top-left to the bottom-right corner.
 * Callers give the colours and their stop offsets, and the public constructor fixes the
 * orientation and repeat tiling.
 */
package com.ixdaren.android.view.gradients;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class LinearGradientDrawable extends PaintDrawable {

    public enum Orientation {
        BL_TR, BOTTOM_TOP, BR_TL, LEFT_RIGHT, RIGHT_LEFT, TL_BR, TOP_BOTTOM, TR_BL
    }

    private LinearGradientDrawable(final Orientation orientation, final int[] colors, final float[] positions, final Shader.TileMode tile, final int cornerRadius) {
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Every orientation gets the same line across the current bounds, so the
                // orientation value does not change the result.
                switch (orientation) {
                    case TL_BR:
                        return new LinearGradient(0, 0, width, height, colors, positions, tile);
                    default:
                        return new LinearGradient(0, 0, width, height, colors, positions, tile);
                }
            }
        };

        setShape(new RectShape());
        setShaderFactory(shaderFactory);

        // A radius of 0 or less leaves the corners square, which is how Gradient2 and Gradient3
        // get square corners.
        if (cornerRadius > 0) {
            setCornerRadius(cornerRadius);
        }
    }

    public LinearGradientDrawable(final int[] colors, final float[] positions, final int cornerRadius) {
        this(Orientation.TL_BR, colors, positions, Shader.TileMode.REPEAT, cornerRadius);
    }
}

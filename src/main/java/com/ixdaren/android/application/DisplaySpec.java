/*
 * Records a display's size in pixels and in inches, dividing each pixel dimension by its physical
 * dpi. For example, 1080 px at 420 xdpi gives about 2.57 inches.
 */
package com.ixdaren.android.application;

import android.util.DisplayMetrics;

public class DisplaySpec {
    public DisplaySpec(final DisplayMetrics metrics) {
        widthInch = metrics.widthPixels / metrics.xdpi;
        heightInch = metrics.heightPixels / metrics.ydpi;
        widthPx = metrics.widthPixels;
        heightPx = metrics.heightPixels;
    }

    public final float widthInch;
    public final float heightInch;

    public final int widthPx;
    public final int heightPx;
}

/*
 * Shared Interpolator constants, each built by PathInterpolatorCompat.create from a cubic Bézier
 * curve that runs from (0,0) to (1,1). The four arguments are the two control points, (x1, y1) and
 * (x2, y2). "In" curves keep y low early, "Out" curves raise it early, and "InOut" curves do both,
 * giving an S shape. Only the Back curves use y values outside 0 to 1, which makes the motion dip
 * below the start or pass the target. AnimationUtil.slideUpToVisible uses easeOutBack.
 */
package com.ixdaren.android.animation;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class InterpolatorEasingConstant {


    /**
     * Each field is built once when the class loads, and the same instance is shared by every
     * animation that uses it.
     */
    public final static Interpolator easeInSine = PathInterpolatorCompat.create(0.470f, 0.000f, 0.745f, 0.715f);
    public final static Interpolator easeOutSine = PathInterpolatorCompat.create(0.390f, 0.575f, 0.565f, 1.000f);
    public final static Interpolator easeInOutSine = PathInterpolatorCompat.create(0.445f, 0.050f, 0.550f, 0.950f);
    public final static Interpolator easeInQuad = PathInterpolatorCompat.create(0.550f, 0.085f, 0.680f, 0.530f);
    public final static Interpolator easeOutQuad = PathInterpolatorCompat.create(0.250f, 0.460f, 0.450f, 0.940f);
    public final static Interpolator easeInOutQuad = PathInterpolatorCompat.create(0.455f, 0.030f, 0.515f, 0.955f);
    public final static Interpolator easeInCubic = PathInterpolatorCompat.create(0.550f, 0.055f, 0.675f, 0.190f);
    public final static Interpolator easeOutCubic = PathInterpolatorCompat.create(0.215f, 0.610f, 0.355f, 1.000f);
    public final static Interpolator easeInOutCubic = PathInterpolatorCompat.create(0.645f, 0.045f, 0.355f, 1.000f);
    public final static Interpolator easeInQuart = PathInterpolatorCompat.create(0.895f, 0.030f, 0.685f, 0.220f);
    public final static Interpolator easeOutQuart = PathInterpolatorCompat.create(0.165f, 0.840f, 0.440f, 1.000f);
    public final static Interpolator easeInOutQuart = PathInterpolatorCompat.create(0.770f, 0.000f, 0.175f, 1.000f);
    public final static Interpolator easeInQuint = PathInterpolatorCompat.create(0.755f, 0.050f, 0.855f, 0.060f);
    public final static Interpolator easeOutQuint = PathInterpolatorCompat.create(0.230f, 1.000f, 0.320f, 1.000f);
    public final static Interpolator easeInOutQuint = PathInterpolatorCompat.create(0.860f, 0.000f, 0.070f, 1.000f);
    public final static Interpolator easeInExpo = PathInterpolatorCompat.create(0.950f, 0.050f, 0.795f, 0.035f);
    public final static Interpolator easeOutExpo = PathInterpolatorCompat.create(0.190f, 1.000f, 0.220f, 1.000f);
    /**
     * Control points at the extremes, (1,0) and (0,1), give the steepest S curve here: almost flat
     * at both ends, with nearly all the change near the middle.
     */
    public final static Interpolator easeInOutExpo = PathInterpolatorCompat.create(1.000f, 0.000f, 0.000f, 1.000f);
    public final static Interpolator easeInCirc = PathInterpolatorCompat.create(0.600f, 0.040f, 0.980f, 0.335f);
    public final static Interpolator easeOutCirc = PathInterpolatorCompat.create(0.075f, 0.820f, 0.165f, 1.000f);
    public final static Interpolator easeInOutCirc = PathInterpolatorCompat.create(0.785f, 0.135f, 0.150f, 0.860f);



    //Pulls back below the start value before moving on to the target value.
    public final static Interpolator easeInBack = PathInterpolatorCompat.create(0.600f, -0.280f, 0.735f, 0.045f);

    //Allows the movement to start from a value, overshoot, then return to target value.
    public final static Interpolator easeOutBack = PathInterpolatorCompat.create(0.175f, 0.885f, 0.320f, 1.275f);

    //Pulls back at the start and overshoots at the end before settling on the target value.
    public final static Interpolator easeInOutBack = PathInterpolatorCompat.create(0.680f, -0.550f, 0.265f, 1.550f);


}

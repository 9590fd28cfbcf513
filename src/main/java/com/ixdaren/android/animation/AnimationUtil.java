/*
 * Static helpers that animate views in three ways: legacy Animation subclasses that change layout
 * height frame by frame, a ValueAnimator that does the same, and ViewPropertyAnimator fades and
 * slides. Expand variants first measure the view for a target height, then grow layout params from
 * 0 or 1 px toward it. Several derive duration from height in dp, so taller views take longer.
 * Views are hidden or shown through visibility, which is set before the animation starts.
 */
package com.ixdaren.android.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

/**
 *  Collection of useful methods for animating views
 */
public class AnimationUtil {

    /**
     * Each frame writes the animated int into layoutParams.height and reassigns the params, which
     * requests a new layout. The caller sets duration and calls start.
     */
    private static ValueAnimator slideAnimator(final View view, int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * The view's parent must be a non-null View, because its width and padding bound the
     * measurement.
     */
    public static void expandWithAnimator(final View view, int duration) {
        view.setVisibility(View.VISIBLE);
        final View parent = (View) view.getParent();
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures within the parent's inner width and with an unspecified height to get the
        // natural height, then grows from 0 to it.
        view.measure(widthSpec, heightSpec);

        // The final height stays at the measured pixel value rather than WRAP_CONTENT, so later
        // content changes do not resize the view.
        ValueAnimator mAnimator = slideAnimator(view, 0, view.getMeasuredHeight());
        mAnimator.setDuration(duration);
        mAnimator.start();
    }




    /**
     * The height starts at 1 px. Each frame sets it to targetHeight times the interpolated time,
     * for example 0.5 × 400 = 200 px, and at the final frame (time 1) it switches to WRAP_CONTENT
     * so the view can size itself afterward.
     */
    public static void expand(final View v, final int targetHeight, final int duration) {
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);
        v.startAnimation(a);
    }

    public static void expand(final View v) {
        // The measured height becomes the target. The duration comes from converting it to dp, for
        // example 450 px at density 3.0 gives 150 ms.
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Measures the view with its width capped at the default display width and no height limit,
     * returning the natural height. Display.getSize is used from API 13 on, and the older getWidth
     * below that.
     */
    private static int getTargetHeightWithinScreenWidth(View view) {

        int screen_maxWidth = 0;
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            screen_maxWidth = size.x;
        } else {
            screen_maxWidth = display.getWidth();
        }

        final int widthSpec = View.MeasureSpec.makeMeasureSpec(screen_maxWidth, View.MeasureSpec.AT_MOST);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);

        return view.getMeasuredHeight();
    }

    public static void collapse(final View v) {
        // Uses the last measured height, so the view must already have been laid out; an
        // unmeasured view gives 0, which means a zero-length animation.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the view becomes GONE instead of getting height 0, and its
                // layout params keep the last intermediate height. For example, with 300 px at
                // time 0.5 the height is 300 − 150 = 150 px.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    /**
     * Runs only the 600 ms alpha fade from fadeInToVisible; no interpolator is set here.
     */
    public static void fadeInEaseOutBack(View view){
        int duration = 600;
        fadeInToVisible(view, duration);
    }

    public static void fadeInToVisible(final View view, final int duration) {
        if (view != null) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            // ViewPropertyAnimator starts on its own on the next frame, so no start call is
            // needed.
            view.animate().alpha(1f).setDuration(duration);
        }
    }

    public static void fadeOutToInvisible(final View view, final int duration) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
        fadeOut(view, duration);
    }

    private static void fadeOut(final View view, final int duration) {
        view.animate().alpha(0f).setDuration(duration);
    }

    public static void fadeOutToGone(final View view, final int duration) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
        fadeOut(view, duration);
    }

    public static void slideUp(final View view) {
        int duration = 300;
        slideUpToVisible(view, duration);
    }


    public static void slideUpToVisible(final View view, final int duration) {
        if (view != null) {

            // The view starts 100 px below its resting place and moves up by 100 to translation 0.
            // easeOutBack overshoots past 0 before settling.
            view.setTranslationY(100);
            view.setVisibility(View.VISIBLE);

            view.animate()
                    .translationYBy(-100)
                    .setInterpolator(InterpolatorEasingConstant.easeOutBack)
                    .setDuration(duration);
        }
    }

    public static void slideDownToVisible(final View view, final int duration) {
        if (view != null) {

            // The mirror of slideUpToVisible, starting 100 px above. No interpolator is set, so
            // the animator's default is used.
            view.setTranslationY(-100);
            view.setVisibility(View.VISIBLE);

            view.animate()
                    .translationYBy(100)
                    .setDuration(duration);
        }
    }

    public static void expandWithinWidth(final View view, int maxWidth) {
        int targetHeight = 0;

        // A maxWidth of 1 or less falls back to measuring against the screen width.
        if (maxWidth > 1) {
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            targetHeight = view.getMeasuredHeight();

        } else {
            targetHeight = getTargetHeightWithinScreenWidth(view);
        }

        // The cast applies before doubling, so 300 px at density 2.0 gives (int)150 × 2 = 300 ms,
        // which is half the 1 dp/ms rate of expand(View).
        int duration = (int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density) * 2;

        expand(view, targetHeight, duration);

    }

    public static void expandHeightAndWidth(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        final int targetWidth = v.getMeasuredWidth();

        // Both dimensions grow together from the measured size and switch to WRAP_CONTENT on the
        // final frame. The duration follows height alone.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.LayoutParams viewLayoutParams = v.getLayoutParams();
                viewLayoutParams.height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targetHeight * interpolatedTime);
                viewLayoutParams.width = interpolatedTime != 1 ? (int)(targetWidth * interpolatedTime) : ViewGroup.LayoutParams.WRAP_CONTENT;
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public static void scaleUpPivotTopCentre(final View view, final int duration){
        // Scales from 0 to full size about a pivot at the horizontal centre and top edge.
        // fillAfter keeps the final scale, and tension 0.7 gives a slight overshoot.
        final Animation a = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        a.setFillAfter(true);
        a.setDuration(duration);
        a.setInterpolator(new OvershootInterpolator(0.7f));
        view.startAnimation(a);
    }
}

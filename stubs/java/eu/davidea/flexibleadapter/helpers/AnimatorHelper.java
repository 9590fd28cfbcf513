// Stand-in for FlexibleAdapter (eu.davidea, no fitting version served): animators for items
// scrolling into view.
package eu.davidea.flexibleadapter.helpers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;

public final class AnimatorHelper {

    private AnimatorHelper() {
    }

    /** Adds animators scaling the view from scaleFrom up to its full size. */
    public static void scaleAnimator(List<Animator> animators, View view, float scaleFrom) {
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, scaleFrom, 1f));
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleFrom, 1f));
    }
}

package com.ixdaren.android.animation;

import android.view.animation.Animation;

/**
 * View animation listener whose callbacks do nothing; callers override only the ones they need.
 */
public abstract class LottoAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

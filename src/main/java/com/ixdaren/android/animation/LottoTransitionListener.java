package com.ixdaren.android.animation;

import android.transition.Transition;

/**
 * Transition listener whose callbacks do nothing; callers override only the ones they need.
 */
public abstract class LottoTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}

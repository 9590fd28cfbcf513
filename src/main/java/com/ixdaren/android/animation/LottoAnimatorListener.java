package com.ixdaren.android.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks do nothing; callers override only the ones they need.
 */
public abstract class LottoAnimatorListener extends AnimatorListenerAdapter {
}

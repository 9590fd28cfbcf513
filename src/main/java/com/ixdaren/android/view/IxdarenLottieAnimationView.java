/*
 * Subclasses the Lottie animation view without adding any behaviour. Each of its three
 * constructors passes its arguments straight to the matching superclass constructor, so the view
 * can be created in code or inflated from layout XML with attributes and a default style.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class IxdarenLottieAnimationView extends LottieAnimationView {
    public IxdarenLottieAnimationView(Context context) {
        super(context);
    }

    public IxdarenLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxdarenLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

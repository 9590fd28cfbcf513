/*
 * LinearLayout that claims every touch gesture before its children see it.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LottoBallWidgetLinerLayout extends LinearLayout {

    public LottoBallWidgetLinerLayout(Context context) {
        super(context);
    }

    public LottoBallWidgetLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottoBallWidgetLinerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event means child views never get touches. The events go to
        // this layout's own onTouchEvent.
        return true;
    }
}

package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through setCurrentItem: swipes are neither intercepted nor
 * handled.
 */
public class NotScrollableViewPager extends ViewPager {

  public NotScrollableViewPager(Context context) {
    super(context);
  }

  public NotScrollableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }
}

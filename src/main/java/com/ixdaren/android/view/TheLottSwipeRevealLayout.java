/*
 * Wraps SwipeRevealLayout so that a move reaches the parent's swipe handling only once the finger
 * has travelled more than 20 pixels along x from where the touch began; shorter moves are dropped.
 * onTouchEvent and onInterceptTouchEvent each keep their own start x, which is set on DOWN and
 * reset on UP or CANCEL. Both use checkShouldSwipe for the threshold test.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TheLottSwipeRevealLayout extends SwipeRevealLayout {

  private float startX;
  private float startInterceptX;

  /**
   * Set by each MOVE in onTouchEvent and read on UP or CANCEL, so the last move decides how the
   * gesture ends.
   */
  private boolean shouldSwipe = false;
  /**
   * Distance along x, in the same pixel units as MotionEvent.getX, that a move must exceed.
   */
  private static final int SWIPE_SLOPE = 20;

  private void init() {
    shouldSwipe = false;
  }

  public TheLottSwipeRevealLayout(Context context) {
    super(context);
    init();
  }

  public TheLottSwipeRevealLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TheLottSwipeRevealLayout(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        startX = ev.getX();
        return super.onTouchEvent(ev);
      }
      case MotionEvent.ACTION_MOVE: {
        // Recomputed on every move from the down position, so going back near the start turns it
        // off again: start 100, current 125 gives 25 > 20, true; current 115 gives false.
        shouldSwipe = checkShouldSwipe(ev.getX(), startX);

        if (shouldSwipe) {
          return super.onTouchEvent(ev);
        } else {
          // The move is dropped without the parent seeing it.
          return false;
        }
      }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        startX = 0;

        // A gesture that never passed the threshold consumes UP here, so the parent never receives
        // it.
        if (!shouldSwipe) {
          return true;
        }

        return super.onTouchEvent(ev);
      }
      default:
        return super.onTouchEvent(ev);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch(ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        startInterceptX = ev.getX();
        return super.onInterceptTouchEvent(ev);
      }
      case MotionEvent.ACTION_MOVE: {
        // Same threshold, measured from the separate start x recorded on the intercept path.
        if (checkShouldSwipe(ev.getX(), startInterceptX)) {
          return super.onInterceptTouchEvent(ev);
        } else {
          // Not intercepted, so children keep receiving this move.
          return false;
        }
      }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        startInterceptX = 0;
        return super.onInterceptTouchEvent(ev);
      }
    }

    return super.onInterceptTouchEvent(ev);
  }

  /**
   * Uses the absolute difference so left and right swipes both count.
   */
  private boolean checkShouldSwipe(float currX, float startX) {
    return Math.abs(currX - startX) > SWIPE_SLOPE;
  }
}

/*
 * Places a secondary child against the right padding edge and a main child over it at the left
 * padding edge, and lets the main child slide left by up to the secondary child's width. A
 * ViewDragHelper with the inner callback captures only the main view, clamps it between the closed
 * and open positions, and settles it at one of them on release, with computeScroll driving each
 * frame. open and close either jump or use the same helper's smooth slide. isOpen, updated through
 * setOpen, tells onLayout where to place the main view and triggers onOpened or onClosed when it
 * changes.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Row with two children: the first is the secondary view lying at the right edge, the second is
 * the main view on top of it. Dragging the main view to the left reveals the secondary view.
 */
public class SwipeRevealLayout extends ViewGroup {

  public interface SwipeListener {
    void onClosed(SwipeRevealLayout view);

    void onOpened(SwipeRevealLayout view);

    void onSlide(SwipeRevealLayout view, float slideOffset);
  }

  private final ViewDragHelper dragHelper;
  private View mainView;
  private View secondaryView;
  private SwipeListener swipeListener;
  /**
   * Read by onLayout so a relayout keeps the main view at the position it was left in.
   */
  private boolean isOpen = false;

  public SwipeRevealLayout(Context context) {
    this(context, null);
  }

  public SwipeRevealLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
  }

  public void setSwipeListener(SwipeListener listener) {
    swipeListener = listener;
  }

  public boolean isOpened() {
    return isOpen;
  }

  public void open(boolean animation) {
    moveTo(true, animation);
  }

  public void close(boolean animation) {
    moveTo(false, animation);
  }

  private void moveTo(boolean open, boolean animation) {
    if (mainView == null) {
      return;
    }
    int left = open ? openLeft() : closedLeft();
    // With animation off or a view not yet laid out (width 0), the else branch moves the view at
    // once.
    if (animation && getWidth() > 0) {
      // A true result means a slide has started, and setOpen then waits for onViewDragStateChanged
      // at the end of it; false means no slide started, so the code falls through to setOpen now.
      if (dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop())) {
        ViewCompat.postInvalidateOnAnimation(this);
        return;
      }
    } else {
      // Stops any slide in progress so it cannot keep moving the view after this direct offset.
      dragHelper.abort();
      mainView.offsetLeftAndRight(left - mainView.getLeft());
    }
    setOpen(open);
  }

  private int closedLeft() {
    return getPaddingLeft();
  }

  private int openLeft() {
    // Open position is left of closed by the secondary width, e.g. padding 0 and width 120 gives
    // -120; without a secondary view both positions are equal.
    return closedLeft() - (secondaryView != null ? secondaryView.getWidth() : 0);
  }

  private void setOpen(boolean open) {
    boolean changed = open != isOpen;
    isOpen = open;
    if (changed && swipeListener != null) {
      if (open) {
        swipeListener.onOpened(this);
      } else {
        swipeListener.onClosed(this);
      }
    }
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    // Runs on each added child: with two or more children the first is secondary, and the last is
    // the main view; a single child leaves no secondary view and tryCaptureView then refuses
    // drags.
    secondaryView = getChildCount() >= 2 ? getChildAt(0) : null;
    mainView = getChildAt(getChildCount() - 1);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = 0;
    int height = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      width = Math.max(width, child.getMeasuredWidth());
      height = Math.max(height, child.getMeasuredHeight());
    }
    // Children overlap, so the size is the largest child plus padding.
    width += getPaddingLeft() + getPaddingRight();
    height += getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int top = getPaddingTop();
    if (secondaryView != null) {
      // Right edge in this layout's own coordinates: its width minus right padding.
      int right = r - l - getPaddingRight();
      secondaryView.layout(right - secondaryView.getMeasuredWidth(), top, right,
          top + secondaryView.getMeasuredHeight());
    }
    if (mainView != null) {
      // Same offset as openLeft, but taken from the secondary view's measured width.
      int left = isOpen ? closedLeft() - (secondaryView != null ? secondaryView.getMeasuredWidth() : 0)
          : closedLeft();
      mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return dragHelper.shouldInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    dragHelper.processTouchEvent(ev);
    // Returning true keeps the rest of the gesture coming to the helper.
    return true;
  }

  @Override
  public void computeScroll() {
    // Advances a slide by one frame; true means it is still moving, so another frame is posted.
    if (dragHelper.continueSettling(true)) {
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  private class DragCallback extends ViewDragHelper.Callback {
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
      return child == mainView && secondaryView != null;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
      // Keeps the main view's left between openLeft and closedLeft.
      return Math.max(openLeft(), Math.min(left, closedLeft()));
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
      // Returning the current top locks vertical movement.
      return child.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
      // A nonzero range lets the helper start horizontal drags; with no secondary view it is 0.
      return secondaryView != null ? secondaryView.getWidth() : 0;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
      int halfWay = (closedLeft() + openLeft()) / 2;
      // A leftward fling opens and a rightward one closes; with no speed the position decides,
      // e.g. closed 0 and open -120 give halfway -60, so a release at -80 opens.
      boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < halfWay);
      dragHelper.settleCapturedViewAt(open ? openLeft() : closedLeft(), releasedChild.getTop());
      ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
      int range = closedLeft() - openLeft();
      if (swipeListener != null && range > 0) {
        // Offset runs from 0 closed to 1 open: left -60 over a range of 120 reports 0.5.
        swipeListener.onSlide(SwipeRevealLayout.this, (float) (closedLeft() - left) / range);
      }
    }

    @Override
    public void onViewDragStateChanged(int state) {
      if (state == ViewDragHelper.STATE_IDLE && mainView != null) {
        // When dragging or settling stops, the layout counts as open only if the main view rests
        // exactly at openLeft and that differs from closedLeft, so a layout with nothing to reveal
        // never reports open.
        setOpen(mainView.getLeft() == openLeft() && openLeft() != closedLeft());
      }
    }
  }
}

/*
 * Draws a vertical wheel of data items, seven rows tall, where scrollY in pixels decides which
 * item sits in the middle row. While dragging, touch events move scrollY directly. On release an
 * OverScroller fling starts, its end point is snapped to a whole row, and computeScroll steps
 * scrollY along it each frame. When the scroller finishes, computeScroll rounds to a row, maps it
 * to a data index through indexFor, which wraps when cyclic, and notifies both listeners.
 * setSelectedItemPosition jumps without animation and stops any fling.
 */
package com.ixdaren.android.view.wheel_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items (shown by toString) with the current item in the middle row. The wheel
 * is dragged or flung and always settles on an item; it then reports OnItemSelectedListener and
 * OnWheelChangeListener.onWheelSelected. Scroll states: 0 idle, 1 dragging, 2 settling.
 */
public class WheelPicker extends View implements IDebug {

  public static final int SCROLL_STATE_IDLE = 0;
  public static final int SCROLL_STATE_DRAGGING = 1;
  public static final int SCROLL_STATE_SCROLLING = 2;
  /**
   * Used only by onMeasure to ask for a height of seven rows.
   */
  private static final int VISIBLE_ITEMS = 7;

  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  public interface OnWheelChangeListener {
    void onWheelScrolled(int offset);

    void onWheelSelected(int position);

    void onWheelScrollStateChanged(int state);
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final OverScroller scroller;
  private List data = new ArrayList();
  private boolean cyclic = false;
  private boolean debug = false;
  /** Scroll in pixels: item i sits in the middle row when scrollY == i * itemHeight. */
  private int scrollY = 0;
  /**
   * Row pitch, 1.6 times the text line height, fixed in the constructor from the 20 dp text size;
   * setTypeface does not change it.
   */
  private int itemHeight;
  private int currentItemPosition = 0;
  private int scrollState = SCROLL_STATE_IDLE;
  private float lastY;
  private VelocityTracker velocityTracker;
  private OnItemSelectedListener onItemSelectedListener;
  private OnWheelChangeListener onWheelChangeListener;

  public WheelPicker(Context context) {
    this(context, null);
  }

  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    scroller = new OverScroller(context);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(20 * getResources().getDisplayMetrics().density);
    Paint.FontMetrics fm = paint.getFontMetrics();
    itemHeight = (int) Math.ceil((fm.descent - fm.ascent) * 1.6f);
  }

  public void setData(List data) {
    this.data = data != null ? data : new ArrayList();
    setSelectedItemPosition(currentItemPosition);
  }

  public List getData() {
    return data;
  }

  public void setCyclic(boolean cyclic) {
    this.cyclic = cyclic;
    invalidate();
  }

  public void setTypeface(Typeface typeface) {
    paint.setTypeface(typeface);
    invalidate();
  }

  @Override
  public void setDebug(boolean isDebug) {
    debug = isDebug;
    invalidate();
  }

  public void setSelectedItemPosition(int position) {
    scroller.forceFinished(true);
    // Clamps into the list; an empty list gives 0.
    currentItemPosition = Math.max(0, Math.min(position, data.size() - 1));
    // Puts the item in the middle row, e.g. position 3 with 50 px rows gives 150.
    scrollY = currentItemPosition * itemHeight;
    invalidate();
  }

  public int getCurrentItemPosition() {
    return currentItemPosition;
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    onItemSelectedListener = listener;
  }

  public void setOnWheelChangeListener(OnWheelChangeListener listener) {
    onWheelChangeListener = listener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  private int indexFor(int row) {
    int size = data.size();
    if (cyclic) {
      // The double modulo keeps negative rows in range: row -1 of 5 items gives ((-1 % 5) + 5) % 5
      // = 4.
      return ((row % size) + size) % size;
    }
    // Rows outside a non-cyclic list give -1, which onDraw skips.
    return row >= 0 && row < size ? row : -1;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (data.isEmpty()) {
      return;
    }
    float centerY = getHeight() / 2f;
    Paint.FontMetrics fm = paint.getFontMetrics();
    // First and last rows that can reach the view, widened by one on each side for partly visible
    // rows; scrollY 100, centerY 175 and 50 px rows give rows -3 to 7.
    int firstRow = (int) Math.floor((scrollY - centerY) / itemHeight) - 1;
    int lastRow = (int) Math.ceil((scrollY + centerY) / itemHeight) + 1;
    for (int row = firstRow; row <= lastRow; row++) {
      int index = indexFor(row);
      if (index < 0) {
        continue;
      }
      // Screen centre of this row; row i is centred when scrollY equals i * itemHeight.
      float y = centerY + row * itemHeight - scrollY;
      // 0 at the middle, rising to 1 at the top or bottom edge.
      float distance = Math.min(1f, Math.abs(y - centerY) / centerY);
      // The itemHeight factors cancel, leaving distance < 0.5: in a 350 px view, rows within 87.5
      // px of the centre are black, which with 50 px rows is the middle row and its two
      // neighbours.
      paint.setColor(distance * itemHeight < itemHeight / 2f ? 0xFF000000 : 0xFF999999);
      // Opacity falls linearly from full at the middle to 30% (alpha 76) at the edges.
      paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
      canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f,
          y - (fm.ascent + fm.descent) / 2, paint);
      if (debug) {
        // Draws the boundary below each row with the same paint, so it takes that row's colour and
        // alpha.
        canvas.drawLine(0, y + itemHeight / 2f, getWidth(), y + itemHeight / 2f, paint);
      }
    }
  }

  private void setScrollState(int state) {
    // Listeners hear only real changes, not repeats of the same state.
    if (scrollState != state) {
      scrollState = state;
      if (onWheelChangeListener != null) {
        onWheelChangeListener.onWheelScrollStateChanged(state);
      }
    }
  }

  private void scrollWheelTo(int y) {
    if (!cyclic) {
      // Non-cyclic wheels stop at the first and last items; cyclic scrollY is unbounded and
      // indexFor wraps it.
      y = Math.max(0, Math.min(y, (data.size() - 1) * itemHeight));
    }
    if (y != scrollY) {
      scrollY = y;
      if (onWheelChangeListener != null) {
        onWheelChangeListener.onWheelScrolled(scrollY);
      }
      invalidate();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || data.isEmpty()) {
      return false;
    }
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        scroller.forceFinished(true);
        // A touch during a settle switches straight to dragging; from idle the state changes only
        // on the first move.
        if (scrollState == SCROLL_STATE_SCROLLING) {
          setScrollState(SCROLL_STATE_DRAGGING);
        }
        lastY = event.getY();
        // Keeps a scrolling parent from taking the vertical drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
      case MotionEvent.ACTION_MOVE:
        setScrollState(SCROLL_STATE_DRAGGING);
        // Moving the finger up increases scrollY, which brings later items to the middle.
        scrollWheelTo(scrollY + (int) (lastY - event.getY()));
        lastY = event.getY();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Velocity in pixels per second.
        velocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) velocityTracker.getYVelocity();
        // The tracker is released here and obtained again on the next touch.
        velocityTracker.recycle();
        velocityTracker = null;
        // Cyclic wheels get a very wide range, so a fling is in effect unbounded.
        int minY = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int maxY = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight;
        // Velocity is negated because an upward finger (negative y speed) must increase scrollY.
        scroller.fling(0, scrollY, 0, -velocity, 0, 0, minY, maxY);
        // Snaps the fling's end to a row: an end of 230 with 50 px rows gives round(4.6) = 5, so
        // 250.
        int finalY = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
        scroller.setFinalY(Math.max(minY, Math.min(finalY, maxY)));
        // Even a release with no speed goes through the scroller, which carries the wheel to the
        // snapped row.
        setScrollState(SCROLL_STATE_SCROLLING);
        postInvalidateOnAnimation();
        return true;
      default:
        return true;
    }
  }

  @Override
  public void computeScroll() {
    // Only settling is animated here; drag frames come straight from touch events.
    if (scrollState != SCROLL_STATE_SCROLLING) {
      return;
    }
    if (scroller.computeScrollOffset()) {
      scrollWheelTo(scroller.getCurrY());
      postInvalidateOnAnimation();
      return;
    }
    // Rounds once more so the wheel rests exactly on a row before its index is taken.
    int row = Math.round((float) scrollY / itemHeight);
    scrollY = row * itemHeight;
    currentItemPosition = indexFor(row);
    invalidate();
    setScrollState(SCROLL_STATE_IDLE);
    if (onItemSelectedListener != null) {
      // In a non-cyclic wheel scrollY was clamped to the list, so the index is in range here.
      onItemSelectedListener.onItemSelected(this, data.get(currentItemPosition), currentItemPosition);
    }
    if (onWheelChangeListener != null) {
      onWheelChangeListener.onWheelSelected(currentItemPosition);
    }
  }
}

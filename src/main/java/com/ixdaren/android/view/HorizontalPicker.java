/*
 * Draws a horizontal row of text values in 2*sideItems+1 equal slots, with the selected value in
 * the middle slot. The setters store the values, side count and index that onDraw reads.
 * onTouchEvent turns a drag into scrollOffset, which shifts every value, and on release rounds
 * that offset to whole slots to pick a new index through selectAndNotify. A tap without a drag
 * picks the slot under the finger instead. setSelectedItem resets scrollOffset, so the offset is
 * nonzero only while a drag is in progress.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Horizontal row of values with the selected one in the middle and sideItems values on each side.
 * Dragging scrolls the row and it settles on the value nearest the middle (OnItemSelected); a tap
 * on a side value selects it, a tap on the middle value reports OnItemClicked.
 */
public class HorizontalPicker extends View {

  public interface OnItemSelected {
    void onItemSelected(int index);
  }

  public interface OnItemClicked {
    void onItemClicked(int index);
  }

  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int touchSlop;
  private CharSequence[] values = new CharSequence[0];
  private int sideItems = 1;
  private int selectedItem = 0;
  /**
   * Pixel shift applied to every value during a drag; a positive offset moves values right, which
   * brings lower indices toward the middle.
   */
  private float scrollOffset = 0;
  private float downX;
  private boolean dragging;
  private OnItemSelected onItemSelected;
  private OnItemClicked onItemClicked;

  public HorizontalPicker(Context context) {
    this(context, null);
  }

  public HorizontalPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(18 * density);
    textPaint.setColor(0xFF888888);
    selectedPaint.set(textPaint);
    selectedPaint.setColor(0xFF000000);
    selectedPaint.setFakeBoldText(true);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setValues(CharSequence[] values) {
    this.values = values != null ? values : new CharSequence[0];
    setSelectedItem(selectedItem);
  }

  public void setSideItems(int sideItems) {
    this.sideItems = Math.max(0, sideItems);
    invalidate();
  }

  public void setSelectedItem(int index) {
    // Clamps into [0, length-1]; with no values the inner min gives -1 and the outer max lifts it
    // to 0.
    selectedItem = Math.max(0, Math.min(index, values.length - 1));
    scrollOffset = 0;
    invalidate();
  }

  public int getSelectedItem() {
    return selectedItem;
  }

  public void setOnItemSelectedListener(OnItemSelected listener) {
    onItemSelected = listener;
  }

  public void setOnItemClickedListener(OnItemClicked listener) {
    onItemClicked = listener;
  }

  private float itemWidth() {
    // Each slot gets an equal share of the padded width, e.g. 300 px with sideItems 1 gives three
    // 100 px slots.
    return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / (2 * sideItems + 1);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Paint.FontMetrics fm = selectedPaint.getFontMetrics();
    // Wants two lines of the bold paint's text plus vertical padding; resolveSize lets an exact or
    // at-most spec override it.
    int height = (int) Math.ceil(fm.descent - fm.ascent) * 2 + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float width = itemWidth();
    float centerX = getPaddingLeft() + width * sideItems + width / 2;
    Paint.FontMetrics fm = textPaint.getFontMetrics();
    // Moves the baseline so the text's vertical midpoint sits on the view's centre line.
    float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
    for (int i = 0; i < values.length; i++) {
      // Index distance from the selection times slot width, plus the live drag offset.
      float x = centerX + (i - selectedItem) * width + scrollOffset;
      if (x < -width || x > getWidth() + width) {
        continue;
      }
      // Whichever value is within half a slot of the middle is drawn bold, so the highlight moves
      // during a drag.
      boolean centred = Math.abs(x - centerX) < width / 2;
      canvas.drawText(values[i].toString(), x, baseline, centred ? selectedPaint : textPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || values.length == 0) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        dragging = false;
        // Keeps the parent from taking over the gesture once it starts here.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
      case MotionEvent.ACTION_MOVE:
        // Moves within the touch slop are ignored so a tap stays a tap; once past it, dragging
        // stays true until the next down.
        if (dragging || Math.abs(event.getX() - downX) > touchSlop) {
          dragging = true;
          float max = selectedItem * itemWidth();
          // Limits the drag so the first value stops at the middle going right and the last stops
          // there going left; selectedItem 2 of 5 with 100 px slots allows -200 to 200.
          float min = -(values.length - 1 - selectedItem) * itemWidth();
          scrollOffset = Math.max(min, Math.min(max, event.getX() - downX));
          invalidate();
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (dragging) {
          // Rounds the offset to whole slots: a 160 px drag right with 100 px slots gives
          // round(1.6) = 2, so the index drops by 2.
          selectAndNotify(selectedItem - Math.round(scrollOffset / itemWidth()));
        } else {
          // Slot under the finger counted from 0 at the left, minus sideItems so the middle slot
          // is 0; with sideItems 1, a tap in slot 0 means selectedItem - 1.
          int tapped = selectedItem
              + (int) Math.floor((event.getX() - getPaddingLeft()) / itemWidth()) - sideItems;
          if (tapped == selectedItem) {
            if (onItemClicked != null) {
              onItemClicked.onItemClicked(selectedItem);
            }
          } else if (tapped >= 0 && tapped < values.length) {
            selectAndNotify(tapped);
          }
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          selectAndNotify(selectedItem - Math.round(scrollOffset / itemWidth()));
        }
        return true;
      default:
        return true;
    }
  }

  private void selectAndNotify(int index) {
    // The index is clamped and the offset cleared before the listener runs, so it receives the
    // clamped index.
    setSelectedItem(index);
    if (onItemSelected != null) {
      onItemSelected.onItemSelected(selectedItem);
    }
  }
}

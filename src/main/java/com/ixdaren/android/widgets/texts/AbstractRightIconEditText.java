package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Edit text with a touchable right icon
 */
abstract class AbstractRightIconEditText extends IxdarenEditText {

  /**
   * Constructors leave setup to subclasses: initUi only runs from onFinishInflate, so a view built
   * in code must call initUi itself.
   */
  public AbstractRightIconEditText(Context context) {
    super(context);
  }

  public AbstractRightIconEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AbstractRightIconEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * init UI
   */
  protected void initRightIcon() {
    // The right icon is installed here; onTouchEditText reads it back as compound drawable index 2
    // (left, top, right, bottom).
    setCompoundDrawablesWithIntrinsicBounds(0, 0, getRightIconDrawRes(), 0);
    setCompoundDrawablePadding(4);

    setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        return onTouchEditText(v, event);
      }
    });
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Only inflated views get here, so subclasses must not rely on initUi having run for
    // code-built instances.
    initUi();
  }

  /**
   * @param v     text view
   * @param event motion event
   * @return whether the touch was consumed
   */
  private boolean onTouchEditText(final View v, final MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      Drawable rightIcon = getCompoundDrawables()[2];
      int paddingRight = getPaddingRight();
      int right = getWidth();
      int iconWidth = rightIcon.getBounds().width();
      // Icon bounds across the view. Example: right 500, icon width 48, padding 16 gives iconLeft
      // 436, iconRight 484, so touches from 416 to 504 count.
      int iconLeft = right - iconWidth - paddingRight;
      int iconRight = iconWidth + iconLeft;
      float x = event.getX();

      // accept touches within 20px around the icon
      if (x >= iconLeft - 20 && x <= iconRight + 20) {
        onTouchRightIcon();
        return true;
      }
    }
    // Other touches, and any non-UP action, are left to the EditText so cursor placement still
    // works.
    return false;
  }

  /**
   * @return icon resource
   */
  abstract int getRightIconDrawRes();

  /**
   * init ui elements
   */
  abstract void initUi();

  /**
   * callback for right icon touch event
   */
  abstract void onTouchRightIcon();
}

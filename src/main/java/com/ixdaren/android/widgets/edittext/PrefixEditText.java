/*
 * Draws the String tag as a prefix: each measure widens the left padding by the prefix's width,
 * and each draw paints the prefix into that gap.
 */
package com.ixdaren.android.widgets.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that draws its tag (e.g. "$") as a fixed prefix before the typed value; the prefix is
 * not part of the text.
 */
public class PrefixEditText extends AppCompatEditText {

  /**
   * Left padding from before the first measure, -1 until then; keeping it stops the widening from
   * adding up, e.g. padding 8 and a 20px prefix stay 28, not 48.
   */
  private int basePaddingLeft = -1;

  public PrefixEditText(Context context) {
    super(context);
  }

  public PrefixEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private String getPrefix() {
    return getTag() instanceof String ? (String) getTag() : "";
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (basePaddingLeft < 0) {
      basePaddingLeft = getPaddingLeft();
    }
    int prefixWidth = (int) Math.ceil(getPaint().measureText(getPrefix()));
    setPadding(basePaddingLeft + prefixWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Adding scrollX keeps the prefix in place while the text scrolls sideways.
    canvas.drawText(getPrefix(), basePaddingLeft + getScrollX(), getLineBounds(0, null), getPaint());
  }
}

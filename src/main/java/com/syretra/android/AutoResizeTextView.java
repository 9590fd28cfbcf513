package com.syretra.android;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shrinks its text size, down to the minimum text size, until the text fits its
 * width on one line. The size set in the layout or by setTextSize is the largest it uses.
 */
public class AutoResizeTextView extends AppCompatTextView {

  private float maxTextSize;
  private float minTextSize = 0;

  public AutoResizeTextView(Context context) {
    this(context, null);
  }

  public AutoResizeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    maxTextSize = getTextSize();
  }

  public void setMinTextSize(float minTextSize) {
    this.minTextSize = minTextSize;
    requestLayout();
  }

  @Override
  public void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);
    maxTextSize = getTextSize();
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    requestLayout();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight());
  }

  private void resizeText(int availableWidth) {
    if (availableWidth <= 0 || getText() == null || maxTextSize <= 0) {
      return;
    }
    TextPaint paint = new TextPaint(getPaint());
    float size = maxTextSize;
    paint.setTextSize(size);
    String text = getText().toString();
    while (size > minTextSize && paint.measureText(text) > availableWidth) {
      size = Math.max(minTextSize, size - 1);
      paint.setTextSize(size);
    }
    if (size != getTextSize()) {
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
  }
}

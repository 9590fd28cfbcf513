/*
 * Text view that, once inflated, passes its XML text through
 * DisclaimerBuilder.setTextSuperscriptSymbols and, on API 23 and up, uses the simple line-break
 * strategy. The translated flag keeps the inflated text from being converted more than once, while
 * setTextValue converts new text at any time without touching that flag.
 */
package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.DisclaimerBuilder;

public class SuperScriptTextView extends AppCompatTextView {
  private boolean translated = false;

  public SuperScriptTextView(Context context) {
    super(context);
  }

  public SuperScriptTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SuperScriptTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // setBreakStrategy exists only from API 23 on, hence the version check.
    if (AndroidHelper.isGreaterEqualToApi23()) {
      super.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
    }
    translate();
  }

  private void translate() {
    if (translated)
      return;

    CharSequence s = getText();
    // Empty text leaves translated false, so a later call can still convert text that arrives
    // afterwards.
    if (s.length() > 0) {
      String ss = s.toString();
      setTextValue(ss);
      translated = true;
    }
  }

  public void setTextValue(String ss) {
    DisclaimerBuilder.setTextSuperscriptSymbols(this, ss);
  }
}

/*
 * A text view that adds shortcuts for changing visibility through AndroidHelper and for applying a
 * text appearance style or a background drawable by resource id.
 */
package com.ixdaren.android.view.textview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixdaren.android.utility.AndroidHelper;

public class IxdarenTextView extends AppCompatTextView {

  public IxdarenTextView(Context context) {
    super(context);
  }

  public IxdarenTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IxdarenTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /** Show this view */
  public void show() {
    AndroidHelper.showView(this);
  }

  /** Hide this view */
  public void hide() {
    AndroidHelper.hideView(this);
  }

  /** Dismiss this view */
  public void dismiss() {
    AndroidHelper.dismissView(this);
  }

  /** Apply a style */
  public void applyStyle(@StyleRes int styleId) {
    // Below Android M only the deprecated setTextAppearance that takes a Context exists; from M on
    // the single-argument form is used, so both older and newer API levels are handled.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      //noinspection deprecation
      setTextAppearance(getContext(), styleId);
    } else {
      setTextAppearance(styleId);
    }
  }

  /** Apply a background */
  public void applyBackground(@DrawableRes int bgId) {
    setBackgroundResource(bgId);
  }
}

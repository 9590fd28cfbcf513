/*
 * Shows a prefix followed by a tappable value and a trailing ▾, and lets the user replace that
 * value by picking from a bottom-sheet list of options. The prefix, options, value and highlight
 * colour come from XML attributes, read once in initUi after inflation. Tapping the value or
 * anywhere on the view opens a TextOptionNoBgBottomDialog. Choosing a different option notifies
 * the ISelect listener, stores the new value, redraws the text and fires the data-binding listener
 * before the dialog is cancelled.
 */
package com.ixdaren.android.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.InverseBindingListener;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.utility.I18nHelper;
import com.syretra.android.R;

public class PartialUnderlineSelectableTextView
        extends AppCompatTextView {

  /**
   * Null when the view is built from code without attributes, or once initUi has read and
   * recycled it; initUi then does nothing.
   */
  private TypedArray typedArray;

  /** Customize attr */
  private final int[] attrIdArray = R.styleable.PartialUnderlineSelectableTextView;

  /**
   * Colour for the value and the ▾ marker; 0 when the attribute is missing.
   */
  private int clickableColorValue;
  private String underlined;
  private ISelect listener;
  private CharSequence[] options;
  private String prefix;
  private TextOptionNoBgBottomDialog optionDialog;

  private InverseBindingListener bindingListener;

  public PartialUnderlineSelectableTextView(Context context) {
    super(context);
    typedArray = null;
  }

  public PartialUnderlineSelectableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    typedArray =
            getContext().obtainStyledAttributes(attrs, attrIdArray, 0, 0);
  }

  public PartialUnderlineSelectableTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    typedArray =
            getContext()
                    .obtainStyledAttributes(attrs, attrIdArray, defStyle, 0);
  }

  private void applyTextValue() {
    // The prefix is only set from attributes, so without them nothing is drawn.
    if (prefix == null || underlined == null) {
      return;
    }
    int start = prefix.length();
    int end = prefix.length() + underlined.length();
    // For prefix "Sort: " and value "Date" the text is "Sort: Date ▾", start is 6 and end is 10:
    // the click span covers "Date" and the colour span runs to 12, taking in the space and ▾
    // appended by the format.
    String fullText = I18nHelper.formatStr("%s%s ▾", prefix, underlined);
    Spannable spannable = Spannable.Factory.getInstance().newSpannable(fullText);

    spannable.setSpan(
            clickSpanListener,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannable.setSpan(
            new ForegroundColorSpan(clickableColorValue), start, end + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    setText(spannable);
    // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span would not
    // respond.
    setMovementMethod(LinkMovementMethod.getInstance());
  }

  private ClickableSpan clickSpanListener = new ClickableSpan() {
    @Override
    public void onClick(View widget) {
      onClickUnderlineText();
    }
  };

  public String getUnderlined() {
    return underlined;
  }

  public void initUi() {
    if (typedArray == null) {
      return;
    }
    // Indexes into R.styleable.PartialUnderlineSelectableTextView
    underlined =
            typedArray.getString(3);
    options =
            typedArray.getTextArray(1);
    prefix =
            typedArray.getString(2);
    clickableColorValue =
            typedArray.getColor(0, 0);
    // Recycling returns the TypedArray to the system, and clearing the field makes any later call
    // return early.
    typedArray.recycle();
    typedArray = null;
    applyTextValue();
    InstrumentationCallbacks.setOnClickListenerCalled(this, new OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickUnderlineText();
      }
    });
  }

  private void onClickCancelButton() {
    if (optionDialog != null && optionDialog.isShowing()) {
      optionDialog.cancel();
    }
  }

  private void onClickUnderlineText() {
    showDialog();
  }



  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initUi();
  }

  private void onSelectText(String text) {
    // Picking the current value only closes the dialog, with no listener or binding notification.
    if (text.equals(underlined)) {
      onClickCancelButton();
      return;
    }
    if (listener != null) {
      // The listener runs before setUnderlined, so getUnderlined still returns the old value
      // inside it.
      listener.onSelect(text);
    }
    setUnderlined(text);
    onClickCancelButton();
  }

  public void setBindingAdapterListener(InverseBindingListener bindingListener) {
    this.bindingListener = bindingListener;
  }

  public void setListener(ISelect listener) {
    this.listener = listener;
  }

  public void setUnderlined(String underlined) {
    // Skipping an unchanged value keeps a two-way binding write-back from firing onChange again.
    if (underlined == null || underlined.equals(this.underlined)) {
      return;
    }
    this.underlined = underlined;
    applyTextValue();
    if (this.bindingListener == null) {
      return;
    }
    this.bindingListener.onChange();
  }

  private void showDialog() {
    // Prevents stacking a second sheet while one is open; otherwise a fresh dialog is built on
    // each tap.
    if (optionDialog != null && optionDialog.isShowing()) {
      return;
    }
    final TextOptionNoBgBottomDialog.ITextOptionDialog dialogCallback =
            new TextOptionNoBgBottomDialog.ITextOptionDialog() {
              @Override
              public void onCancel() {
                onClickCancelButton();
              }

              @Override
              public void onSelectOption(String option) {
                onSelectText(option);
              }
            };
    optionDialog = new TextOptionNoBgBottomDialog(getContext(), options, dialogCallback);
    optionDialog.show();
  }

  public interface ISelect {
    void onSelect(String selected);
  }
}

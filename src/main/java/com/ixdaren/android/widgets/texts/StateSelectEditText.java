/*
 * Edit text that offers a bottom dialog of state options in place of the keyboard: gaining focus
 * or being tapped hides the keypad and shows the dialog, and losing focus dismisses it. Picking an
 * option closes the dialog, writes the option into the field and moves focus to the next EditText
 * below, opening its input method. At most one dialog is showing at a time, and a new one is built
 * each time it opens.
 */
package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.view.textview.TextOptionNoBgBottomDialog;
import com.syretra.android.common.AppConstants;

/**
 * Edit text for state select
 */
@SuppressWarnings("unused")
public class StateSelectEditText extends IxdarenEditText {

  /**
   * The most recently built dialog; null until the first show and replaced on every later show.
   */
  private TextOptionNoBgBottomDialog optionDialog;

  public StateSelectEditText(Context context) {
    super(context);
  }

  public StateSelectEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StateSelectEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initUi();
  }

  /**
   * Init UI
   */
  void initUi() {
    setSingleLine();
    setLines(1);
    setImeOptions(EditorInfo.IME_ACTION_NEXT);
    final StateSelectEditText txt = this;

    // Both listeners go through InstrumentationCallbacks. A tap on an unfocused field fires focus
    // and then click, and the second showDialog call returns early because the dialog is already
    // showing.
    InstrumentationCallbacks.setOnClickListenerCalled(this, v -> onClickSelf(v));
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(this, (v, hasFocus) -> txt.onFocusChange(v, hasFocus));
  }

  private void onFocusChange(View v, boolean hasFocus) {
    boolean attached = v.isAttachedToWindow();
    boolean visible = (v.getVisibility() == View.VISIBLE);

    // Focus changes while detached or not visible neither open nor close the dialog.
    if (!attached || !visible)
      return;

    if (hasFocus) {
      onFocusSelf();

    } else {
      onUnFocusSelf();
    }
  }

  private void onUnFocusSelf() {
    dismissDialog();
  }

  /**
   * When this is dormant and just focused.
   */
  private void onFocusSelf() {
    dismissKeypad();

    //pop up
    this.showDialog();
  }

  private void onClickSelf(View view) {
    onFocusSelf();
  }

  private void dismissDialog() {
    if (optionDialog != null && optionDialog.isShowing()) {
      optionDialog.dismiss();
    }
  }

  private void showDialog() {
    // Prevents a second dialog from stacking when focus and click both fire.
    if (optionDialog != null && optionDialog.isShowing())
      return;

    TextOptionNoBgBottomDialog.ITextOptionDialog callback = new TextOptionNoBgBottomDialog.ITextOptionDialog() {
      @Override
      public void onCancel() {
        onClickCancelButton();
      }

      @Override
      public void onSelectOption(String option) {
        onSelectText(option);
      }
    };

    optionDialog = new TextOptionNoBgBottomDialog(this.getContext(), AppConstants.AU_STATE_ARRAY, callback);
    optionDialog.show();
  }

  /**
   * Select target State.
   *
   * @param text state id.
   */
  private void onSelectText(String text) {
    onClickCancelButton();
    setText(text);

    // Searches for the next focusable view below; only an EditText receives focus and the input
    // method, otherwise nothing else happens here.
    View v = focusSearch(View.FOCUS_DOWN);
    if (v != null && (v instanceof EditText)) {
      AndroidHelper.requestFocusAndPopInputMethod((EditText) v);
    }
  }

  /**
   * Cancel button
   */
  private void onClickCancelButton() {
    if (optionDialog != null) {
      optionDialog.dismiss();
    }
  }
}

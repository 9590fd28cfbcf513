/*
 * A bottom-sheet dialog listing text options as tappable centred rows above a cancel button,
 * reporting taps to an ITextOptionDialog. The content view is inflated and filled in show(), so
 * the rows are built each time it is shown. Selecting an option or pressing cancel only calls the
 * callback; closing the sheet is left to the caller.
 */
package com.ixdaren.android.view.textview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

public class TextOptionNoBgBottomDialog extends BottomSheetDialog {

  /**
   * One params object is set on every row: full width, with height fitting the text.
   */
  private ViewGroup.LayoutParams textOptionLayoutParam =
    new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

  private final CharSequence[] options;
  private final ITextOptionDialog callback;

  public TextOptionNoBgBottomDialog(
      @NonNull Context context, CharSequence[] options, final ITextOptionDialog callback) {
    super(context, R.style.TransparentDialog);
    this.options = options;
    this.callback = callback;
  }

  private TextView buildTextOption(final String text) {
    TextView option = new TextView(getContext());
    option.setText(text);
    InstrumentationCallbacks.setOnClickListenerCalled(
        option,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (callback != null) {
              // The option's text, not its index, is reported, so options with equal text cannot
              // be told apart.
              callback.onSelectOption(text);
            }
          }
        });
    option.setGravity(Gravity.CENTER);
    option.setLayoutParams(textOptionLayoutParam);
    int buttonPadding =
        getContext()
            .getResources()
            .getDimensionPixelSize(R.dimen.bottom_sheet_join_up_option_padding_dp);
    // Padding goes on top and bottom only, taken from a dimension resource converted to pixels.
    option.setPadding(0, buttonPadding, 0, buttonPadding);
    AndroidHelper.setTextViewStyle(option, R.style.JoinUpBottomSheetButtonText);
    return option;
  }

  private void initData() {
    View sheetView = View.inflate(getContext(), R.layout.view_vtext_sheet_container, null);
    TextView tvCancel = sheetView.findViewById(R.id.bottomSheetCancelButtonText);
    AndroidHelper.setListener(tvCancel, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (callback != null) {
          callback.onCancel();
        }
      }
    });
    LinearLayout verticalOptionContainer =
        sheetView.findViewById(R.id.verticalTextOptionSheetContainer);
    // Rows are added in array order, so the list mirrors the order of the options.
    for (CharSequence option : options) {
      TextView textView = buildTextOption(option.toString());

      verticalOptionContainer.addView(textView);
    }
    setContentView(sheetView);
  }

  @Override
  public void show() {
    initData();
    super.show();
  }

  public interface ITextOptionDialog {
    void onCancel();

    void onSelectOption(String option);
  }
}

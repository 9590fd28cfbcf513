/*
 * Shows a bottom sheet with up to two wheel pickers and returns the chosen strings to a target
 * fragment. setupData stores the two lists and fills whichever wheels exist. The wheels exist only
 * after onCreateDialog, which calls setupWheel again, so data given either before or after the
 * dialog is built reaches the pickers. On OK, each wheel's current position is looked up in its
 * list and put into an intent under the two extra keys. The intent goes to the target fragment's
 * onActivityResult with RESULT_OK, and the sheet is then dismissed. Dragging the sheet to hidden
 * also dismisses it.
 */
package com.ixdaren.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.view.wheel_picker.WheelPicker;
import com.syretra.android.R;

import java.util.List;

public class PickerBottomSheetFragment extends BottomSheetDialogFragment {

  /**
   * Both wheels come from the inflated layout; they are null until onCreateDialog runs, and they
   * stay null if the layout lacks the ids.
   */
  private WheelPicker left_picker, right_picker;
  /**
   * The wheel's position is used as an index into these lists, so each list must be the same one
   * that was set on its wheel.
   */
  private List<String> leftWheeldata, rightWheeldata;

  /**
   * The OK button stores each selected string under these keys; the value is null when that wheel
   * or its data is missing.
   */
  public static final String LEFT_SELECTION_DATA = "LEFT_SELECTION_DATA";
  public static final String RIGHT_SELECTION_DATA = "RIGHT_SELECTION_DATA";

  public PickerBottomSheetFragment() {
    super();
  }


  /**
   * This may be called before the dialog exists; the lists are kept and applied again in
   * onCreateDialog.
   */
  public void setupData(List<String> leftWheeldata, List<String> rightWheeldata) {
    this.leftWheeldata = leftWheeldata;
    this.rightWheeldata = rightWheeldata;

    setupWheel();
  }

  /**
   * A wheel is made visible only when both its list and its view exist; a wheel without data keeps
   * the visibility it has in the layout.
   */
  private void setupWheel() {

    if (leftWheeldata != null && left_picker != null) {
      left_picker.setVisibility(View.VISIBLE);
      left_picker.setData(leftWheeldata);
    }

    if (rightWheeldata != null && right_picker != null) {
      right_picker.setVisibility(View.VISIBLE);
      right_picker.setData(rightWheeldata);
    }
  }

  /**
   * Reads the list item at the wheel's current position, so the list ["Jan","Feb","Mar"] at
   * position 1 gives "Feb"; returns null when either the list or the wheel is missing.
   */
  private String getLeftWheelSelectionData(){
    if(leftWheeldata != null && left_picker != null){
      return leftWheeldata.get(left_picker.getCurrentItemPosition());
    }
    return null;
  }

  private String getRightWheelSelectionData(){
    if(rightWheeldata != null && right_picker != null){
      return rightWheeldata.get(right_picker.getCurrentItemPosition());
    }
    return null;
  }

  @Override
  public @NonNull
  Dialog onCreateDialog(Bundle savedInstanceState) {

    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The view is inflated with no parent and then set as the dialog content, so the dialog's
    // container becomes its parent; the layout params cast below relies on this.
    final View view = View.inflate(getContext(), R.layout.mtp_month_year_picker_dialog, null);
    dialog.setContentView(view);

    left_picker = (WheelPicker) view.findViewById(R.id.left_wheel);
    if (left_picker != null) {
      left_picker.setTypeface(AndroidHelper.createDefaultFontTypeFace(getContext()));
    }

    right_picker = (WheelPicker) view.findViewById(R.id.right_wheel);

    if (right_picker != null) {
      right_picker.setTypeface(AndroidHelper.createDefaultFontTypeFace(getContext()));
    }

    /** set callback for changes of state. */
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
    // The callback is attached and the sheet expanded only when the container's behaviour is a
    // BottomSheetBehavior.
    CoordinatorLayout.Behavior behavior = params.getBehavior();
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
      // The expand is posted so it runs later on the UI thread's queue, after this setup returns.
      view.post(new Runnable() {
        @Override public void run() {
          ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
      });
    }

    TextView btn_ok = view.findViewById(R.id.btn_ok);
    InstrumentationCallbacks.setOnClickListenerCalled(btn_ok, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent extra = new Intent();
        extra.putExtra(LEFT_SELECTION_DATA, getLeftWheelSelectionData());
        extra.putExtra(RIGHT_SELECTION_DATA, getRightWheelSelectionData());
        // The result is delivered straight to the target fragment, with the request code that the
        // caller set.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, extra);
        dismissAllowingStateLoss();
      }
    });

    //init UI for the view
    setupWheel();

    //wire close btn
    View btn_close = view.findViewById(R.id.btn_close);
    InstrumentationCallbacks.setOnClickListenerCalled(btn_close, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
      }
    });

    return dialog;
  }

  /**
   * Dismisses the fragment when the sheet is dragged fully hidden, so no dialog is left open
   * behind an invisible sheet.
   */
  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

    @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        dismiss();
      }
    }

    @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
  };
}

/*
 * Shows the marked-entry tutorial as a bottom sheet that opens fully expanded and closes either
 * when the user swipes it hidden or taps the OK button. The layout is inflated in setupDialog, and
 * its container's BottomSheetBehavior is given a callback that dismisses the fragment once the
 * sheet reaches the hidden state.
 */
package com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syretra.android.R;

public class MarkedEntryTutorialFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_COUNT = 1;



    /**
     * Without this, swiping the sheet hidden would leave the dialog fragment alive with nothing
     * visible on screen.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * setupDialog is a restricted library API, so the lint warning is suppressed here.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.mtp_marked_entry_tutorial, null);
        dialog.setContentView(contentView);

        // The inflated view's parent is the bottom-sheet container, and its CoordinatorLayout
        // params hold the behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            // Posted so the sheet expands only after the view has been laid out.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    ((BottomSheetBehavior)behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
        }
        InstrumentationCallbacks.setOnClickListenerCalled((Button) contentView.findViewById(R.id.btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}

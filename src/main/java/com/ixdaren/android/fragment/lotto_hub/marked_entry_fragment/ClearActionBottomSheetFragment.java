/*
 * Bottom sheet dialog offering "clear game", "clear all" and "cancel" actions. setupDialog
 * inflates the sheet layout, attaches click handlers, then finds the sheet's BottomSheetBehavior
 * through the content's parent layout params. It registers a callback that dismisses the dialog
 * when the sheet is swiped to hidden, and posts a request to expand it fully. Clear actions are
 * reported to an optional OnClearListener set by the caller before the buttons are tapped.
 */
package com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment;

import android.app.Dialog;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syretra.android.R;

public class ClearActionBottomSheetFragment extends BottomSheetDialogFragment {

    public interface OnClearListener{
        void onClearGame();
        void onClearAll();
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    /**
     * May stay null; the clear buttons then only dismiss the sheet.
     */
    private OnClearListener onClearListener;

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.mtp_fragment_marked_entry_bottom_sheet, null);
        dialog.setContentView(contentView);

        View btnClearGame = contentView.findViewById(R.id.clear_game);
        View btnClearAll = contentView.findViewById(R.id.clear_all);
        View btnCancel = contentView.findViewById(R.id.cancel);

        setupClearAction(btnClearGame, btnClearAll, btnCancel);

        // The content's parent must carry CoordinatorLayout.LayoutParams, otherwise this cast
        // throws ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if( behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);

            final CoordinatorLayout.Behavior finalBehavior = behavior;
            // The expand request is posted to the view's message queue, so it runs after
            // setupDialog has returned instead of during setup.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    ((BottomSheetBehavior) finalBehavior).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
        }

    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dismissing on STATE_HIDDEN closes the dialog itself once the user swipes the sheet
            // away.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };


    private void setupClearAction(View btnClearGame, View btnClearAll, View btnCancel) {

        // Each button is wired only if the inflated layout contains it; clear handlers notify the
        // listener first, then dismiss, and cancel only dismisses.
        if(btnClearGame != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(btnClearGame, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClearListener != null) {
                        onClearListener.onClearGame();
                    }
                    dismiss();
                }
            });
        }

        if(btnClearAll != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(btnClearAll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClearListener != null) {
                        onClearListener.onClearAll();
                    }
                    dismiss();
                }
            });
        }

        if(btnCancel!=null){
            InstrumentationCallbacks.setOnClickListenerCalled(btnCancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}

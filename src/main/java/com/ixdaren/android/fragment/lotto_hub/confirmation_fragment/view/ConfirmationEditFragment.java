/*
 * A bottom sheet offering Edit and Remove. Tapping either one sends RESULT_OK to the target
 * fragment's onActivityResult with the Selection id under CONFIRMATION_EDIT_SELECTION, then
 * dismisses the sheet. setupDialog inflates the layout, wires the clicks, forces the sheet
 * expanded and dismisses it once it is dragged hidden. Custom labels can be supplied through
 * setUpText before or after the views exist.
 */
package com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.R;

/**
 * Dialog to show the 'Edit' and 'Remove' options.
 */
public class ConfirmationEditFragment extends BottomSheetDialogFragment {

    /**
     * Intent extra key whose value is "Edit" or "Remove". The receiver can match it with
     * Selection.equalsTo.
     */
    public static final String CONFIRMATION_EDIT_SELECTION = "ConfirmationEditSelection";

    private TextView editTextView;
    private TextView removeTextView;
    /**
     * Held so that labels passed before setupDialog can be applied once the views exist.
     */
    private String removeText;
    private String editText;

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Swiping the sheet fully down removes the dialog instead of leaving an
                    // invisible one showing.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            };


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.mtp_fragment_confirmation_edit, null);
        dialog.setContentView(contentView);

        setupEditAction(contentView.findViewById(R.id.edit_cell),
                contentView.findViewById(R.id.remove_cell));

        // The inflated view's parent is the sheet container, and its CoordinatorLayout params
        // carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            // Posted so that expansion runs after layout and the sheet opens fully, not at its
            // peek height.
            contentView.post(() -> ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED));
        }

        editTextView = contentView.findViewById(R.id.edit_text);
        removeTextView = contentView.findViewById(R.id.remove_text);
        // Applied after layout. A label that JavaUtil.isValidStr rejects leaves the layout's own
        // text in place.
        editTextView.post(() -> {
            if (JavaUtil.isValidStr(editText)) editTextView.setText(editText);
        });
        removeTextView.post(() -> {
            if (JavaUtil.isValidStr(removeText)) removeTextView.setText(removeText);
        });
    }

    public void setUpText(String editText, String removeText) {
        this.editText = editText;
        this.removeText = removeText;
        // Before setupDialog the views are null, so the text is only stored and the posted updates
        // apply it later. After that it is set at once without the validity check.
        if (editTextView != null && removeTextView != null) {
            editTextView.setText(editText);
            removeTextView.setText(removeText);
        }
    }

    /**
     * Handles the click action for the options
     *
     * @param editView   - layout container for the edit option
     * @param removeView - layout container for the remove option
     */
    private void setupEditAction(View editView, View removeView) {
        if (editView != null) {
            editView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra(CONFIRMATION_EDIT_SELECTION, Selection.EDIT.id);
                // The result goes to the fragment registered as target, echoing its request code.
                // dismissAllowingStateLoss still closes the sheet if state was already saved.
                ConfirmationEditFragment.this.getTargetFragment().onActivityResult(
                        ConfirmationEditFragment.this.getTargetRequestCode(), Activity.RESULT_OK, intent);
                ConfirmationEditFragment.this.dismissAllowingStateLoss();
            });
        }
        if (removeView != null) {
            removeView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra(CONFIRMATION_EDIT_SELECTION, Selection.REMOVE.id);
                ConfirmationEditFragment.this.getTargetFragment().onActivityResult(
                        ConfirmationEditFragment.this.getTargetRequestCode(), Activity.RESULT_OK, intent);
                ConfirmationEditFragment.this.dismissAllowingStateLoss();
            });
        }
    }

    /**
     * Represent the type of selection that the user can make
     */
    enum Selection {
        EDIT("Edit"),
        REMOVE("Remove");

        public final String id;

        Selection(final String id) {
            this.id = id;
        }

        /**
         * An exact, case-sensitive match, so "edit" does not equal EDIT.
         */
        public boolean equalsTo(String s) {
            return this.id.equals(s);
        }
    }
}

/*
 * Builds a dialog that shows a title, a message and one tappable row per option model, then
 * reports the chosen option to its target fragment. newInstance packs the title, message and
 * option list into the fragment arguments. onViewCreated reads them back and, when the list is
 * valid, initView fills the text views and adds the rows. A tap sends an Intent carrying that
 * option's selectionId to the target fragment's onActivityResult with RESULT_OK, then dismisses
 * the dialog. A target fragment must be set before showing, because the click handler calls
 * getTargetFragment() without a null check.
 */
package com.ixdaren.android.view.thelott_confirmation_dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.CustomDialogSelectionLayout;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.syretra.android.R;

import java.io.Serializable;
import java.util.List;

public class TheLottConfirmationDialog extends IxdarenDialogFragment {
    /**
     * Extra key for the chosen option's selectionId in the result Intent, so the receiving
     * fragment reads the selection from this key.
     */
    public static final String DIALOG_ACTION_SELECTION = "DialogActionSelection";

    private static final String VIEW_MODEL_LIST = "view_model_list";
    private static final String TITLE_TEXT = "title_text";
    private static final String MESSAGE_TEXT = "message_text";

    private TextView title_text;
    private TextView message_text;

    public static TheLottConfirmationDialog newInstance(String titleText, String messageText,
                                                        List<ConfirmationDialogViewModel> confirmationDialogViewModels) {
        TheLottConfirmationDialog instance = new TheLottConfirmationDialog();
        Bundle bundle = new Bundle();
        // The cast needs the caller's list to be a Serializable implementation such as ArrayList;
        // any other list makes this cast throw ClassCastException.
        bundle.putSerializable(VIEW_MODEL_LIST, (Serializable) confirmationDialogViewModels);
        bundle.putString(TITLE_TEXT, titleText);
        bundle.putString(MESSAGE_TEXT, messageText);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout optionLayout = view.findViewById(R.id.dialogOptionLayout);
        title_text = view.findViewById(R.id.title_text);
        message_text = view.findViewById(R.id.message_text);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String titleText = bundle.getString(TITLE_TEXT);
            String messageText = bundle.getString(MESSAGE_TEXT);
            List<ConfirmationDialogViewModel> confirmationDialogViewModels =
                    (List<ConfirmationDialogViewModel>) bundle.getSerializable(VIEW_MODEL_LIST);
            // When JavaUtil.isValidList rejects the list, nothing is bound, so the title, message
            // and option area keep their layout contents.
            if (JavaUtil.isValidList(confirmationDialogViewModels)) {
                initView(optionLayout, confirmationDialogViewModels, titleText, messageText);
            }
        }
    }

    private void initView(LinearLayout optionLayout,
                          List<ConfirmationDialogViewModel> confirmationDialogViewModels,
                          String titleText,
                          String messageText) {
        // The null checks let a layout that lacks these ids still show the options.
        if (title_text != null) {
            title_text.setText(titleText);
        }
        if (message_text != null) {
            message_text.setText(messageText);
        }

        for (ConfirmationDialogViewModel confirmationDialogViewModel : confirmationDialogViewModels) {
            // Each row is built in code from getContext(), so this needs the fragment to be
            // attached.
            CustomDialogSelectionLayout customDialogSelectionLayout = new CustomDialogSelectionLayout(getContext(), null);
            customDialogSelectionLayout.setActionText(confirmationDialogViewModel.text);
            customDialogSelectionLayout.setActionTextColor(confirmationDialogViewModel.color);
            // Each listener captures its own loop model, so the selectionId it sends matches the
            // row that was tapped.
            InstrumentationCallbacks.setOnClickListenerCalled(customDialogSelectionLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(DIALOG_ACTION_SELECTION, confirmationDialogViewModel.selectionId);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    // Allowing state loss lets the dialog close even when the tap arrives after
                    // the host has saved its state.
                    dismissAllowingStateLoss();
                }
            });
            optionLayout.addView(customDialogSelectionLayout);
        }
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.confirmation_dialog;
    }

    @Override
    protected boolean isTitleRequired() {
        return false;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        return true;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }
}

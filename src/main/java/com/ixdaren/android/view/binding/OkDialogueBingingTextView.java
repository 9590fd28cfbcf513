/*
 * Turns a text value of the form prefix::title::message into a non-cancelable OK dialog. Setting
 * the text parses it and shows the dialog on a later UI pass. Pressing OK dismisses the dialog and
 * clears the text. The prefix is kept so subclasses can react in onClickOkButton, and showing a
 * new dialog dismisses the previous one.
 */
package com.ixdaren.android.view.binding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;

/**
 * A TextView for binding OK_DIALOG's text to show the dialog.
 */
public class OkDialogueBingingTextView extends AppCompatTextView {
    public static final String SEPARATOR = "::";
    protected AlertDialog dialog;
    private DialogInterface.OnClickListener callback = (dialogInterface, i) -> onClickOkButton();
    /**
     * The prefix of text property indicates the action that was done.
     * <p>
     * Here by default, it is <i>"null"</i> value.
     */
    protected String prefix = null;

    public OkDialogueBingingTextView(Context context) {
        super(context);
    }

    public OkDialogueBingingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OkDialogueBingingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        String str = text.toString();
        if (JavaUtil.isEmptyStr(str)) {
            return;
        }
        // For example "success::Saved::Order stored" gives prefix "success", title "Saved" and
        // message "Order stored". Fewer than three segments, or an empty title or message, shows
        // nothing.
        final String[] splits = str.split(SEPARATOR);
        if (splits.length < 3 || JavaUtil.isEmptyStr(splits[1]) || JavaUtil.isEmptyStr(splits[2])) {
            return;
        }
        prefix = splits[0];
        //show OK dialogue
        post(() -> showOkDialogue(splits[1], splits[2]));
    }

    private void showOkDialogue(String title, String text) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = ErrorAndAlertDialogs.buildNoCancelableDialogue(getContext(),
                title,
                text,
                "OK",
                callback);
        if (dialog != null) {
            dialog.show();
        }
    }

    protected void onClickOkButton() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the text re-enters onTextChanged, which stops at the empty check, so no dialog
        // is shown again.
        setText("");
    }
}

/*
 * Text view that opens a dialog on tap to create or edit its value, with title, message and button
 * strings read from XML attributes. The dialog is in create mode when the effective text is empty
 * (text equal to the give_this_card_a_nickname string counts as empty) and in update mode
 * otherwise, with the current value preselected. Confirming stores the trimmed input and reports
 * it to the value-change listener only if it differs from the previous value. The click listener
 * is handed to InstrumentationCallbacks when the view attaches and replaced with null when it
 * detaches.
 */
package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.R;

/**
 * Editable text view
 */
@SuppressWarnings("unused")
public class EditableTextView extends AppCompatTextView {

    private static final String EMPTY_STR = "";
    /**
     * Obtained in the attribute constructor and recycled in initUi, so it is read once, during
     * onFinishInflate; null for the context-only constructor.
     */
    private final TypedArray styledAttr;

    private String createMessage;
    private String updateMessage;
    private String createTitle;
    private String updateTitle;
    private String createButton;
    private String updateButton;
    private String cancelButton;

    private IOnValueChangeListener callback;

    /**
     * Opens the prompt on tap; registered in enableListener rather than in a constructor.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            onClickTextView(v);
        }
    };

    public void setOnValueChangeListener(IOnValueChangeListener listener) {
        callback = listener;
    }

    public EditableTextView(Context context) {
        super(context);
        styledAttr = null;
    }

    public EditableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        styledAttr = getContext().obtainStyledAttributes(attrs, R.styleable.EditableTextView, 0, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUi(styledAttr);
    }

    /**
     * Parse attributes
     *
     * @param styledAttr attributes
     */
    private void initUi(TypedArray styledAttr) {
        // Strings are read by index into R.styleable.EditableTextView, so each index must match
        // that styleable's attribute order; an absent attribute gives null.
        createMessage = styledAttr.getString(0);
        updateMessage = styledAttr.getString(4);

        createTitle = styledAttr.getString(2);
        updateTitle = styledAttr.getString(6);

        createButton = styledAttr.getString(1);
        updateButton = styledAttr.getString(5);
        cancelButton = styledAttr.getString(3);

        // A recycled array must not be read again, so initUi can run only once per instance.
        styledAttr.recycle();
    }

    //callbacks
    private void onClickTextView(View v) {
        showPrompt();
    }

    //for update
    private void promptForUpdate() {
        showPrompt(updateTitle, updateMessage, updateButton, getText());
    }

    /**
     * Returns a trimmed String, so "  Home " gives "Home"; text equal to the nickname prompt
     * resource gives "", which makes showPrompt choose create mode.
     */
    @Override
    public String getText() {
        String str = getResources().getString(R.string.give_this_card_a_nickname);
        CharSequence cs = super.getText();
        if (cs == null)
            return EMPTY_STR;

        String ret = cs.toString().trim();
        return (ret.equals(str) ? EMPTY_STR : ret);
    }

    private void promptForCreate() {
        showPrompt(createTitle, createMessage, createButton, null);
    }

    /**
     * Pop up input edit view
     */
    public void showPrompt() {
        boolean isCreate = getText().isEmpty();
        if (isCreate) {
            promptForCreate();
        } else {
            promptForUpdate();
        }
    }

    /**
     * @param title      box title
     * @param message    box message
     * @param text       positive button text
     * @param valueToSet default value
     */
    private void showPrompt(final String title, final String message, final String text, final CharSequence valueToSet) {
        // Inflated without a parent; the dialog uses it as its content view.
        View view = inflate(getContext(), R.layout.editable_textview_prompt, null);

        //a containing dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // set view
        builder.setView(view);

        // Create dialog
        final AlertDialog dialog = builder.create();

        // input box
        final EditText valueEt = view.findViewById(R.id.prompt_input);
        // Without the input field no dialog is shown at all.
        if (valueEt == null)
            return;

        if (valueToSet != null) {
            valueEt.setText(valueToSet);
            // Selects the whole preset value so typing replaces it.
            valueEt.setSelection(0, valueToSet.length());
        }

        // title
        TextView promptTitleTv = view.findViewById(R.id.prompt_title);
        if (promptTitleTv != null)
            promptTitleTv.setText(title);

        // prompt
        TextView promptTv = view.findViewById(R.id.prompt_message);
        if (promptTv != null)
            promptTv.setText(message);

        // callback
        final DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonId) {
                //update input
                if (DialogInterface.BUTTON_POSITIVE == buttonId) {
                    // The input is trimmed before it is compared and stored; AlertDialog closes
                    // itself after either button is pressed.
                    String value = valueEt.getText().toString().trim();
                    onUpdateTextValueTo(value);

                } else {
                    dialog.cancel();
                }
            }
        };

        // Not cancelable, so the back key and outside taps do not close it; only the two buttons
        // do.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, btnListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButton, btnListener);
        dialog.show();
    }

    /**
     * @param value new value
     */
    private void onUpdateTextValueTo(String value) {
        // Compared with the trimmed current value, so confirming unchanged text, or text that
        // differs only in outer spaces, neither sets text nor fires the callback.
        String prev = getText().toString().trim();
        if (value.equals(prev))
            return;

        setText(value);
        if (callback != null) {
            callback.onUpdateValueTo(value);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        enableListener();
    }

    private void enableListener() {
        if (listener != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(this, listener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disableListener();
    }

    private void disableListener() {
        // Passing null on detach drops the click listener until the next attach.
        InstrumentationCallbacks.setOnClickListenerCalled(this, null);
    }

    public interface IOnValueChangeListener {
        void onUpdateValueTo(String newValue);
    }
}

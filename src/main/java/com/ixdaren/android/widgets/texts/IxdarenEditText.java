/*
 * Abstract base for the app's edit-text widgets on top of AppCompatEditText. Each constructor
 * passes straight to the superclass, and subclasses get one helper that hides the soft keyboard
 * for this view's window.
 */
package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public abstract class IxdarenEditText extends AppCompatEditText {


    public IxdarenEditText(Context context) {
        super(context);
    }

    public IxdarenEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxdarenEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * hide keypad
     */
    protected void dismissKeypad() {
        Context context = getContext();
        // The input method service is looked up through the context, so the helper returns early
        // and does nothing when there is none.
        if (context == null) return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}

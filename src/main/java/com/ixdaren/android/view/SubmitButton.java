/*
 * A button built on EnableDisableButton, with a nested TextWatcher that switches the button on
 * while the watched text passes a trimmed validity check and off otherwise. The constructors only
 * forward their arguments.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.ixdaren.android.utility.JavaUtil;

public class SubmitButton extends EnableDisableButton {

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubmitButton(Context context) {
        super(context);
    }

    public static class NonEmptyTextWatcher implements TextWatcher {

        private final SubmitButton button;

        /**
         * The watcher holds this button for as long as it stays attached to a text field.
         */
        public NonEmptyTextWatcher(SubmitButton button) {
            this.button = button;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text is trimmed first and rechecked after every edit, so a field holding only spaces
            // keeps the button disabled.
            boolean emailValid = JavaUtil.isValidStr(s.toString().trim());
            if (emailValid) {
                button.enableIt();
            } else {
                button.disableIt();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //stub empty
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //stub empty
        }
    }
}

/*
 * Button that switches between usable and unusable. It changes the enabled and clickable flags at
 * once and fades the alpha over 200ms, to 1.0 when enabled and 0.3 when disabled.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class EnableDisableButton extends AppCompatButton {
    public EnableDisableButton(Context context) {
        super(context);
    }

    public EnableDisableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableDisableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void enableIt(){
        setEnabled(true);
        setClickable(true);
        // The animator starts on its own. Flags change immediately, so the button is usable before
        // the fade finishes.
        animate().alpha(1.0f).setDuration(200);
    }
    public void disableIt(){
        setEnabled(false);
        setClickable(false);
        animate().alpha(0.3f).setDuration(200);
    }

}

/*
 * LinearLayout that inflates a fixed dialog action layout into itself and sets the text and color
 * of its action label. Each setter looks the label up again and does nothing when it is absent.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretra.android.R;

public class CustomDialogSelectionLayout extends LinearLayout {

    public CustomDialogSelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDialogSelectionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The two-argument inflate attaches the layout to this view.
        inflate(getContext(), R.layout.mtp_dialog_action_layout, this);
    }

    public void setActionText(String text) {
        TextView actionText = (TextView) findViewById(R.id.txt_action);
        if (actionText != null) actionText.setText(text);
    }

    public void setActionTextColor(int stringColor) {
        TextView actionText = (TextView) findViewById(R.id.txt_action);
        // The argument is a color resource id, resolved through getColor. The value 0 is treated
        // as "no color" and skipped.
        if (actionText != null && stringColor != 0 && getResources() != null) {
            actionText.setTextColor(getResources().getColor(stringColor));
        }
    }
}

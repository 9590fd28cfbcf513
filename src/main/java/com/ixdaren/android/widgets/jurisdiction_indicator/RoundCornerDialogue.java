package com.ixdaren.android.widgets.jurisdiction_indicator;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Makes the dialog window background transparent, so the round corners of the
 * root view's own background drawable are visible.
 */
public class RoundCornerDialogue extends Dialog {
    public RoundCornerDialogue(@NonNull Context context) {
        super(context);
    }

    /**
     * Runs after the window exists, so getWindow() can return it here. The transparent background
     * lets the root view's rounded drawable show at the corners.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        super.onAttachedToWindow();
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }
}

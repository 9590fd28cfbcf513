/*
 * Applies the dialog_full_screen style in onCreate, which runs before the dialog is built, so
 * every subclass shows full screen.
 */
package com.ixdaren.android.view.dialogs;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syretra.android.R;

public abstract class IxdarenFullScreenDialog extends IxdarenDialogFragment {

    /**
     * Applies the full screen dialog style
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_full_screen);
    }
}

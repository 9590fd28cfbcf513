/*
 * Holds one option for the confirmation dialog: its label text, label colour and the selection id
 * returned when the option is tapped.
 */
package com.ixdaren.android.view.thelott_confirmation_dialog;

import java.io.Serializable;

public class ConfirmationDialogViewModel implements Serializable {
    public String text;
    public int color;
    public String selectionId;
}

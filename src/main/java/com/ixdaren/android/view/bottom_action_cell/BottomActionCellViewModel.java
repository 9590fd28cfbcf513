/*
 * Serializable row data for the bottom action sheet; a null confirmationModel skips the
 * confirmation step.
 */
package com.ixdaren.android.view.bottom_action_cell;

import java.io.Serializable;

public class BottomActionCellViewModel implements Serializable {
	public String selectionId; //used as intent extra
	public int iconResId;
	public String text;
	public ConfirmationViewModel confirmationModel = null;
}

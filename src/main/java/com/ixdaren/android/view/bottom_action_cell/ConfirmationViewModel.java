/*
 * Holds the string resource ids for the title, message, positive button and negative button of the
 * confirmation dialog that a bottom sheet row shows before its result is delivered.
 */
package com.ixdaren.android.view.bottom_action_cell;

import com.ixdaren.api.model.GenericApiModel;

/**
 * Confirmation dialog model for a bottom action cell
 */
public class ConfirmationViewModel extends GenericApiModel
{
	public final int titleResId;
	public final int messageResId;
	public final int positiveButtonResId;
	public final int negativeButtonResId;

	public ConfirmationViewModel(final int titleResId, final int messageResId, final int positiveButtonResId,
								 final int negativeButtonResId)
	{
		this.titleResId = titleResId;
		this.messageResId = messageResId;
		this.positiveButtonResId = positiveButtonResId;
		this.negativeButtonResId = negativeButtonResId;
	}
}

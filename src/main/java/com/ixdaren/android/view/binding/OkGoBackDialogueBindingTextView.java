/*
 * Extends the OK dialog view: after the base class dismisses the dialog and clears the text, a
 * dialog whose text began with the "success" prefix also sends the hosting activity back, as if
 * the user had pressed Back.
 */
package com.ixdaren.android.view.binding;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

public class OkGoBackDialogueBindingTextView extends OkDialogueBingingTextView {

	public OkGoBackDialogueBindingTextView(Context context) {
		super(context);
	}

	public OkGoBackDialogueBindingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OkGoBackDialogueBindingTextView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onClickOkButton() {
		super.onClickOkButton();
		if ("success".equals(prefix)) {
			//if user clicks OK on the succeed dialogue, take user back to the previous screen
			post(this::simulateUserPressBack);
		}
	}

	private void simulateUserPressBack() {
		Activity activity = (Activity) getContext();
		activity.onBackPressed();
	}
}

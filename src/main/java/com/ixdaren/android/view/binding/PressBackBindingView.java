/*
 * Acts as a navigation trigger: when this view itself becomes INVISIBLE, it posts a Back press to
 * its context, which must be an Activity.
 */
package com.ixdaren.android.view.binding;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This view will take user back to the previous screen by simulating the user pressing on a back button.
 *
 */
public class PressBackBindingView extends View {

	public PressBackBindingView(Context context) {
		super(context);
	}

	public PressBackBindingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PressBackBindingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PressBackBindingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		// Visibility changes of ancestor views also arrive here, so only the view's own change
		// counts.
		if (changedView != this) {
			return;
		}
		if (visibility == INVISIBLE) {
			post(this::simulateUserPressBack);
		}

	}

	private void simulateUserPressBack() {
		Activity activity = (Activity) this.getContext();
		activity.onBackPressed();
	}
}

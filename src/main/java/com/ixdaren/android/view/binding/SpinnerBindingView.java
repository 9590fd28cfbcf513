/*
 * Drives a non-cancelable loading dialog from this view's own visibility. INVISIBLE shows the
 * dialog, VISIBLE or GONE hides it, and detaching from the window hides it too. The dialog is
 * created on the first show and reused afterwards.
 */
package com.ixdaren.android.view.binding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syretra.android.R;

/**
 * This widget shows a loading spinner indicator
 * <p>
 * To show or hide a spinning loading indicator,
 * give the {@link #setVisibility(int)} method
 * {@link View#INVISIBLE} to <code>show</code> it,
 * or any other value to <code>hide</code> it
 */
public class SpinnerBindingView extends View {
	private Dialog dialog;

	public SpinnerBindingView(Context context) {
		super(context);
	}

	public SpinnerBindingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpinnerBindingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SpinnerBindingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	private void hideLoading() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void initDialog() {
		dialog = new Dialog(getContext());
		dialog.setContentView(R.layout.view_progress_bar);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		if (window != null) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// A fully transparent background leaves only the progress layout over the dimmed
			// screen.
			window.setBackgroundDrawable(new ColorDrawable(0));
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		if (changedView != this) {
			return;
		}
		// INVISIBLE means loading here, so this mapping is the reverse of what the name suggests.
		if (visibility == INVISIBLE) {
			showLoading();
		} else {
			hideLoading();
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		// Dismissing here keeps the dialog from staying up after this view leaves the screen.
		hideLoading();
		super.onDetachedFromWindow();
	}

	private void showLoading() {
		if (dialog == null) {
			initDialog();
		}
		// Repeated INVISIBLE reports do not show a second dialog.
		if (dialog.isShowing()) {
			return;
		}
		dialog.show();
	}
}

/*
 * Shows a list of Model items on a wheel in a bottom sheet and returns the chosen item to the
 * target fragment. The list may arrive before or after the views exist. setupData stores it, and
 * setupWheel fills the picker only when both the list and the picker are present. onCreateDialog
 * also posts a setupWheel call to cover the other order. OK marks only the picked model as
 * selected and sends it as a Serializable extra under SELECTION_KEY with RESULT_OK. A single
 * optional DismissListener is called when the view is destroyed.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SaveSubscriptionPresenter;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.view.wheel_picker.WheelPicker;
import com.syretra.android.R;

import java.io.Serializable;
import java.util.List;

public class BottomWheelActionFragment<T extends Serializable> extends BottomSheetDialogFragment {

	public static final String SELECTION_KEY = "Selected_Model";
	private WheelPicker picker;
	private List<Model<T>> data;

	/**
	 * When the user drags the sheet fully down, the fragment is dismissed instead of leaving a
	 * hidden dialog behind.
	 */
	private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			if (newState == BottomSheetBehavior.STATE_HIDDEN) {
				dismiss();
			}
		}

		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {

		}
	};

	public void setupData(List<Model<T>> data){

		this.data = data;
		setupWheel();

	}
	private void setupWheel() {
		if(data != null && picker != null) {

			picker.setData(data);
			// The starting wheel position comes from the presenter's lookup over the same list.
			picker.setSelectedItemPosition(SaveSubscriptionPresenter.getSelectedDataPosition(data));
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Back press and outside taps do not close the sheet; only OK, the colour1_image tap, or
		// swiping it hidden do.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		View view = View.inflate(getContext(), R.layout.mtp_subscription_dialog, null);
		dialog.setContentView(view);

		picker = (WheelPicker) view.findViewById(R.id.subscribe_wheel);
		if (picker != null)
			picker.setTypeface(AndroidHelper.createDefaultFontTypeFace(getContext()));

		// After setContentView the view's parent is the sheet container inside a
		// CoordinatorLayout, and its BottomSheetBehavior is what the callback and expand call
		// need.
		final CoordinatorLayout.LayoutParams layoutParams =
				(CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
		final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

		if (behavior != null && behavior instanceof BottomSheetBehavior) {
			final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
			bottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
			// Expanding is posted so it runs after the first layout pass; otherwise the sheet
			// would stay at its default state.
			view.post(new Runnable() {
				@Override
				public void run() {
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				}
			});
		}
		TextView okBtn = (TextView) view.findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickOkButton();
			}
		});

		// Posted so a list passed to setupData before the picker existed is applied once the view
		// is attached.
		picker.post(new Runnable() {
			@Override
			public void run() {

				setupWheel();
			}
		});
		view.findViewById(R.id.colour1_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissAllowingStateLoss();
			}
		});


		return dialog;
	}

	private void onClickOkButton(){

		int selectedIndex = picker.getCurrentItemPosition();

		// Guards the index: with three items, a position of 3 or more returns nothing and leaves
		// the dialog open.
		if(data != null && data.size() > selectedIndex) {


			Intent intent = new Intent();
			for (Model<T> tModel : data) {

				tModel.setSelected(false);
			}
			Model<T> selectedModel = data.get(selectedIndex);
			selectedModel.setSelected(true);
			intent.putExtra(SELECTION_KEY, selectedModel);
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
			// Dismisses only while still attached; dismissAllowingStateLoss also works after the
			// activity has saved its state.
			if(isAdded())
				dismissAllowingStateLoss();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The listener is called once for each view destruction and then cleared, so it must be
		// added again before the next showing.
		if(dismissListener != null) {
			dismissListener.onDismiss();
		}
		dismissListener = null;

	}

	private DismissListener dismissListener;
	public interface DismissListener{
		void onDismiss();
	}

	/**
	 * Holds one listener only; a second call replaces the first.
	 */
	public void addOnDismissListener(DismissListener dismiss){
		dismissListener = dismiss;
	}

}

/*
 * Shows a list of actions as a bottom sheet dialog and reports the chosen action to the target
 * fragment as an activity result. newInstance stores the models in the arguments. onCreateDialog
 * reads them back, adds one row per model and opens the sheet fully expanded. A click delivers
 * RESULT_OK with the row's selectionId at once, or, when the row carries a confirmation model,
 * only after the user confirms. The sheet closes in both cases.
 */
package com.ixdaren.android.view.bottom_action_cell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

import java.io.Serializable;
import java.util.List;

public class BottomCellActionFragment extends BottomSheetDialogFragment
{
	private static final String VIEW_MODEL_LIST = "view_model_list";


	private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new
			BottomSheetBehavior.BottomSheetCallback()
			{
				@Override
				public void onStateChanged(View bottomSheet, int newState)
				{
					// Dragging the sheet fully down hides it, and this also dismisses the dialog
					// fragment.
					if (newState == BottomSheetBehavior.STATE_HIDDEN)
					{
						dismiss();
					}
				}

				@Override
				public void onSlide(View bottomSheet, float slideOffset)
				{
				}
			};

	public static BottomCellActionFragment newInstance(List<BottomActionCellViewModel> viewModels)
	{
		BottomCellActionFragment fragment = new BottomCellActionFragment();
		Bundle args = new Bundle();
		// The cast needs a list class that is Serializable, such as ArrayList; any other list
		// throws ClassCastException here.
		args.putSerializable(VIEW_MODEL_LIST, (Serializable) viewModels);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		View contentView = View.inflate(getContext(), R.layout.mtp_bottom_actionsheet_base, null);
		final LinearLayout layoutContainer = contentView.findViewById(R.id.layout_wrapper);

		Bundle bundle = getArguments();
		if (bundle != null)
		{
			List<BottomActionCellViewModel> list = (List<BottomActionCellViewModel>) bundle.getSerializable(VIEW_MODEL_LIST);
			// With no arguments, or a list that fails the validity check, the sheet opens with an
			// empty container.
			if (JavaUtil.isValidList(list))
			{
				initView(layoutContainer, list);
			}
		}
		dialog.setContentView(contentView);
		// The content's parent exists only after setContentView, and its layout params carry the
		// bottom sheet behaviour, so this lookup must come after that call.
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		if (behavior != null && behavior instanceof BottomSheetBehavior)
		{
			((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
			// Expanding is posted to the next UI pass so it runs after the content has been laid
			// out.
			contentView.post(new Runnable()
			{
				@Override
				public void run()
				{
					((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
				}
			});

		}
		return dialog;
	}

	private void initView(LinearLayout layoutContainer, List<BottomActionCellViewModel> list)
	{
		for (BottomActionCellViewModel model : list)
		{
			final BottomActionCell button = new BottomActionCell(layoutContainer.getContext(), null, model);
			InstrumentationCallbacks.setOnClickListenerCalled(button, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickAnOption(model);

				}
			});
			layoutContainer.addView(button);
		}
	}

	private void onClickAnOption(final BottomActionCellViewModel model)
	{
		Intent intent = new Intent();
		intent.putExtra("bottom-action-selection", model.selectionId);
		// Without a target fragment the click is ignored and the sheet stays open.
		final Fragment target = getTargetFragment();
		if (target == null)
		{
			return;
		}
		if (model.confirmationModel == null)
		{
			target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

			dismissAllowingStateLoss();
			return;
		}

		final Intent localIntent = intent;
		ConfirmationViewModel confirmationModel = model.confirmationModel;
		BaseActivity.AndThen rCall = new BaseActivity.AndThen()
		{
			@Override
			public void doThis()
			{
				target.onActivityResult(BottomCellActionFragment.this.getTargetRequestCode(), Activity.RESULT_OK, localIntent);
			}
		};
		ErrorAndAlertDialogs.showConfirmation(getContext(), false, confirmationModel.titleResId, confirmationModel.messageResId,
				confirmationModel.positiveButtonResId, rCall, confirmationModel.negativeButtonResId);
		// The sheet closes at once; the confirmation dialog, built from the sheet's context, then
		// decides whether the result is delivered.
		dismissAllowingStateLoss();
	}

}

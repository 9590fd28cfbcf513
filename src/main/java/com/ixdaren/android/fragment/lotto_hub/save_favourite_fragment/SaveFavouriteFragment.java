/*
 * Shows a dialog that asks the user for a favourite's name and hands that name back to the
 * fragment that opened it. newInstance stores the product id and an optional default name in the
 * arguments. onCreate reads them back and logs an analytics event for the product. onViewCreated
 * fills in the field, keeps Done enabled only while the field has text, and colours the header and
 * image from the product's theme. Done sends the text under FAVOURITE_NAME with RESULT_OK straight
 * to the target fragment's onActivityResult. The caller therefore has to set a target fragment
 * before showing the dialog.
 */
package com.ixdaren.android.fragment.lotto_hub.save_favourite_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.SubmitButton;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.syretra.android.R;

public class SaveFavouriteFragment extends IxdarenDialogFragment{

	private static final String PRODUCT_ID = "productId";
	private static final String DEFAULT_NAME = "DefaultName";
	private String defaultFavName;

	/**
	 * Intent extra key under which the entered name is returned to the target fragment.
	 */
	public static final String FAVOURITE_NAME = "favouriteName";

	/**
	 * Both values go into the arguments bundle so they come back when the system re-creates the
	 * fragment; plain fields set from a constructor would be lost.
	 */
	public static SaveFavouriteFragment newInstance(String productId,String defaultName) {
		SaveFavouriteFragment dialogFragment = new SaveFavouriteFragment();

		Bundle args = new  Bundle();
		args.putString(PRODUCT_ID,productId);
		args.putString(DEFAULT_NAME,defaultName);
		dialogFragment.setArguments(args);

		return dialogFragment;
	}


	@Override
	protected boolean isTitleRequired() {
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Window window = getDialog().getWindow();
		if (window != null) {
			window.getAttributes().windowAnimations = R.style.AppTheme_Dialog;
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);

		Bundle args = getArguments();
		if(args != null) {
			// defaultFavName stays null when no default was given, so onViewCreated leaves the
			// field empty and disables Done.
			defaultFavName = args.getString(DEFAULT_NAME);
			// Runs on every onCreate, so a re-created fragment, for example after rotation, logs
			// the event again.
			AnalyticsUtil.saveFavourite(args.getString(PRODUCT_ID));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		RelativeLayout topBar = (RelativeLayout) view.findViewById(R.id.top_bar);
		ImageView favouritesImg = (ImageView) view.findViewById(R.id.favourites_image);
		final SubmitButton doneBtn = (SubmitButton)view.findViewById(R.id.btn_done);
		final EditText favouriteName = (EditText) view.findViewById(R.id.edittext_favourite_name);
		TextView cancelBtn = (TextView) view.findViewById(R.id.text_cancel);

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// With a default name the field is prefilled and Done stays enabled; otherwise Done starts
		// disabled until the watcher sees text. The watcher is added after setText, so the prefill
		// does not pass through it.
		if(JavaUtil.isValidStr(defaultFavName))
			favouriteName.setText(defaultFavName);
		else
			doneBtn.setEnabled(false);

		favouriteName.addTextChangedListener(new SubmitButton.NonEmptyTextWatcher(doneBtn));

		doneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeats the watcher's check, so an empty name is never sent to the target.
				if(!favouriteName.getText().toString().isEmpty()) {
					Intent intent = new Intent();
					intent.putExtra(FAVOURITE_NAME, favouriteName.getText().toString());
					// The result goes through a direct call rather than through the activity, so
					// the target receives it at once, before this dialog is dismissed.
					getTargetFragment().onActivityResult( getTargetRequestCode(), Activity.RESULT_OK, intent);
					dismiss();
				}
			}
		});

		// A theme lookup that throws is only logged, so the dialog still opens, with the layout's
		// default colours.
		try {
			AndroidHelper.setBackgroundFromDrawable(favouritesImg,
					LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
							.getProductThemeColor(getArguments().getString(PRODUCT_ID)).getFavouritesOptionBackground());

			topBar.setBackgroundColor(Syretra.getAndroidHelper().getColor(LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
					.getProductThemeColor(getArguments().getString(PRODUCT_ID)).getTintColor()));
		}
		catch (Exception ex){
			Crittercism.logHandledException(ex);
		}
	}

	@Override
	protected int getDialogLayoutRes() {
		return R.layout.mtp_save_favourite_fragment;
	}

	@Override
	protected boolean isDialogCancelable() {
		return false;
	}

	@Override
	protected boolean isBackgroundTransparent() {
		return false;
	}
}

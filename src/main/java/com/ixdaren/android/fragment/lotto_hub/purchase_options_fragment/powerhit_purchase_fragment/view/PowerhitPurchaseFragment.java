/*
 * Shows the Powerhit purchase tab for one draw: a list of purchase options under a header, plus an
 * info section with a short disclaimer and a find-out-more link. newInstance stores the product
 * name and Draw in the arguments. onAttach reads them back and resolves the company id, the
 * callback listener and the product tint. onViewCreated then uses all of these to style the info
 * section and to fetch the options. Those options are fed to a PowerhitPurchaseListAdapter, which
 * forwards row taps to the callback listener. The lifecycle runs onAttach before onViewCreated,
 * and that order is what lets the view code rely on draw, companyId and tintColor.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.powerhit_purchase_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.activity.FindOutMoreActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.PurchaseOptionsViewModel;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoSelectionOptions;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.List;

public class PowerhitPurchaseFragment extends IxdarenFragment {
	/**
	 * Argument keys; newInstance writes and onAttach reads under these same names.
	 */
	private static final String PRODUCT_NAME = "productName";
	private static final String PRODUCT_DRAW = "productDraw";

	private RecyclerView mPlayList;
	/**
	 * Kept across view recreation; onViewCreated only builds it when it is null.
	 */
	private PowerhitPurchaseListAdapter powerhitPurchaseListAdapter;

	private Draw draw;
	private String productName;
	private FragmentCallbackListener fragmentCallbackListener;
	private String companyId;

	/**
	 * A color resource id, not a resolved color; it is resolved where it is applied.
	 */
	private int tintColor;

	public PowerhitPurchaseFragment() {
	}

	/**
	 * Putting the values in the arguments means a fragment the framework re-creates through the
	 * empty constructor gets the same product name and draw back.
	 */
	public static PowerhitPurchaseFragment newInstance(String productName, Draw draw) {
		PowerhitPurchaseFragment fragment = new PowerhitPurchaseFragment();
		Bundle args = new Bundle();
		args.putString(PRODUCT_NAME, productName);
		args.putSerializable(PRODUCT_DRAW, draw);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The draw.productId lookups below expect the arguments to have been set through
		// newInstance.
		Bundle args = getArguments();
		if (args != null) {
			draw = (Draw) args.getSerializable(PRODUCT_DRAW);
			productName = args.getString(PRODUCT_NAME);
		}

		// Resolved here and handed to the adapter, which calls navigateTo on it when a row is
		// tapped.
		this.fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);

		this.companyId = LottoHelper.getCompanyId();
		// Resolved once at attach time because initInfoSection, run from onViewCreated, tints the
		// help icon and text with it.
		tintColor = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(draw.productId)
				.getTintColor();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.mtp_system_entry_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs before the list setup; it needs tintColor and draw from onAttach.
		initInfoSection(view);
		// The product registered for the draw's productId supplies the option rows, built from the
		// company id, the product name and the draw.
		List<PurchaseOptionsViewModel> purchaseOptions = LottoProductProvider
					.getLottoProduct(draw.productId)
					.getPowerHitPurchaseOption(companyId, productName, draw);

		RecyclerView rvLotList = (RecyclerView) view.findViewById(R.id.purchase_options_list);
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		rvLotList.setLayoutManager(llm);

		// A recreated view reuses the existing adapter with the option list and listener it was
		// first built with.
		if (powerhitPurchaseListAdapter == null) {
			powerhitPurchaseListAdapter = new PowerhitPurchaseListAdapter(draw, purchaseOptions, fragmentCallbackListener);
		}
		rvLotList.setAdapter(powerhitPurchaseListAdapter);

		// getActivity is only non-null while the fragment is added; the header is inflated with
		// the activity's inflater.
		if (isAdded()) {
			FragmentActivity fragmentActivity = getActivity();
			LayoutInflater inflater = fragmentActivity.getLayoutInflater();
			View header = inflater.inflate(R.layout.mtp_list_header, null);

			// change header text
			TextView textView = (TextView) header.findViewById(R.id.text_more_draws);
			// The null check lets the header layout lack this text view without failing.
			if (textView != null) {
				textView.setText(getResources().getText(R.string.purchase_option_header));
			}
			powerhitPurchaseListAdapter.addHeader(header);

		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String getClassNameTag() {
		return PowerhitPurchaseFragment.class.getSimpleName();
	}

	@Override
	public String getTitle() {
		return productName;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public int getTopBarColor() {
		// Recomputed from the current company id on each call rather than read from the cached
		// tintColor.
		return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getTintColor();
	}

	@Override
	public int getTopBarBackBtnAndTitleColor() {
		// Returns a color resource id, the same for every product.
		return R.color.action_bar_back_and_title_general_color;
	}

	/**
	 * Inflates a progress item with no parent, so the caller is responsible for attaching it.
	 */
	public static View getMenuProgressView(Activity activity) {
		return activity.getLayoutInflater().inflate(R.layout.mtp_progress_item_layout, null);
	}

	/**
	 * Styles the find-out-more row with the product tint and wires it to open FindOutMoreActivity
	 * for this product with the POWERHIT option name. It then makes the system info section
	 * visible with the Powerhit short info text.
	 */
	private void initInfoSection(View view) {
		LinearLayout systemInfoSection = view.findViewById(R.id.system_info_section);

		TextView disclaimerText = view.findViewById(R.id.disclaimerTextView);

		LinearLayout findMoreLayout = view.findViewById(R.id.find_more_layout);
		ImageView findMoreImage = view.findViewById(R.id.find_more_image);
		TextView findMoreText = view.findViewById(R.id.find_more_text);

		findMoreImage.setImageResource(R.drawable.mtp_uinavbaritem_help_white);
		// ContextCompat.getColor turns the resource id into a color value, and SRC_ATOP paints
		// that color only over the icon's non-transparent pixels, keeping its shape.
		findMoreImage.setColorFilter(ContextCompat.getColor(getContext(), tintColor), PorterDuff.Mode.SRC_ATOP);
		findMoreText.setTextColor(Syretra.getAndroidHelper().getColor(tintColor));

		InstrumentationCallbacks.setOnClickListenerCalled(findMoreLayout, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads draw at click time, so it uses whatever draw the fragment holds when
				// tapped.
				startActivity(FindOutMoreActivity.newIntent(getContext(), draw.productId, LottoSelectionOptions.POWERHIT.name));
			}
		});

		systemInfoSection.setVisibility(View.VISIBLE);
		disclaimerText.setText(getResources().getString(R.string.power_hit_short_info));
	}
}

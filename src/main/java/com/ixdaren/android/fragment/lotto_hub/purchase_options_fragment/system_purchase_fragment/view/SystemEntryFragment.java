/*
 * Shows the system-entry purchase options for one draw: an info section with a short disclaimer
 * and a find-out-more link, followed by a vertical list of option rows with a header. Arguments
 * set by newInstance are read in onAttach, which also resolves the product's tint colour.
 * onViewCreated then builds the info section with that colour and fills a SystemEntryListAdapter
 * with the models the draw's product supplies. Tapping a row navigates through the callback
 * listener, while the find-out-more link starts a separate activity.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.system_purchase_fragment.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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

public class SystemEntryFragment extends IxdarenFragment {

    private static final String PRODUCT_NAME = "productName";
    private static final String PRODUCT_DRAW = "productDraw";

    private String companyId;
    /**
     * Colour resource id of the draw's product theme, cached in onAttach and used to tint the
     * find-out-more icon and text.
     */
    private int tintColor;

    private FragmentCallbackListener fragmentCallbackListener;
    private SystemEntryListAdapter systemEntryListAdapter;

    private String productName;
    private Draw draw;


    public static SystemEntryFragment newInstance(String productName, Draw productDraw) {

        SystemEntryFragment systemEntryFragment = new SystemEntryFragment();
        Bundle args = new Bundle();

        args.putString(PRODUCT_NAME, productName);
        args.putSerializable(PRODUCT_DRAW, productDraw);
        systemEntryFragment.setArguments(args);

        return systemEntryFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            draw = (Draw) bundle.getSerializable(PRODUCT_DRAW);
            productName = bundle.getString(PRODUCT_NAME);
        }

        companyId = LottoHelper.getCompanyId();

        // This reads draw.productId, so it has to come after the arguments are unpacked above.
        tintColor = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(draw.productId).getTintColor();

        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.mtp_system_entry_layout, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The info section is built before the list and relies on tintColor from onAttach.
        initInfoSection(view);

        List<PurchaseOptionsViewModel> purchaseOptionsViewModels;

        // System options are requested from the same product object as the standard ones, via
        // getSystemPurchaseOption instead of getStandardPurchaseOption.
        purchaseOptionsViewModels = LottoProductProvider.getLottoProduct(draw.productId)
                                        .getSystemPurchaseOption(companyId,
                                                                 productName,
                                                                 draw);

        // set up the RecyclerView
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.purchase_options_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Kept across view re-creation, so a new view reuses the first adapter and its models
        // instead of the freshly fetched list.
        if(systemEntryListAdapter == null) {
            systemEntryListAdapter = new SystemEntryListAdapter(draw, purchaseOptionsViewModels, fragmentCallbackListener);
        }

        recyclerView.setAdapter(systemEntryListAdapter);

        // The header needs the activity's inflater and resources, so it is only added while the
        // fragment is attached.
        if(isAdded()) {

            View header = getActivity().getLayoutInflater().inflate(R.layout.mtp_list_header, null);

            TextView headerText = (TextView)header.findViewById(R.id.text_more_draws);
            if(headerText != null) {
                headerText.setText(getResources().getText(R.string.purchase_option_header));
            }

            systemEntryListAdapter.addHeader(header);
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
        return SystemEntryFragment.class.getSimpleName();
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
        // Recomputes the same colour cached in tintColor, from the current company id.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getTintColor();
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    /**
     * Colours and wires the info section; every view looked up here is used without a null check,
     * so mtp_system_entry_layout has to contain all five ids.
     */
    private void initInfoSection( View view){

        LinearLayout systemInfoSection = (LinearLayout)view.findViewById(R.id.system_info_section);
        TextView shortDisclaimer = (TextView)view.findViewById(R.id.disclaimerTextView);
        LinearLayout findOutMoreLayout = (LinearLayout) view.findViewById(R.id.find_more_layout);
        ImageView findOutMoreImage = (ImageView) view.findViewById(R.id.find_more_image);
        TextView findOutMoreText = (TextView) view.findViewById(R.id.find_more_text);

        findOutMoreImage.setImageResource(R.drawable.mtp_uinavbaritem_help_white);
        // tintColor is a colour resource id: ContextCompat.getColor resolves it for the icon
        // filter, and SRC_ATOP recolours the white help icon while keeping its shape.
        findOutMoreImage.setColorFilter(ContextCompat.getColor(getContext(),tintColor), PorterDuff.Mode.SRC_ATOP);
        findOutMoreText.setTextColor(Syretra.getAndroidHelper().getColor(tintColor));

        InstrumentationCallbacks.setOnClickListenerCalled(findOutMoreLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the explanation page for this product with the SYSTEM selection option's
                // name, as a new activity rather than a fragment navigation.
                startActivity(FindOutMoreActivity.newIntent(getContext(),draw.productId, LottoSelectionOptions.SYSTEM.name));
            }
        });

        // The section is made visible explicitly, so it shows regardless of the visibility the
        // layout declares.
        systemInfoSection.setVisibility(View.VISIBLE);
        shortDisclaimer.setText(getResources().getString(R.string.system_entry_short_info));

    }
}

/*
 * Shows the standard-entry purchase options for one draw as a vertical list with a header row.
 * newInstance stores the product name and draw in the arguments; onAttach reads them back along
 * with the callback listener and company id. onViewCreated depends on those being set, asking the
 * draw's product for its option models and handing them to a StandardEntryAdapter. The draw's
 * product id also picks the top bar colour, and the product name is the title.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.standard_purchase_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.PurchaseOptionsViewModel;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.List;

public class StandardEntryFragment extends IxdarenFragment {

    private static final String PRODUCT_NAME = "productName";
    private static final String PRODUCT_DRAW = "productDraw";

    /**
     * Company id read in onAttach; it selects the option list in onViewCreated.
     */
    private String companyId;

    private FragmentCallbackListener fragmentCallbackListener;
    private StandardEntryAdapter standardEntryAdapter;

    private String productName;
    private Draw draw;


    /**
     * Use this factory rather than the constructor: the arguments bundle survives fragment
     * re-creation by the system, and Draw must be Serializable to be stored in it.
     */
    public static StandardEntryFragment newInstance(String productName, Draw productDraw) {

        StandardEntryFragment standardEntryFragment = new StandardEntryFragment();
        Bundle args = new Bundle();

        args.putString(PRODUCT_NAME, productName);
        args.putSerializable(PRODUCT_DRAW, productDraw);
        standardEntryFragment.setArguments(args);

        return standardEntryFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener comes from CallbackUtil, resolved against this fragment; the adapter later
        // uses it to carry out navigation.
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);

        Bundle bundle = getArguments();
        // Without arguments, draw and productName keep their previous values, which are null on a
        // fresh instance.
        if (bundle != null) {
            draw = (Draw) bundle.getSerializable(PRODUCT_DRAW);
            productName = bundle.getString(PRODUCT_NAME);
        }

        companyId = LottoHelper.getCompanyId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.mtp_standard_entry_layout, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<PurchaseOptionsViewModel> purchaseOptionsViewModels;

        // The draw's product id selects the product, which builds the option models from the
        // company id, product name and draw.
        purchaseOptionsViewModels = LottoProductProvider.getLottoProduct(draw.productId)
                .getStandardPurchaseOption(companyId, productName, draw);

        // set up the RecyclerView
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.purchase_options_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is a field, so it outlives the view: when the view is re-created, say on
        // returning from the back stack, the same adapter and its first models are attached to the
        // new RecyclerView.
        if(standardEntryAdapter == null) {
            standardEntryAdapter = new StandardEntryAdapter(draw, purchaseOptionsViewModels, fragmentCallbackListener);
        }

        recyclerView.setAdapter(standardEntryAdapter);

        // The header is inflated with the activity's inflater, so it is only built while the
        // fragment is attached; with a null root the inflated layout's own layout params are not
        // applied.
        if(isAdded()) {

            View header = getActivity().getLayoutInflater().inflate(R.layout.mtp_list_header, null);

            TextView headerText = (TextView)header.findViewById(R.id.text_more_draws);
            if(headerText != null) {
                headerText.setText(getResources().getText(R.string.purchase_option_header));
            }

            standardEntryAdapter.addHeader(header);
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
        return StandardEntryFragment.class.getSimpleName();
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
        // Looks the colour up again on each call from the current company id rather than storing
        // it.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getTintColor();
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }
}

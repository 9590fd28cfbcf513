/*
 * Shows a "find out more" page that explains one purchase type for a lotto product. newInstance
 * stores the product id and purchase type as fragment arguments, and onCreate reads them back.
 * Once the layout is inflated, onViewCreated binds the title, image and body views and calls init
 * to fill them. init picks the text and themed image by purchase type, and the product id chooses
 * the image theme for system entries and the top bar tint. The other overrides give the
 * BaseFragment host the page title and colours, and report that there is no bottom bar.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.findout_more_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.base_fragment.BaseFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoSelectionOptions;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.R;

public class FindoutMoreFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String PRODUCT_ID = "product_id";
    private static final String PURCHASE_TYPE = "purchase_type";
    private ImageView productImage;
    private TextView productTextTitle;
    private TextView productText;
    private String selectionOption;
    private String productId;

    /**
     * The fragment must be created through this factory, since onCreate reads its arguments
     * without a null check.
     */
    public static FindoutMoreFragment newInstance(String productId, String purchaseType) {
        FindoutMoreFragment fragment = new FindoutMoreFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_ID, productId);
        args.putString(PURCHASE_TYPE, purchaseType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId = getArguments().getString(PRODUCT_ID);
        selectionOption = getArguments().getString(PURCHASE_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.findout_more_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound only here, so init must run after this point; init still null-checks
        // each view in case the layout lacks that id.
        productImage = view.findViewById(R.id.product_title_image);
        productTextTitle = view.findViewById(R.id.product_text_title);
        productText = view.findViewById(R.id.content_text);
        init();
    }

    private void init() {
        SharedPrefRepositoryImpl sharedPrefRepository = new SharedPrefRepositoryImpl(getContext());
        // Only two purchase types fill the page; for any other value, including null, the views
        // keep whatever the layout sets.
        if (LottoSelectionOptions.SYSTEM.is(selectionOption)) {
            if (productTextTitle != null) {
                productTextTitle.setText("What's a system entry?");
            }
            if (productImage != null) {
                productImage.setImageResource(LottoThemeProvider.getCompanyThemeFactory(sharedPrefRepository.getCompanyId()).getProductThemeColor(productId).getFindOutMorePageImage());
            }
            if (productText != null) {
                productText.setText("A System entry allows you to choose up to 20 numbers in a single game panel. Playing a System game is like playing in lots of standard games.");
            }
        } else if (LottoSelectionOptions.POWERHIT.is(selectionOption)) {
            if (productTextTitle != null) {
                productTextTitle.setText("What's a PowerHit entry?");
            }
            if (productImage != null) {
                // The image theme here comes from the PowerHit product, not productId, so a
                // PowerHit page looks the same whichever product opened it.
                productImage.setImageResource(LottoThemeProvider.getCompanyThemeFactory(sharedPrefRepository.getCompanyId()).getProductThemeColor(LottoProductProvider.ProductType.POWERHIT.productId).getFindOutMorePageImage());
            }
            if (productText != null) {
                productText.setText(R.string.what_is_powerhit_entry_cutover);
            }
        }
    }

    @Override
    public String getClassNameTag() {
        return "FindoutMoreFragment";
    }

    @Override
    public int getTopBarColor() {
        // The tint follows the product passed to newInstance, so this depends on onCreate having
        // already read the arguments.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId).getTintColor();
    }

    @Override
    public String getTitle() {
        return "Find out more";
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }
}

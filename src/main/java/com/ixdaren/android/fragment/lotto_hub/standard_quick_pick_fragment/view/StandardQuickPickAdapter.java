/*
 * Supplies RecyclerView rows for quick purchase options. Each row's view holder is created by the
 * product definition that LottoProductProvider returns for the stored product id.
 */
package com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view;

import android.view.ViewGroup;

import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.StandardQuickPickFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.LottoQuickPurchaseOption;

import java.util.List;

public class StandardQuickPickAdapter extends ProductListAdapter<LottoQuickPurchaseOption> {
    private StandardQuickPickFragmentMVP.PresenterOps presenter;
    private String productId;

    public StandardQuickPickAdapter(String productId, StandardQuickPickFragmentMVP.PresenterOps presenter, List<LottoQuickPurchaseOption> dataList) {
        super(dataList);
        this.productId = productId;
        this.presenter = presenter;
    }

    @Override
    protected ProductViewHolder<LottoQuickPurchaseOption> getViewHolder(ViewGroup parent, LottoProductProvider.ProductType productType, int viewType) {
        // The productType and viewType arguments are ignored; every row comes from the product
        // looked up by productId. The presenter is handed to the holder so its select button can
        // report clicks.
        return LottoProductProvider.getLottoProduct(productId).getStandardQuickPurchaseViewHolder(parent, presenter);
    }

    /**
     * Registers nothing. In StandardQuickPickViewHolder the select button's listener is set during
     * binding instead.
     */
    @Override
    public void setViewHolderOnClickListener(ProductViewHolder holder) {

    }
}

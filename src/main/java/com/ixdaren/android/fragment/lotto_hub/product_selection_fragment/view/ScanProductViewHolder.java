/*
 * Wraps an inflated tile view. Binding does nothing, so the tile shows only what its layout
 * defines.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view;

import android.view.View;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Product;

public class ScanProductViewHolder extends ProductViewHolder<Product> {
    public ScanProductViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void doBindView(Product product) {

    }
}

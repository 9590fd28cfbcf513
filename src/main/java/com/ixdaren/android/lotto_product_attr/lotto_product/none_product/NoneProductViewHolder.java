/*
 * Generic product holder whose binding does nothing, so any view it wraps shows its layout
 * defaults.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.none_product;

import android.view.View;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;

public class NoneProductViewHolder extends ProductViewHolder {

    public NoneProductViewHolder(View listItem) { super(listItem); }
    /**
     * Ignores the product passed in, whatever its type or value, including null.
     */
    @Override
    protected void doBindView(Object product) { }

}

/*
 * Binds one grid cell for the second lucky-draw product. The base binding runs first, then
 * productId is forced to LUCKYLOTTO2's id, then the draw-amount text view is updated.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto2_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.AbstractLuckyProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

public class LuckyLotto2ProductViewHolder extends AbstractLuckyProductViewHolder {
    protected final TextView drawAmountText;

    public LuckyLotto2ProductViewHolder(View view) {
        super(view);
        // The view must contain text_draw_amount; the lookup runs once here and is kept for each
        // rebind.
        drawAmountText = (TextView) view.findViewById(R.id.text_draw_amount);
    }

    @Override
    protected void doBindView(Product product) {
        super.doBindView(product);
        // Set after the base binding and before updateProductDetails, so any id the base assigned
        // is replaced before the details are written.
        productId = LottoProductProvider.ProductType.LUCKYLOTTO2.productId;
        updateProductDetails(drawAmountText);
    }
}

/*
 * Binds one grid cell for the fifth lucky-draw product. It runs the base binding and then updates
 * the draw-amount text view.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto5_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.AbstractLuckyProductViewHolder;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

public class LuckyLotto5ProductViewHolder extends AbstractLuckyProductViewHolder {
    protected final TextView drawAmountText;


    public LuckyLotto5ProductViewHolder(View view) {
        super(view);
        // Looked up once at construction, so the inflated layout must contain text_draw_amount.
        drawAmountText = (TextView) view.findViewById(R.id.text_draw_amount);
    }

    @Override
    protected void doBindView(Product product) {
        super.doBindView(product);
        // Unlike the LuckyLotto2 holder, productId is not set here, so updateProductDetails runs
        // with whatever the base binding left in it.
        updateProductDetails(drawAmountText);
    }
}

/*
 * Oz Lotto cell in the product selection grid: it binds the base product details and then fills
 * the draw amount text.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.ozlotto_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductSelectionViewHolder;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

public class OzLottoProductViewHolder extends ProductSelectionViewHolder {

    /**
     * Filled once in the constructor from the inflated cell. findViewById gives null if the layout
     * has no text_draw_amount view.
     */
    protected final TextView drawAmountText;

    public OzLottoProductViewHolder(View listItem) {
        super(listItem);
        drawAmountText = (TextView) listItem.findViewById(R.id.text_draw_amount);
    }

    @Override
    protected void doBindView(Product product) {
        super.doBindView(product);
        updateProductDetails(drawAmountText);
    }
}

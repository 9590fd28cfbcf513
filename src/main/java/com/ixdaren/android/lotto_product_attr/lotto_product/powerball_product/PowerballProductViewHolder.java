/*
 * Binds a product tile. The amount text view is found once in the constructor. Each bind runs the
 * inherited binding first, then hands that view to the inherited updateProductDetails to fill it.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.powerball_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductSelectionViewHolder;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

/**
 * Powerball card view holder.
 */
public class PowerballProductViewHolder extends ProductSelectionViewHolder
{
    protected final TextView drawAmountText;

    public PowerballProductViewHolder(final View itemView)
    {
        super(itemView);
        drawAmountText = (TextView) itemView.findViewById(R.id.text_draw_amount);
    }

    @Override
    protected void doBindView(final Product productToBind)
    {
        super.doBindView(productToBind);
        this.updateProductDetails(drawAmountText);
    }
}

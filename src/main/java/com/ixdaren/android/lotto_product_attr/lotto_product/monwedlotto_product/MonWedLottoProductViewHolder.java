/*
 * Products-grid view holder for the Monday/Wednesday lotto product that adds a draw-amount text
 * view to the shared product selection holder. Binding runs the base bind first and then has the
 * base class fill that text view through updateProductDetails.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.monwedlotto_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductSelectionViewHolder;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

public class MonWedLottoProductViewHolder extends ProductSelectionViewHolder {

    protected final TextView drawAmountText;

    public MonWedLottoProductViewHolder(final View itemView) {
        super(itemView);

        drawAmountText = (TextView) itemView.findViewById(R.id.text_draw_amount);
    }

    @Override
    protected void doBindView(final Product model) {
        super.doBindView(model);

        updateProductDetails(drawAmountText);
    }
}

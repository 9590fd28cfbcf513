/*
 * Product-grid cell that adds a draw-amount text field to the base product selection cell. The
 * view is looked up once when the holder is created and handed to updateProductDetails after every
 * base bind, so the text is refreshed each time the cell is reused.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.satlotto_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductSelectionViewHolder;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

public class IxdarenLottoProductViewHolder extends ProductSelectionViewHolder {

    /**
     * Resolved once from text_draw_amount; findViewById returns null if the inflated layout lacks
     * that id.
     */
    protected final TextView drawAmountText;

    public IxdarenLottoProductViewHolder(final View itemView) {
        super(itemView);
        this.drawAmountText = (TextView) itemView.findViewById(R.id.text_draw_amount);
    }

    @Override
    protected void doBindView(final Product itemCardData) {
        super.doBindView(itemCardData);
        updateProductDetails(this.drawAmountText);
    }
}

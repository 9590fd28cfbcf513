/*
 * Product-grid tile for Set for Life. After the shared ProductSelectionViewHolder binding, it
 * fills an optional text view with a string resource. It adds a trailing asterisk when the product
 * looked up by getProductId reports that the disclaimer asterisk should show, then fades the text
 * in.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductSelectionViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

public class SetForLifeProductViewHolder extends ProductSelectionViewHolder {
    private final TextView setForLifeText;

    public SetForLifeProductViewHolder(View v) {
        super(v);
        setForLifeText = (TextView) v.findViewById(R.id.text_set_for_life);
    }

    @Override
    protected void doBindView(Product model) {
        super.doBindView(model);

        // The tile text is optional; a layout without text_set_for_life skips the text and the
        // animation.
        if (setForLifeText != null) {

            String tileText = setForLifeText.getContext().getResources().getString(R.string.set_for_life_tile_text);

            // The product is looked up by id on every bind, so the asterisk follows the current
            // product setting.
            if (LottoProductProvider.getLottoProduct(getProductId()).shouldShowDisclaimerAsterisk()) {
                setForLifeText.setText(tileText + "*");
            } else {
                setForLifeText.setText(tileText);
            }

            // The animation runs on every bind, including when a recycled holder is rebound.
            AnimationUtil.fadeInEaseOutBack(setForLifeText);
        }
    }
}

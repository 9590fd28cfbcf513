/*
 * Result-list row for Set for Life that changes only the ball colours of ResultListViewHolder. All
 * four getters read the theme factory for the holder's companyId. Each one always asks for the
 * SETFORLIFE product id rather than the product being bound. The theme is looked up again on every
 * call, and nothing is cached.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.ResultListViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;

public class SetForLifeResultListViewHolder extends ResultListViewHolder {
    /**
     * Adds no fields or view lookups of its own; the parent's constructor does all setup.
     */
    public SetForLifeResultListViewHolder(View v) {
        super(v);
    }


    @Override
    protected int getPrimaryBallTextColor() {
        // The primary pair covers ball text colour and ball fill from the product theme colours
        // for SETFORLIFE.
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.SETFORLIFE.productId).getPrimaryBallTextColour();
    }

    @Override
    protected int getPrimaryBallColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.SETFORLIFE.productId).getPrimaryBallColor();
    }

    @Override
    protected int getSeconderyBallTextColor() {
        // The secondary getters read the theme's secondary ball text colour and fill in the same
        // way.
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.SETFORLIFE.productId).getSecondaryBallTextColour();
    }

    @Override
    protected int getSeconderyBallColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.SETFORLIFE.productId).getSecondaryBallColor();
    }
}

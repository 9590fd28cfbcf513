/*
 * Result-list row that colours its balls from the company theme, always using the TATTSLOTTO
 * product's colour set. Each of the four getters looks up the theme factory for the inherited
 * companyId afresh rather than caching it, so a companyId changed on rebind is picked up.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.satlotto_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.ResultListViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;

public class IxdarenLottoResultListViewHolder extends ResultListViewHolder {

    public IxdarenLottoResultListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int getPrimaryBallTextColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId)
                .getProductThemeColor(LottoProductProvider.ProductType.TATTSLOTTO.productId).getPrimaryBallTextColour();
    }

    @Override
    protected int getPrimaryBallColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId)
                .getProductThemeColor(LottoProductProvider.ProductType.TATTSLOTTO.productId).getPrimaryBallColor();
    }

    /**
     * The secondary getters read the theme's secondary ball and text colours, following the same
     * lookup pattern as the primary pair.
     */
    @Override
    protected int getSeconderyBallTextColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId)
                .getProductThemeColor(LottoProductProvider.ProductType.TATTSLOTTO.productId).getSecondaryBallTextColour();
    }

    @Override
    protected int getSeconderyBallColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId)
                .getProductThemeColor(LottoProductProvider.ProductType.TATTSLOTTO.productId).getSecondaryBallColor();
    }
}

/*
 * Result-list view holder that paints the primary and secondary result balls in the
 * Monday/Wednesday lotto product's theme colours. Each of the four colour getters resolves the
 * theme factory for the holder's inherited companyId and then the colour set for this product's
 * id. It returns one ball colour or one ball-text colour from that set. Nothing is cached, so
 * every call repeats the lookup and follows the current companyId.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.monwedlotto_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.ResultListViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;

public class MonWedLottoResultListViewHolder extends ResultListViewHolder {

    public MonWedLottoResultListViewHolder(View view) {
        super(view);
    }

    @Override
    protected int getPrimaryBallTextColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.MONWEDLOTTO.productId).getPrimaryBallTextColour();
    }

    @Override
    protected int getPrimaryBallColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.MONWEDLOTTO.productId).getPrimaryBallColor();
    }

    @Override
    protected int getSeconderyBallTextColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.MONWEDLOTTO.productId).getSecondaryBallTextColour();
    }

    @Override
    protected int getSeconderyBallColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.MONWEDLOTTO.productId).getSecondaryBallColor();
    }
}

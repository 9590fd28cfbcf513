/*
 * Oz Lotto result list row holder whose four ball colour getters look up the theme factory for the
 * holder's companyId. Each getter then reads one colour from that company's OZLOTTO product theme.
 * The primary and secondary balls thus follow the company theme rather than fixed values.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.ozlotto_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.ResultListViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;

public class OzLottoResultListViewHolder extends ResultListViewHolder {

    public OzLottoResultListViewHolder(View listItem) { super(listItem); }

    /**
     * Each getter does a full lookup on every call, with nothing cached. The text colours use the
     * getters spelled Colour, and the fill colours use the ones spelled Color.
     */
    @Override
    protected int getPrimaryBallTextColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.OZLOTTO.productId).getPrimaryBallTextColour();
    }
    @Override
    protected int getPrimaryBallColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.OZLOTTO.productId).getPrimaryBallColor();
    }
    @Override
    protected int getSeconderyBallTextColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.OZLOTTO.productId).getSecondaryBallTextColour();
    }
    @Override
    protected int getSeconderyBallColor() {
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(LottoProductProvider.ProductType.OZLOTTO.productId).getSecondaryBallColor();
    }

}

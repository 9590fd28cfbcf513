/*
 * Result list row holder whose four ball colour getters read the Oz Lotto product theme instead of
 * a theme of their own. Each getter picks the theme factory for the holder's companyId. The ball
 * colours therefore match OzLottoResultListViewHolder for the same company.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.none_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.ResultListViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;

public class NoneProductResultListViewHolder extends ResultListViewHolder {

    public NoneProductResultListViewHolder(View listItem) { super(listItem); }

    /**
     * Every getter repeats the same lookup: theme factory for companyId, then the OZLOTTO product
     * theme colours, then one field. If a colour must change for this product alone, all four
     * lines need a different product id.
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

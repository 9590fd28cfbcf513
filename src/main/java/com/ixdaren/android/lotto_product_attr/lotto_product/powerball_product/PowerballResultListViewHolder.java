/*
 * Renders result rows in this product's theme colours. Each of the four getters resolves the theme
 * factory for the inherited companyId on every call and reads one colour from the POWERBALL
 * product's theme entry. Primary and secondary balls therefore take separate ball and text
 * colours. Unlike the other result holder, this one keeps the inherited shouldShowResultDetails.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.powerball_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.ResultListViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;

public class PowerballResultListViewHolder extends ResultListViewHolder
{
    public PowerballResultListViewHolder(final View itemView)
    {
        super(itemView);
    }

    @Override
    protected int getPrimaryBallTextColor()
    {
        return LottoThemeProvider.getCompanyThemeFactory( companyId ).getProductThemeColor(LottoProductProvider.ProductType.POWERBALL.productId).getPrimaryBallTextColour();
    }

    @Override
    protected int getPrimaryBallColor()
    {
        return LottoThemeProvider.getCompanyThemeFactory( companyId ).getProductThemeColor(LottoProductProvider.ProductType.POWERBALL.productId).getPrimaryBallColor();
    }

    @Override
    protected int getSeconderyBallTextColor()
    {
        return LottoThemeProvider.getCompanyThemeFactory( companyId ).getProductThemeColor(LottoProductProvider.ProductType.POWERBALL.productId).getSecondaryBallTextColour();
    }

    @Override
    protected int getSeconderyBallColor()
    {
        return LottoThemeProvider.getCompanyThemeFactory( companyId ).getProductThemeColor(LottoProductProvider.ProductType.POWERBALL.productId).getSecondaryBallColor();
    }
}

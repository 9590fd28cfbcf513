/*
 * Renders a result row with ball colours from the company theme and no detail section. Each colour
 * getter resolves the theme factory for the inherited companyId on every call, picks the POOLS
 * product's theme colour and returns one of its four values, so the colours follow whatever
 * companyId holds at lookup time. shouldShowResultDetails answers false for every result.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.pools_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.ResultListViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.api.model.DrawResult;

public class ThePoolsResultListViewHolder extends ResultListViewHolder
{
    public ThePoolsResultListViewHolder(final View itemView)
    {
        super(itemView);
    }

    @Override
    protected boolean shouldShowResultDetails(final DrawResult drawResult) {
        return false;
    }

    @Override
    protected int getPrimaryBallTextColor()
    {
        return LottoThemeProvider.getCompanyThemeFactory( companyId ).getProductThemeColor(LottoProductProvider.ProductType.POOLS.productId).getPrimaryBallTextColour();
    }

    @Override
    protected int getPrimaryBallColor()
    {
        return LottoThemeProvider.getCompanyThemeFactory( companyId ).getProductThemeColor(LottoProductProvider.ProductType.POOLS.productId).getPrimaryBallColor();
    }

    @Override
    protected int getSeconderyBallTextColor()
    {
        return LottoThemeProvider.getCompanyThemeFactory( companyId ).getProductThemeColor(LottoProductProvider.ProductType.POOLS.productId).getSecondaryBallTextColour();
    }

    @Override
    protected int getSeconderyBallColor()
    {
        return LottoThemeProvider.getCompanyThemeFactory( companyId ).getProductThemeColor(LottoProductProvider.ProductType.POOLS.productId).getSecondaryBallColor();
    }
}

/*
 * Supplies the theme set used when no jurisdiction applies: every product gets a new
 * UniversalNoneTheme, there is no card image, and one fixed navigation bar drawable is used.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.NoneJurisdiction;

import com.ixdaren.android.lotto_product_attr.lotto_theme.CompanyThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalNoneTheme;
import com.syretra.android.R;

public class NoneJurisdictionThemeFactory implements CompanyThemeFactory {

    @Override
    public LottoTheme getProductThemeColor(String productID) {
        // The productID is ignored and a new theme is built on every call, so two calls never
        // return the same instance.
        return new UniversalNoneTheme();
    }

    @Override
    public int getCreditCardImage() {
        // Android never issues 0 as a resource ID, so this gives callers no card image resource.
        return 0;
    }

    @Override
    public int getNavigationBarImage() {
        return R.drawable.mtp_logo_ui_navigation_bar;
    }
}

/*
 * One company's per-product theme lookup plus its company-wide image resources.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme;

public interface CompanyThemeFactory {

    LottoTheme getProductThemeColor(String productId);
    int getCreditCardImage();
    int getNavigationBarImage();

}

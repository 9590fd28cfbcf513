/*
 * Gives subclasses three defaults that forward to other LottoTheme getters, so themes implement
 * fewer methods; a subclass may override any of them.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme;

public abstract class LottoThemeCommonImpl implements LottoTheme {

    @Override
    public int getProductRoundLogoDrawRes() {
        return getProductLogoInCircle();
    }

    @Override
    public int getPrimaryBallColorNew() {
        return getPrimaryBallColor();
    }

    @Override
    public int getProductLogoLarge() {
        return getProductLogo();
    }

}

package com.ixdaren.android.lotto_product_attr.lotto_theme;

/**
 * Extends LottoTheme with a darker tint used behind the balls.
 */
public interface LuckyLottoTheme extends LottoTheme {
    //For the background of ball
    int getDarkTintColor();
}

/*
 * Supplies resources for the product registered as LUCKYLOTTO. Unlike the numbered Lucky Lotto
 * themes, it implements plain LottoTheme, so it offers no dark tint or round home logo. Logos,
 * tile, hero banners, tint and not-won colours are set. The ball colours and the find-out-more
 * image return 0, and all five Drawable getters return null.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.syretra.android.R;

public class UniversalLuckyLottoTheme extends LottoThemeCommonImpl implements LottoTheme {
    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_luckylotto_square_dark;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        // Delegates, so both tile logo sizes use the same square drawable.
        return getProductLogoInTile();
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_luckylotto_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_lucky_round_logo;
    }

    @Override
    public int getProductTile() {
        return R.drawable.mtp_luckylotto_gradient_bg_sq;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.mtp_game_herobanner_lucky;
    }

    @Override
    public int getConfirmationHeroSection() {
        // Names the same banner as getHeroSection directly instead of delegating, so editing one
        // does not change the other.
        return R.drawable.mtp_game_herobanner_lucky;
    }

    @Override
    public int getFindOutMorePageImage() {
        // 0 means there is no find-out-more image for this product.
        return 0;
    }

    @Override
    public int getPrimaryBallColor() {
        // All four ball colour getters return 0, so ball colours must come from elsewhere or be
        // skipped.
        return 0;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return 0;
    }

    @Override
    public int getSecondaryBallColor() {
        return 0;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return 0;
    }

    @Override
    public int getTintColor() {
        return R.color.luckylotto_tint;
    }

    @Override
    public Drawable getQuickPickOptionBackground() {
        // Every background Drawable here is null; callers must check before use.
        return null;
    }

    @Override
    public Drawable getMarkYourOwnOptionBackground() {
        return null;
    }

    @Override
    public Drawable getFavouritesOptionBackground() {
        return null;
    }

    @Override
    public Drawable getFavouritesButtonBackground() {
        return null;
    }

    @Override
    public Drawable getSubscriptionIconBackground() {
        return null;
    }

    @Override
    public int getNotWonBallColour() {
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }
}

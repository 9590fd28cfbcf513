/*
 * Supplies one game's theme. The Drawable getters build a new two-colour drawable on each call,
 * and the int getters return colour and drawable resource IDs. The class keeps no state, so
 * getters may be called in any order. Two getters delegate to siblings. The find-out-more image
 * has no drawable and returns 0, so callers must treat that value as no image.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class UniversalSetForLifeTheme extends LottoThemeCommonImpl implements LottoTheme {

    /**
     * Each call returns a new CustomDrawable, so no instance is shared between views.
     */
    @Override
    public Drawable getQuickPickOptionBackground() {
        return new CustomDrawable("#76D1DA","#70D0D9");
    }

    @Override
    public Drawable getMarkYourOwnOptionBackground() {
        return new CustomDrawable("#6DCFD8","#3BC4D1");
    }

    @Override
    public Drawable getFavouritesOptionBackground() {
        return new CustomDrawable("#30C2D0","#06B9C9");
    }

        /**
         * Same colour pair as getFavouritesOptionBackground, built as a GradientButtonDrawable.
         */
        @Override
    public Drawable getFavouritesButtonBackground() {
        return new GradientButtonDrawable("#30C2D0","#06B9C9");
    }

    @Override
    public Drawable getSubscriptionIconBackground() {
        return new CustomDrawable("#03B8C8","#00B7C8");
    }

    /**
     * Shared not-won IDs, matching the sibling themes.
     */
    @Override
    public int getNotWonBallColour() {
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_setforlife_round_logo;
    }

    /**
     * Overrides the large logo that LottoThemeCommonImpl would otherwise provide.
     */
    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_setforlife_large;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_setforlife_nav_bar;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_setforlife_square;
    }

    /**
     * Delegates to getProductLogoInTile, so both tile sizes follow the same drawable.
     */
    @Override
    public int getProductLogoBiggerInTile() {
        return getProductLogoInTile();
    }

    @Override
    public int getProductTile() {
        return R.drawable.mtp_setforlife_gradient_bg_sq;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.mtp_game_herobanner_setforlife;
    }

    /**
     * Delegates to getHeroSection, so both banners change together.
     */
    @Override
    public int getConfirmationHeroSection() {
        return getHeroSection();
    }

    /**
     * Returns 0, which Android never assigns as a resource ID. Callers must treat it as no image,
     * because passing 0 to a Resources lookup throws Resources.NotFoundException.
     */
    @Override
    public int getFindOutMorePageImage() {
        return 0;
    }

    /**
     * The tint and ball colours from here down are setforlife-specific colour resources.
     */
    @Override
    public int getTintColor() {
        return R.color.setforlife_tint;
    }

    @Override
    public int getPrimaryBallColor() {
        return R.color.setforlife_ball_primary;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.setforlife_number_primary;
    }

    @Override
    public int getSecondaryBallColor() {
        return R.color.setforlife_ball_secondary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.setforlife_number_secondery;
    }
}

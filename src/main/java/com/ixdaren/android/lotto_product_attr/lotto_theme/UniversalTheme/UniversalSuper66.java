/*
 * Supplies a theme that has logos and colours but no option drawables or banner artwork. The five
 * Drawable getters return null. The tile, bigger tile, product tile, hero, confirmation hero and
 * find-out-more getters return 0. The round, large and nav-bar logos and all colour getters return
 * real resource IDs. No state is held, so call order does not matter.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.syretra.android.R;

public class UniversalSuper66 extends LottoThemeCommonImpl implements LottoTheme {


    /**
     * Returns null, as do the other four Drawable getters, so callers must check for null before
     * applying a background.
     */
    @Override
    public Drawable getQuickPickOptionBackground() {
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

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_super66_round_logo;
    }

    /**
     * Overrides the large logo rather than using LottoThemeCommonImpl's value.
     */
    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_super66_large;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_ixdaren_super66_nav_bar;
    }

    /**
     * Returns 0, which is never a valid Android resource ID; getProductLogoBiggerInTile delegates
     * here, so it also yields 0. Callers must skip the image instead of passing 0 to Resources,
     * which throws.
     */
    @Override
    public int getProductLogoInTile() {
        return 0;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        return getProductLogoInTile();
    }

    @Override
    public int getProductTile() {
        return 0;
    }

    @Override
    public int getHeroSection() {
        return 0;
    }

    @Override
    public int getConfirmationHeroSection() {
        return 0;
    }

    @Override
    public int getFindOutMorePageImage() {
        return 0;
    }

    /**
     * The tint and the primary ball colour share the same red resource, and the secondary ball
     * uses black. Both ball-text getters return colorPrimary.
     */
    @Override
    public int getTintColor() {
        return R.color.game_colors_super66_red;
    }

    @Override
    public int getPrimaryBallColor() {
        return R.color.game_colors_super66_red;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.colorPrimary;
    }

    @Override
    public int getSecondaryBallColor() {
        return R.color.black;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.colorPrimary;
    }
}

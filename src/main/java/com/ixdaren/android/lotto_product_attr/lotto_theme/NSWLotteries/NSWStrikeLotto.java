/*
 * Supplies a partial theme in the LottoTheme shape. It gives logo and ball colour resources but
 * returns 0 for the tile, in-tile logo, hero, confirmation hero and find-out-more image, and null
 * for all five Drawable getters. Code that reaches it through NSWThemeFactory's LOTTOSTRIKE entry
 * must handle those 0 and null results.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.NSWLotteries;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.syretra.android.R;

public class NSWStrikeLotto extends LottoThemeCommonImpl implements LottoTheme {

    /**
     * 0 is never a valid Android resource id, so a caller must check for it before loading a
     * drawable.
     */
    @Override
    public int getProductTile() {
        return 0;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_nsw_strikelotto_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_nsw_strikelotto_round_logo;
    }

    @Override
    public int getProductLogoInTile() {
        return 0;
    }

    /**
     * Delegates to getProductLogoInTile, so it also yields 0.
     */
    @Override
    public int getProductLogoBiggerInTile() { return getProductLogoInTile(); }

    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_lotto_strike_large;
    }

    @Override
    public int getHeroSection() {
        return 0;
    }

    /**
     * Returns 0 directly instead of calling getHeroSection as the other NSW themes do; both give
     * the same result.
     */
    @Override
    public int getConfirmationHeroSection() {
        return 0;
    }

    /**
     * Like every Drawable getter in this class, returns null, so callers must null-check before
     * setting it as a background.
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
    public int getFindOutMorePageImage() {
        return 0;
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
    public int getPrimaryBallColor() {
        return R.color.game_colors_lotto_strike;
    }

    /**
     * The secondary ball uses the shared black resource, and both text colours use colorPrimary,
     * so primary and secondary numbers draw in the same text colour.
     */
    @Override
    public int getSecondaryBallColor() {
        return R.color.black;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.colorPrimary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.colorPrimary;
    }

    /**
     * The tint reuses the primary ball colour resource, so changing game_colors_lotto_strike
     * changes both.
     */
    @Override
    public int getTintColor() {
        return R.color.game_colors_lotto_strike;
    }


    @Override
    public Drawable getSubscriptionIconBackground() { return null; }
}

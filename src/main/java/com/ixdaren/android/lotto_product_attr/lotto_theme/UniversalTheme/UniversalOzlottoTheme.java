/*
 * Supplies one game's colours and images to any caller holding a LottoTheme. The Drawable getters
 * build a new drawable from a pair of hex colour strings on each call. The int getters return
 * Android colour or drawable resource IDs, which the caller resolves through Resources. Nothing is
 * stored, so the getters can be called in any order and any number of times. Members not
 * overridden here come from LottoThemeCommonImpl.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class UniversalOzlottoTheme extends LottoThemeCommonImpl implements LottoTheme {
    @Override
    public Drawable getQuickPickOptionBackground() {
        // A new CustomDrawable is built on every call, so each view that asks gets its own
        // instance instead of sharing one.
        return new CustomDrawable("#037706","#2E8D0A");
    }

    @Override
    public Drawable getMarkYourOwnOptionBackground() {
        return new CustomDrawable("#45990C","#70AB0E");
    }

    @Override
    public Drawable getFavouritesOptionBackground() {
        return new CustomDrawable("#76AD0E","#CCC409");
    }

    /**
     * Uses the same colour pair as getFavouritesOptionBackground but wraps it in a
     * GradientButtonDrawable; change both together to keep the option and the button matching.
     */
    @Override
    public Drawable getFavouritesButtonBackground() {
        return new GradientButtonDrawable("#76AD0E","#CCC409");
    }

    @Override
    public Drawable getSubscriptionIconBackground() {
        return new CustomDrawable("#D2C609","#F3CF07");
    }

    /**
     * The two not-won ball colours are the same shared IDs that the sibling themes here return;
     * the ball colours further down are specific to this game.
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
        return R.drawable.mtp_ozlotto_round_logo;
    }

    /**
     * Overrides the large logo, so LottoThemeCommonImpl's version is not used for this theme.
     */
    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_oz_lotto_large;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_ozlotto_nav_bar;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_ozlotto_square;
    }

    /**
     * Delegates to getProductLogoInTile, so changing the tile logo changes this value too.
     */
    @Override
    public int getProductLogoBiggerInTile() {
        return getProductLogoInTile();
    }

    @Override
    public int getProductTile() {
        return R.drawable.mtp_ozlotto_gradient_bg_sq;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.mtp_game_herobanner_ozlotto;
    }

    /**
     * Delegates to getHeroSection, so the confirmation screen shows the same banner as the game
     * screen.
     */
    @Override
    public int getConfirmationHeroSection() {
        return getHeroSection();
    }

    @Override
    public int getFindOutMorePageImage() {
        return R.drawable.mtp_systementryabout_ozlotto;
    }

    @Override
    public int getTintColor() {
        return R.color.ozlotto_tint;
    }

    @Override
    public int getPrimaryBallColor() {
        return R.color.ozlotto_ball_primary;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.ozlotto_number_primary;
    }

    @Override
    public int getSecondaryBallColor() {
        return R.color.ozlotto_ball_secondary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.ozlotto_number_secondery;
    }
}

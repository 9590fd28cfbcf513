/*
 * Supplies one game's theme to LottoTheme callers. The five Drawable getters each build a new
 * two-colour drawable per call, and the int getters return colour and drawable resource IDs for
 * the caller to resolve. Three image getters feed others: the tile logo backs the bigger tile
 * logo, and the hero banner backs the confirmation banner. There is no shared state, so calls can
 * come in any order.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class UniversalPowerballTheme extends LottoThemeCommonImpl implements LottoTheme {

    @Override
    public Drawable getQuickPickOptionBackground() {
        // A fresh CustomDrawable is made per call, so each view receives its own instance.
        return new CustomDrawable("#71519A","#4D72B4");
    }

    @Override
    public Drawable getMarkYourOwnOptionBackground() {
        return new CustomDrawable("#4877B7","#10AADF");
    }

    @Override
    public Drawable getFavouritesOptionBackground() {
        return new CustomDrawable("#10A9DF","#2C69B3");
    }

    /**
     * Same colour pair as getFavouritesOptionBackground, built as a button drawable; keep the two
     * in step when editing colours.
     */
    @Override
    public Drawable getFavouritesButtonBackground() {
        return new GradientButtonDrawable("#10A9DF","#2C69B3");
    }

    @Override
    public Drawable getSubscriptionIconBackground() {
        return new CustomDrawable("#3061AD","#3653A4");
    }

    /**
     * Shared not-won IDs, the same ones the sibling themes return.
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
        return R.drawable.mtp_powerball_round_logo;
    }

    /**
     * Overrides the large logo, so LottoThemeCommonImpl's value is not used here.
     */
    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_powerball_large;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_powerball_nav_bar;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_powerball_square_dark;
    }

    /**
     * Delegates to getProductLogoInTile, so both tile sizes show the same drawable.
     */
    @Override
    public int getProductLogoBiggerInTile() {
        return getProductLogoInTile();
    }

    @Override
    public int getProductTile() {
        return R.drawable.mtp_powerball_gradient_bg_sq;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.hero_banner_powerball;
    }

    /**
     * Delegates to getHeroSection, so the confirmation screen reuses the game's hero banner.
     */
    @Override
    public int getConfirmationHeroSection() {
        return getHeroSection();
    }

    @Override
    public int getFindOutMorePageImage() {
        return R.drawable.mtp_systementryabout_powerball;
    }

    /**
     * The tint and the four ball colours below are all powerball-specific colour resources.
     */
    @Override
    public int getTintColor() {
        return R.color.powerball_tint;
    }

    @Override
    public int getPrimaryBallColor() {
        return R.color.powerball_ball_primary;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.powerball_number_primary;
    }

    @Override
    public int getSecondaryBallColor() {
        return R.color.powerball_ball_secondary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.powerball_number_secondery;
    }
}

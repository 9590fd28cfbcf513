/*
 * Supplies the look of one lottery product to code that works through the LottoTheme interface.
 * Most getters return fixed drawable or colour resource ids, while the option, button and
 * subscription getters build gradient drawables from pairs of hex colour strings. The class holds
 * no fields, so calls need no setup and can come in any order. NSWThemeFactory keeps one instance
 * under the MONWEDLOTTO product id.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.NSWLotteries;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class NSWMonWedLotto extends LottoThemeCommonImpl implements LottoTheme {

    /**
     * Each int getter returns an Android resource id from R, which the caller resolves against
     * this app's resources.
     */
    @Override
    public int getProductTile() {
        return R.drawable.mtp_monwedlotto_gradient_bg_sq;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_nsw_monwedlotto_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_nsw_monwedlotto_round_logo;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_nsw_monwedlotto_square_dark;
    }

    /**
     * Delegates instead of naming its own drawable, so changing getProductLogoInTile also changes
     * this bigger tile logo.
     */
    @Override
    public int getProductLogoBiggerInTile() { return getProductLogoInTile(); }

    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_monwed_lotto_large;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.hero_banner_nswl_mw;
    }

    /**
     * Delegates to getHeroSection, so the confirmation screen and the main hero always show the
     * same banner.
     */
    @Override
    public int getConfirmationHeroSection() {
        return getHeroSection();
    }

    /**
     * Each call builds a new CustomDrawable from two hex colour strings, so every caller gets its
     * own object.
     */
    @Override
    public Drawable getQuickPickOptionBackground() {
        return new CustomDrawable("#9E4398", "#B16ABF");
    }

    @Override
    public Drawable getMarkYourOwnOptionBackground() {
        return new CustomDrawable("#B572C7", "#8B86D5");
    }

    @Override
    public Drawable getFavouritesOptionBackground() {
        return new CustomDrawable("#8087D5", "#358ED2");
    }

    /**
     * Uses the same colour pair as getFavouritesOptionBackground but a GradientButtonDrawable, so
     * editing only one pair makes the button and the option differ.
     */
    @Override
    public Drawable getFavouritesButtonBackground() {
        return new GradientButtonDrawable("#8087D5", "#358ED2");
    }

    @Override
    public int getFindOutMorePageImage() {
        return R.drawable.mtp_systementryabout_mwlotto;
    }

    /**
     * The not-won ball colours are the shared resources that NSWSatLotto and NSWStrikeLotto also
     * return.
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
    public int getPrimaryBallColor() {
        return R.color.monwedlotto_nsw_ball_primary;
    }

    @Override
    public int getSecondaryBallColor() {
        return R.color.monwedlotto_nsw_ball_secondary;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.monwedlotto_nsw_number_primary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.monwedlotto_nsw_number_secondery;
    }

    @Override
    public int getTintColor() {
        return R.color.monwedlotto_nsw_tint;
    }


    @Override
    public Drawable getSubscriptionIconBackground() {
        return new CustomDrawable("#2E8FD3", "#0193D1");
    }
}

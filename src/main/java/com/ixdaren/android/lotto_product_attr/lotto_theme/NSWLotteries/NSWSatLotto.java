/*
 * Supplies theme resources in the same shape as NSWMonWedLotto, with its own drawables, colour
 * resources and hex gradient pairs. NSWThemeFactory registers it under the TATTSLOTTO product id.
 * It holds no state, so its getters can be called in any order.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.NSWLotteries;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class NSWSatLotto extends LottoThemeCommonImpl implements LottoTheme {

    /**
     * The tile, nav bar and in-tile logo use tattslotto-named drawables, while the circle logo,
     * large logo, hero and find-out-more image use satlotto or sat names.
     */
    @Override
    public int getProductTile() {
        return R.drawable.mtp_tattslotto_gradient_bg_sq;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_nsw_tattslotto_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_nsw_satlotto_round_logo;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_nsw_tattslotto_square_dark;
    }

    /**
     * Delegates to getProductLogoInTile, so both tile sizes show the same drawable.
     */
    @Override
    public int getProductLogoBiggerInTile() { return getProductLogoInTile(); }

    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_sat_lotto_large;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.hero_banner_nswl_sat;
    }

    /**
     * Reuses getHeroSection, so changing the hero banner also changes the confirmation banner.
     */
    @Override
    public int getConfirmationHeroSection() {
        return getHeroSection();
    }

    /**
     * Returns a new CustomDrawable on every call, built from two hex colours, so callers should
     * not expect later calls to return the same object.
     */
    @Override
    public Drawable getQuickPickOptionBackground() {
        return new CustomDrawable("#FF2604", "#EB2225");
    }

    @Override
    public Drawable getMarkYourOwnOptionBackground() {
        return new CustomDrawable("#E82228", "#CB2654");
    }

    @Override
    public Drawable getFavouritesOptionBackground() {
        return new CustomDrawable("#C8295A", "#AB3F87");
    }

    /**
     * Shares its colour pair with getFavouritesOptionBackground; only the drawable class differs.
     */
    @Override
    public Drawable getFavouritesButtonBackground() {
        return new GradientButtonDrawable("#C8295A","#AB3F87");
    }


    @Override
    public int getFindOutMorePageImage() {
        return R.drawable.mtp_systementryabout_satlotto;
    }

    /**
     * Uses the not-won resources shared with the other NSW themes.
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
        return R.color.satlotto_nsw_ball_primary;
    }

    @Override
    public int getSecondaryBallColor() {
        return R.color.satlotto_nsw_ball_secondary;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.satlotto_nsw_number_primary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.satlotto_nsw_number_secondery;
    }

    /**
     * The tint is a separate colour resource from the primary ball colour here, unlike
     * NSWStrikeLotto, where both use the same resource.
     */
    @Override
    public int getTintColor() {
        return R.color.satlotto_nsw_tint;
    }

    @Override
    public Drawable getSubscriptionIconBackground() {
        return new CustomDrawable("#A8428C", "#974EA5");
    }
}

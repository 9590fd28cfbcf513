/*
 * Supplies colour, image and gradient resources for the product that IxdarenThemeFactory registers
 * as TATTSLOTTO. The colour and image getters return fixed R ids. Each background getter allocates
 * a new two-colour gradient Drawable. There are no fields, so results depend only on the resources
 * named. Several getters delegate to siblings instead of naming their own asset, so changing one
 * resource can move more than one screen element.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.Ixdaren;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

/**
 * Theme registered under ProductType.TATTSLOTTO in IxdarenThemeFactory; there is no separate
 * Saturday id. One shared instance serves all callers, so it holds no per-view state.
 */
public class IxdarenSatLotto extends LottoThemeCommonImpl implements LottoTheme {
    @Override
    public int getSecondaryBallColor() {
        return R.color.satlotto_ixdaren_ball_secondary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return  R.color.satlotto_ixdaren_number_secondery;
    }

    @Override
    public int getTintColor() {
        return R.color.satlotto_ixdaren_tint;
    }

    @Override
    public int getPrimaryBallColor() {
        return R.color.satlotto_ixdaren_ball_primary;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.satlotto_ixdaren_number_primary;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_ixdaren_tattslotto_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_ixdaren_satlotto_round_logo;
    }

    @Override
    public int getProductLogoLarge() {
        // Returns the nav-bar logo instead of a dedicated large asset, unlike IxdarenMonWedLotto,
        // which names its own. Swapping the resource in getProductLogo therefore changes both
        // places.
        return getProductLogo();
    }

    @Override
    public int getProductTile() {
        return R.drawable.mtp_tattslotto_gradient_bg_sq;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_ixdaren_tattslotto_square_dark;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        // Delegates to the tile logo, so both tile sizes show the same drawable.
        return getProductLogoInTile();
    }

    @Override
    public int getHeroSection() {
        return R.drawable.hero_banner_ixdaren_sat;
    }

    @Override
    public int getConfirmationHeroSection() {
        // The confirmation banner follows getHeroSection rather than having its own resource.
        return getHeroSection();
    }

    @Override
    public int getFindOutMorePageImage() {
        return R.drawable.mtp_systementryabout_satlotto;
    }

    /**
     *
     * Drawables
     *
     * */

    @Override
    public Drawable getQuickPickOptionBackground() {
        // A new CustomDrawable is allocated on every call from a start and an end hex string.
        // Because of this, views never share one Drawable's state, even though all callers share
        // this theme instance.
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

    @Override
    public Drawable getFavouritesButtonBackground() {
        // Same colour pair as getFavouritesOptionBackground, but built as GradientButtonDrawable
        // for the button; keep the two strings in step.
        return new GradientButtonDrawable("#C8295A", "#AB3F87");
    }

    @Override
    public Drawable getSubscriptionIconBackground() {
        return new CustomDrawable("#A8428C", "#974EA5");
    }

    @Override
    public int getNotWonBallColour() {
        // The shared not-won resources are the same ones the MonWedLotto theme uses.
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }


}

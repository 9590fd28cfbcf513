/*
 * Supplies the colour, image and gradient resources for one lotto product's screens. The colour
 * and image getters return fixed R ids. The five Drawable getters each build a fresh two-colour
 * gradient object from hex strings on every call. The class has no fields and only overrides
 * LottoThemeCommonImpl and LottoTheme methods, so what it shows depends only on the resources it
 * names. A few getters delegate to sibling getters, which ties those outputs together.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.Ixdaren;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

/**
 * Theme for the product mapped to ProductType.MONWEDLOTTO in IxdarenThemeFactory. A single shared
 * instance serves every caller, so it must hold no per-view state.
 */
public class IxdarenMonWedLotto extends LottoThemeCommonImpl implements LottoTheme {
    @Override
    public int getSecondaryBallColor() {
        return R.color.monwedlotto_ixdaren_ball_secondary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.monwedlotto_ixdaren_number_secondery;
    }

    @Override
    public int getTintColor() {
        return R.color.monwedlotto_ixdaren_tint;
    }

    @Override
    public int getPrimaryBallColor() {
        return R.color.monwedlotto_ixdaren_ball_primary;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.monwedlotto_ixdaren_number_primary;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_ixdaren_monwedlotto_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_ixdaren_monwedlotto_round_logo;
    }

    @Override
    public int getProductLogoLarge() {
        return R.drawable.monwedlotto_ixdaren_logo_large;
    }

    @Override
    public int getProductTile() {
        return R.drawable.mtp_monwedlotto_gradient_bg_sq;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_ixdaren_monwedlotto_square_dark;
    }

    /**
     * Reuses the tile logo instead of naming a larger asset, so changing getProductLogoInTile
     * changes both results.
     */
    @Override
    public int getProductLogoBiggerInTile() {
        return getProductLogoInTile();
    }

    @Override
    public int getHeroSection() {
        return R.drawable.hero_banner_ixdaren_mw;
    }

    /**
     * Delegates to getHeroSection, so the confirmation banner follows the entry banner whenever
     * that resource changes.
     */
    @Override
    public int getConfirmationHeroSection() {
        return getHeroSection();
    }

    @Override
    public int getFindOutMorePageImage() {
        return R.drawable.mtp_systementryabout_mwlotto;
    }

    /**
     * Drawables
     *
     * */

    @Override
    public Drawable getQuickPickOptionBackground() {
        // Each call constructs a new Drawable from a start and an end colour string. Views that
        // take it as a background therefore never share one Drawable's bounds or state, even
        // though the theme object itself is shared.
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
     * Uses the same two colour strings as getFavouritesOptionBackground but wraps them in
     * GradientButtonDrawable; edit both methods together to keep the option tile and the button
     * matching.
     */
    @Override
    public Drawable getFavouritesButtonBackground() {
        return new GradientButtonDrawable("#8087D5", "#358ED2");
    }

    @Override
    public Drawable getSubscriptionIconBackground() {
        return new CustomDrawable("#2E8FD3", "#0193D1");
    }

    /**
     * The not-won colours are generic resources with no product prefix, the same pair the
     * SatLotto, LuckyLotto and None themes return.
     */
    @Override
    public int getNotWonBallColour() {
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }

}

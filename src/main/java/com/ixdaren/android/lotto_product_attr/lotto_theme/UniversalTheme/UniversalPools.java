/*
 * Supplies one game's theme. Five getters build new two-colour drawables on each call, and the
 * rest return colour and drawable resource IDs. The class holds no state, so call order does not
 * matter. Unlike most sibling themes here, it does not override getProductLogoLarge, so that value
 * comes from LottoThemeCommonImpl. Its two tile-logo getters each name the same drawable directly
 * instead of one calling the other.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class UniversalPools extends LottoThemeCommonImpl implements LottoTheme {
    /**
     * Each call returns a new CustomDrawable, so callers never share an instance.
     */
    @Override
    public Drawable getQuickPickOptionBackground() {
        return new CustomDrawable("#79C90F","#64B308");
    }

    @Override
    public Drawable getMarkYourOwnOptionBackground() {
        return new CustomDrawable("#60AF07","#3D8E00");
    }

    @Override
    public Drawable getFavouritesOptionBackground() {
        return new CustomDrawable("#398A00","#146C00");
    }

    /**
     * Uses the same colour pair as getFavouritesOptionBackground, built as a
     * GradientButtonDrawable.
     */
    @Override
    public Drawable getFavouritesButtonBackground() {
        return new GradientButtonDrawable("#398A00","#146C00");
    }

    @Override
    public Drawable getSubscriptionIconBackground() {
        return new CustomDrawable("#116900","#005C00");
    }

    /**
     * The not-won colours are the shared IDs that every sibling theme returns; only the tint and
     * ball colours below are game specific.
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
        return R.drawable.mtp_pools_round_logo;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_pools_nav_bar;
    }

    /**
     * Returns the same resource as getProductLogoBiggerInTile, but the two are written out
     * separately. Editing one leaves the other unchanged.
     */
    @Override
    public int getProductLogoInTile() {
        return R.drawable.thepools_bigger_on_tile;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        return R.drawable.thepools_bigger_on_tile;
    }

    @Override
    public int getProductTile() {
        return R.drawable.mtp_pools_gradient_bg_sq;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.mtp_game_herobanner_pools;
    }

    /**
     * Delegates to getHeroSection, so both banners change together.
     */
    @Override
    public int getConfirmationHeroSection() {
        return getHeroSection();
    }

    @Override
    public int getFindOutMorePageImage() {
        return R.drawable.mtp_systementryabout_thepools;
    }

    /**
     * The game-specific colour IDs use the thepool prefix.
     */
    @Override
    public int getTintColor() {
        return R.color.thepool_tint;
    }

    @Override
    public int getPrimaryBallColor() {
        return R.color.thepool_ball_primary;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.thepool_number_primary;
    }

    @Override
    public int getSecondaryBallColor() {
        return R.color.thepool_ball_secondary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.thepool_number_secondery;
    }
}

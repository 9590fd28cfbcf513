/*
 * Supplies the default resources used when no product-specific theme applies. All four ball
 * getters return one colour resource, and all seven image getters resolve to one placeholder
 * drawable. The tint uses its own colour resource. The Drawable getters still return null, so the
 * fallback path leaves option and subscription backgrounds absent.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.syretra.android.R;

/**
 * Fallback theme. IxdarenThemeFactory returns it for NONE and for any product id it has no entry
 * for, so every id here points at a real resource.
 */
public class UniversalNoneTheme extends LottoThemeCommonImpl implements LottoTheme {
    @Override
    public int getPrimaryBallColor() {
        // Ball fill and number text point at one resource, so recolouring the balls means editing
        // all four ball getters.
        return R.color.colorPrimary;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return R.color.colorPrimary;
    }

    @Override
    public int getSecondaryBallColor() {
        return R.color.colorPrimary;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.colorPrimary;
    }

    @Override
    public int getTintColor() {
        // The tint is the only colour here distinct from the ball colour resource.
        return R.color.perfect_purple;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_none_theme_drawable;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        // Delegates to getProductLogoInTile, while the other image getters name the placeholder
        // directly; this one follows any change to the tile logo.
        return getProductLogoInTile();
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_none_theme_drawable;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_none_theme_drawable;
    }


    @Override
    public int getProductTile() {
        return R.drawable.mtp_none_theme_drawable;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.mtp_none_theme_drawable;
    }

    @Override
    public int getConfirmationHeroSection() {
        return R.drawable.mtp_none_theme_drawable;
    }

    @Override
    public int getFindOutMorePageImage() {
        return R.drawable.mtp_none_theme_drawable;
    }

    /**
     *
     * Drawables
     *
     * */

    @Override
    public Drawable getQuickPickOptionBackground() {
        // Even as the fallback, this theme returns null backgrounds, so callers must allow null
        // here for unknown products too.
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
        // The not-won colours match the shared pair every other theme returns, so fallback screens
        // still render not-won balls normally.
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }
}

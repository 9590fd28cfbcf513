/*
 * Describes a theme with no option drawables and almost no product artwork. All five Drawable
 * getters return null. Most image getters return the same mtp_none_theme_drawable resource, and
 * only the find-out-more image is game specific. Colour getters return resource IDs, with the four
 * ball and ball-text colours all set to colorPrimary. No state is kept, so calls may come in any
 * order.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.syretra.android.R;

public class UniversalPowerHitTheme extends LottoThemeCommonImpl implements LottoTheme {

    /**
     * Returns null, as do the other four Drawable getters. Callers must check for null before
     * using the result as a background.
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
    public int getProductLogoInCircle() {
        return R.drawable.mtp_none_theme_drawable;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_none_theme_drawable;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_none_theme_drawable;
    }

    /**
     * Delegates to getProductLogoInTile. By contrast, getConfirmationHeroSection names the
     * drawable directly instead of calling getHeroSection, so those two can drift apart if edited.
     */
    @Override
    public int getProductLogoBiggerInTile() {
        return getProductLogoInTile();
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
        return R.drawable.mtp_systementryabout_powerhit;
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
    public int getTintColor() {
        return R.color.perfect_purple;
    }

    /**
     * Ball fill and ball text both return colorPrimary, so the number text is the same colour as
     * its ball.
     */
    @Override
    public int getPrimaryBallColor() {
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
}

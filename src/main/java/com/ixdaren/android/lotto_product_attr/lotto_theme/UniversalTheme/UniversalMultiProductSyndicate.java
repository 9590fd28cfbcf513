package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.syretra.android.R;

/**
 * Theme registered as MULTIPRODUCTSYNDICATE that supplies only a round logo and the shared not-won
 * ball colours. Every other int getter returns 0 and every Drawable getter returns null. Screens
 * that reach this theme therefore get no colours, tiles, banners or backgrounds from it and must
 * handle those values as absent.
 */
public class UniversalMultiProductSyndicate extends LottoThemeCommonImpl implements LottoTheme {
    @Override
    public int getPrimaryBallColor() {
        return 0;
    }

    @Override
    public int getPrimaryBallTextColour() {
        return 0;
    }

    @Override
    public int getSecondaryBallColor() {
        return 0;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return 0;
    }

    @Override
    public int getTintColor() {
        // Even the tint is 0 here, unlike the other themes, which all name a tint resource.
        return 0;
    }

    @Override
    public int getProductLogoInTile() {
        return 0;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        // Returns 0 directly instead of delegating to getProductLogoInTile as the other themes do.
        // The result is the same today, but the two would not follow each other if one changed.
        return 0;
    }

    @Override
    public int getProductLogo() {
        return 0;
    }

    @Override
    public int getProductLogoInCircle() {
        // The only product-specific resource in this class.
        return R.drawable.ico_syn_multi;
    }

    @Override
    public int getProductTile() {
        return 0;
    }

    @Override
    public int getHeroSection() {
        return 0;
    }

    @Override
    public int getConfirmationHeroSection() {
        return 0;
    }

    @Override
    public int getFindOutMorePageImage() {
        return 0;
    }

    @Override
    public Drawable getQuickPickOptionBackground() {
        // null for all five Drawable getters; no gradient objects are built.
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
        // Same shared not-won pair as the other themes.
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }
}

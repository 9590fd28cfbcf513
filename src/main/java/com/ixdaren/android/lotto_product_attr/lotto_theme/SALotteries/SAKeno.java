/*
 * Theme for one product in the SA theme set, registered by SAThemeFactory under the KENO product
 * ID. It gives real resources only for the navigation bar logo, the round logo and the not-won
 * ball colours. All five Drawable getters return null, and the remaining resource getters return
 * 0. getProductLogoLarge is not overridden, so its result comes from LottoThemeCommonImpl.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.SALotteries;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.syretra.android.R;

public class SAKeno extends LottoThemeCommonImpl implements LottoTheme {

    @Override
    public Drawable getFavouritesButtonBackground() {
        // Returns no drawable; the quick pick, mark-your-own, favourites option and subscription
        // icon getters below do the same.
        return null;
    }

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
    public Drawable getSubscriptionIconBackground() {
        return null;
    }

    @Override
    public int getTintColor() {
        // 0 is not a valid resource ID, so this theme supplies no tint colour resource.
        return 0;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_sa_keno_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_sa_keno_round_logo;
    }

    @Override
    public int getProductLogoInTile() {
        return 0;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        // Delegates instead of repeating the value, so it always equals getProductLogoInTile,
        // which is 0 here.
        return getProductLogoInTile();
    }

    @Override
    public int getProductTile() {
        return 0;
    }

    @Override
    public int getFindOutMorePageImage() {
        return 0;
    }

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
    public int getHeroSection() {
        return 0;
    }

    @Override
    public int getConfirmationHeroSection() {
        return 0;
    }

    @Override
    public int getNotWonBallColour() {
        // Every SA product theme in this package returns these same two shared colour resources,
        // so this pair is set even though the other ball colours are 0.
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }
}

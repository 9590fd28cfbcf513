/*
 * Theme for one product in the SA theme set, registered by SAThemeFactory under the SUPER66
 * product ID. It supplies no drawable backgrounds, since all five Drawable getters return null.
 * Its tint, logos and ball colours are real resources. The tile logo, tile, find-out-more image
 * and both hero sections are 0, which Android never uses as a resource ID.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.SALotteries;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.syretra.android.R;

public class SASuper66 extends LottoThemeCommonImpl implements LottoTheme {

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
    public int getTintColor() {
        // The tint and getPrimaryBallColor return the same colour resource, so editing that
        // resource changes both.
        return R.color.game_colors_super66_red_sal;
    }

    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_super66_large;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_ixdaren_super66_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_sa_super66_round_logo;
    }

    @Override
    public int getProductLogoInTile() {
        return 0;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        // Delegates to getProductLogoInTile, so the result is also 0.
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
        return R.color.game_colors_super66_red_sal;
    }

    @Override
    public int getPrimaryBallTextColour() {
        // Primary and secondary ball text both use colorPrimary, so the two kinds of ball differ
        // only in background colour.
        return R.color.colorPrimary;
    }

    @Override
    public int getSecondaryBallColor() {
        return R.color.black;
    }

    @Override
    public int getSecondaryBallTextColour() {
        return R.color.colorPrimary;
    }

    @Override
    public int getHeroSection() {
        return 0;
    }

    @Override
    public int getConfirmationHeroSection() {
        // Returns 0 directly rather than delegating to getHeroSection; both give 0 today, but
        // changing getHeroSection alone will not change this result.
        return 0;
    }

    @Override
    public int getNotWonBallColour() {
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }


}

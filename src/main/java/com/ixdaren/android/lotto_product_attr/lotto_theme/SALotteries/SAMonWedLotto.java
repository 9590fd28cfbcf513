/*
 * Full theme for one product in the SA theme set, registered by SAThemeFactory under the
 * MONWEDLOTTO product ID. The five option and button backgrounds are gradient drawables, each
 * built from a pair of hex colour strings. The other getters return Android resource IDs for the
 * tint, logos, tile, ball colours and hero banners. Every drawable getter builds a new object on
 * each call, so each caller gets its own instance rather than a shared one.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.SALotteries;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class SAMonWedLotto extends LottoThemeCommonImpl implements LottoTheme {

    @Override
    public Drawable getQuickPickOptionBackground() {

        // A new CustomDrawable is built on every call from the two colour strings in the order
        // given; how they are blended is decided inside CustomDrawable.
        return new CustomDrawable("#0C4DA2" ,"#0C4CA1");
    }

    @Override
    public Drawable getMarkYourOwnOptionBackground() {

        return new CustomDrawable("#0C4A9B", "#0A4088");
    }

    @Override
    public Drawable getFavouritesOptionBackground() {

        return new CustomDrawable("#093B7C" ,"#083571");
    }

    @Override
    public Drawable getFavouritesButtonBackground() {

        // Uses the same colour pair as getFavouritesOptionBackground, drawn through
        // GradientButtonDrawable, so the favourites button and the favourites option share
        // colours.
        return new GradientButtonDrawable("#093B7C", "#083571");
    }

    @Override
    public Drawable getSubscriptionIconBackground() {

        return new CustomDrawable("#083570", "#08346F");
    }

    @Override
    public int getTintColor() {

        return R.color.monwedlotto_sa_tint;
    }

    /**
     * Overrides the large logo that LottoThemeCommonImpl would otherwise provide.
     */
    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_sat_xlotto_large;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_sa_monwedlotto_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_sa_monwedlotto_round_logo;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_sa_monwedlotto_square_dark;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        // Delegating keeps the bigger tile logo identical to the normal tile logo, so a change to
        // getProductLogoInTile changes both.
        return getProductLogoInTile();
    }

    @Override
    public int getProductTile() {
        return R.drawable.mtp_sa_gradient_bg_sq;
    }

    @Override
    public int getFindOutMorePageImage() {

        return R.drawable.mtp_systementryabout_xlotto;
    }

    @Override
    public int getPrimaryBallColor() {

        return R.color.monwedlotto_sa_ball_primary;
    }

    @Override
    public int getPrimaryBallTextColour() {

        return R.color.monwedlotto_sa_number_primary;
    }

    @Override
    public int getSecondaryBallColor() {

        return R.color.monwedlotto_sa_ball_secondary;
    }

    @Override
    public int getSecondaryBallTextColour() {

        return R.color.monwedlotto_sa_number_secondery;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.hero_banner_sal_mw;
    }

    @Override
    public int getConfirmationHeroSection() {
        // The confirmation screen reuses the main hero banner through getHeroSection, so editing
        // that one method updates both.
        return getHeroSection();
    }

    @Override
    public int getNotWonBallColour() {
        // The not-won colours are the shared resources that every SA product theme here returns.
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }


}

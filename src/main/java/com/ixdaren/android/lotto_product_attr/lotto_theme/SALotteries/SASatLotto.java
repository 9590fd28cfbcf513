/*
 * Full theme for one product in the SA theme set, registered by SAThemeFactory under the
 * TATTSLOTTO product ID. The five option and button backgrounds are gradient drawables, each built
 * from a pair of hex colour strings. The other getters return Android resource IDs for the tint,
 * logos, tile, ball colours and hero banners. The drawable getters create a new object on each
 * call, so callers never share a drawable instance.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.SALotteries;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class SASatLotto extends LottoThemeCommonImpl implements LottoTheme {

    @Override
    public Drawable getQuickPickOptionBackground() {

        // CustomDrawable receives the two colour strings in order and handles the blending itself;
        // a fresh object is made per call.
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

        // Same colour pair as getFavouritesOptionBackground, drawn as a button through
        // GradientButtonDrawable, so the button matches the option row.
        return new GradientButtonDrawable("#093B7C", "#083571");
    }

    @Override
    public Drawable getSubscriptionIconBackground() {

        return new CustomDrawable("#083570", "#08346F");
    }

    @Override
    public int getTintColor() {

        return R.color.satlotto_sa_tint;
    }

    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_sat_xlotto_large;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_sa_tattslotto_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_sa_satlotto_round_logo;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_sa_tattslotto_square_dark;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        // Delegates so the bigger tile logo stays equal to getProductLogoInTile without repeating
        // the resource.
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

        return R.color.satlotto_sa_ball_primary;
    }

    @Override
    public int getPrimaryBallTextColour() {

        return R.color.satlotto_sa_number_primary;
    }

    @Override
    public int getSecondaryBallColor() {

        return R.color.satlotto_sa_ball_secondary;
    }

    @Override
    public int getSecondaryBallTextColour() {

        return R.color.satlotto_sa_number_secondery;
    }

    @Override
    public int getHeroSection() {
        return R.drawable.hero_banner_sal_sat;
    }

    @Override
    public int getConfirmationHeroSection() {
        // The confirmation hero follows getHeroSection, so changing the banner there changes both
        // screens.
        return getHeroSection();
    }


    @Override
    public int getNotWonBallColour() {
        // Shared not-won colour resources returned by every SA product theme in this package.
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }


}

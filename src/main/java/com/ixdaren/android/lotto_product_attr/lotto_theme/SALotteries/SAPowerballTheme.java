/*
 * Full theme for one product in the SA theme set, registered by SAThemeFactory under the POWERBALL
 * product ID. Each option background is a gradient drawable built from its own pair of hex colour
 * strings. The favourites button reuses the favourites option pair. All other getters return
 * Android resource IDs for the tint, logos, tile, ball colours and hero banners. The drawable
 * getters build a new object on every call, so no instance is shared between callers.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.SALotteries;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class SAPowerballTheme extends LottoThemeCommonImpl implements LottoTheme {

    @Override
    public Drawable getQuickPickOptionBackground() {

        // Colours are passed as start and end strings in that order to CustomDrawable, which does
        // the blending.
        return new CustomDrawable("#71519A",  "#4D72B4");

    }

    @Override
    public Drawable getMarkYourOwnOptionBackground() {

        return new CustomDrawable("#4877B7", "#10AADF");
    }

    @Override
    public Drawable getFavouritesOptionBackground() {

        return new CustomDrawable("#10A9DF" ,"#2C69B3");
    }

    @Override
    public Drawable getFavouritesButtonBackground() {

        // Uses the same pair as getFavouritesOptionBackground, so the button matches the option
        // row; changing one pair without the other splits their colours.
        return new GradientButtonDrawable("#10A9DF", "#2C69B3");
    }

    @Override
    public Drawable getSubscriptionIconBackground() {

        return new CustomDrawable("#3061AD", "#3653A4");
    }

    @Override
    public int getTintColor() {

        return R.color.powerball_tint;
    }

    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_powerball_large;
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_powerball_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_sa_powerball_round_logo;
    }

    @Override
    public int getProductLogoInTile() {
        return R.drawable.mtp_powerball_square_dark;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        // Delegates so the bigger tile logo always matches getProductLogoInTile.
        return getProductLogoInTile();
    }

    @Override
    public int getProductTile() {
        return R.drawable.mtp_sa_powerball_gradient_bg_sq;
    }

    @Override
    public int getFindOutMorePageImage() {

        return R.drawable.mtp_systementryabout_powerball;
    }

    @Override
    public int getPrimaryBallColor() {

        return R.color.powerball_ball_primary;
    }

    @Override
    public int getPrimaryBallTextColour() {

        return R.color.powerball_number_primary;
    }

    @Override
    public int getSecondaryBallColor() {

        return R.color.powerball_ball_secondary;
    }

    @Override
    public int getSecondaryBallTextColour() {

        return R.color.powerball_number_secondery;
    }


    @Override
    public int getHeroSection() {
        return R.drawable.hero_banner_powerball;
    }

    @Override
    public int getConfirmationHeroSection() {
        // Delegates to getHeroSection, so the confirmation screen always shows the same banner as
        // the main hero section.
        return getHeroSection();
    }



    @Override
    public int getNotWonBallColour() {
        // Shared not-won colour resources, identical across the SA product themes in this package.
        return R.color.not_won_ball_background;
    }

    @Override
    public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }


}

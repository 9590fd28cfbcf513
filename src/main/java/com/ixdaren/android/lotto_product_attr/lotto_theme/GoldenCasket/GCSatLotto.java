/*
 * Supplies the theme that GoldenCasketThemeFactory registers under the TATTSLOTTO product id. It
 * returns resource ids for logos, banners and ball colours, and builds new drawables for the
 * option backgrounds. It has the same set of overrides as GCMonWedLotto, and most of them return
 * different resources. The remaining LottoTheme methods are inherited from LottoThemeCommonImpl.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.GoldenCasket;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class GCSatLotto extends LottoThemeCommonImpl implements LottoTheme {

    @Override
    public int getProductLogoBiggerInTile() {

            // The bigger-tile logo falls back to the regular tile logo from getProductLogoInTile.
            return getProductLogoInTile();
    }

    @Override
    public int getConfirmationHeroSection() {
        // The confirmation banner is the hero banner, so both change together.
        return getHeroSection();
    }

    @Override
    public Drawable getQuickPickOptionBackground() {
        // Builds a fresh drawable from a pair of hex colour strings on every call; nothing is
        // cached.
        return new CustomDrawable("#FF2604", "#EB2225");
    };

    @Override
    public Drawable getMarkYourOwnOptionBackground() {
        return new CustomDrawable("#E82228", "#CB2654");
    };

    @Override
    public Drawable getFavouritesOptionBackground() {
        return new CustomDrawable("#C8295A", "#AB3F87");
    };

    @Override
    public Drawable getFavouritesButtonBackground() {
        // Same colour pair as the favourites option, drawn through GradientButtonDrawable instead
        // of CustomDrawable.
        return new GradientButtonDrawable("#C8295A", "#AB3F87");
    };

    @Override
    public Drawable getSubscriptionIconBackground() {
        return new CustomDrawable("#A8428C", "#974EA5");
    };


    @Override public int getFindOutMorePageImage() {
        return R.drawable.mtp_systementryabout_satlotto;
    }

    @Override public int getHeroSection() {
        return R.drawable.hero_banner_gc_sat;
    }

    @Override public int getNotWonBallColour() {
        // Shares the not-won ball resources used by GCMonWedLotto.
        return R.color.not_won_ball_background;
    }

    @Override public int getNotWonBallTextColour() {
        return R.color.not_won_ball_foreground;
    }

    @Override public int getPrimaryBallColor() {
        return R.color.satlotto_gc_ball_primary;
    }

    @Override public int getPrimaryBallTextColour() {
        return R.color.satlotto_gc_number_primary;
    }

    @Override public int getProductLogo() {
        // The nav-bar and tile logos use tattslotto-named resources, matching the TATTSLOTTO key
        // this theme is stored under.
        return R.drawable.mtp_goldencasket_tattslotto_nav_bar;
    }

    @Override public int getProductLogoInCircle() {
        return R.drawable.mtp_gc_satlotto_round_logo;
    }

    @Override public int getProductLogoInTile() {
        return R.drawable.mtp_goldencasket_tattslotto_square_dark;
    }

    @Override public int getProductLogoLarge() {
        // Overrides the inherited default, which would return getProductLogo.
        return R.drawable.logo_sat_goldlotto_large;
    }

    @Override public int getProductTile() {
        return R.drawable.mtp_tattslotto_gradient_bg_sq;
    }

    @Override public int getSecondaryBallColor() {
        return R.color.satlotto_gc_ball_secondary;
    }

    @Override public int getSecondaryBallTextColour() {
        return R.color.satlotto_gc_number_secondery;
    }

    @Override public int getTintColor() {
        return R.color.satlotto_gc_tint;
    }
}

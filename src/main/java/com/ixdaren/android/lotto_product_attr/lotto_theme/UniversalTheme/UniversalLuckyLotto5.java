/*
 * Supplies resources for the product registered as LUCKYLOTTO5, through the LuckyLottoTheme
 * interface with its dark tint and round home logo. Its structure matches UniversalLuckyLotto2,
 * but it names its own tint, logo and subscription colour resources. Ball fills, tile, hero,
 * find-out-more and tile logos return 0, and four of the five Drawable getters return null.
 * Anything reading these results has to handle 0 and null as missing.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LuckyLottoTheme;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.syretra.android.R;

public class UniversalLuckyLotto5 extends LottoThemeCommonImpl implements LuckyLottoTheme {
    @Override
    public int getPrimaryBallColor() {
        // 0 stands for no resource; the ball fill is left for the caller to supply or skip.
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
        // White secondary text is set even though the secondary ball fill returns 0.
        return R.color.WHITE;
    }

    @Override
    public int getDarkTintColor() {
        // Paired with getTintColor below; the LuckyLottoTheme-only dark variant of the same tint
        // family.
        return R.color.luckylotto_mega_tint_dark;
    }

    @Override
    public int getTintColor() {
        return R.color.luckylotto_mega_tint;
    }

    @Override
    public int getProductLogoInTile() {
        return 0;
    }

    @Override
    public int getProductLogoBiggerInTile() {
        return getProductLogoInTile();
    }

    @Override
    public int getProductLogo() {
        return R.drawable.mtp_lucky5_nav_bar;
    }

    @Override
    public int getProductLogoInCircle() {
        return R.drawable.mtp_logo_round_lucky_mega;
    }

    @Override
    public int getProductLogoLarge() {
        return R.drawable.logo_lucky_mega_large;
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
        // Follows getHeroSection, so it is 0 too.
        return getHeroSection();
    }

    @Override
    public int getFindOutMorePageImage() {
        return 0;
    }

    @Override
    public Drawable getQuickPickOptionBackground() {
        // No quick-pick background for this product; callers receive null and must not dereference
        // it.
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
        // Both colours are the same string, so the drawable shows a single colour; the
        // CustomDrawable object is new on each call.
        return new CustomDrawable("#CC157F", "#CC157F");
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
    public int getProductRoundLogoDrawRes() {
        // Round home-screen logo, a separate resource from the circle logo returned by
        // getProductLogoInCircle.
        return R.drawable.img_lkymeg_hm_rnd;
    }

}

/*
 * Supplies one product's theme as Android resource ids for logos, banners and ball colours, plus
 * drawables for the option backgrounds that are built fresh on each call. GoldenCasketThemeFactory
 * keeps one shared instance under the MONWEDLOTTO product id and returns it from
 * getProductThemeColor. Some getters here forward to others in this class. The remaining
 * LottoTheme methods come from LottoThemeCommonImpl, whose defaults call back into the overrides
 * here.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.GoldenCasket;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeCommonImpl;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.view.gradients.GradientButtonDrawable;
import com.syretra.android.R;

public class GCMonWedLotto extends LottoThemeCommonImpl implements LottoTheme {

     @Override
     public int getProductLogoBiggerInTile() {

          // Reuses the normal tile logo, so the bigger-tile slot shows the same drawable; changing
          // getProductLogoInTile changes both.
          return getProductLogoInTile();
     }

     @Override
     public int getConfirmationHeroSection() {
          // The confirmation screen shows the same banner as getHeroSection.
          return getHeroSection();
     }

     @Override
     public Drawable getQuickPickOptionBackground() {
          // Each call builds a new drawable from two hex colour strings, so callers never share
          // one Drawable instance or its state.
          return new CustomDrawable("#9E4398", "#B16ABF");
     };

     @Override
     public Drawable getMarkYourOwnOptionBackground() {
          return new CustomDrawable("#B572C7", "#8B86D5");
     };

     @Override
     public Drawable getFavouritesOptionBackground() {
          return new CustomDrawable("#8087D5", "#358ED2");
     };

     @Override
     public Drawable getFavouritesButtonBackground() {
          // Uses the same colour pair as getFavouritesOptionBackground, but through
          // GradientButtonDrawable.
          return new GradientButtonDrawable("#8087D5","#358ED2");
     };

     @Override
     public Drawable getSubscriptionIconBackground() {
          return new CustomDrawable("#2E8FD3", "#0193D1");
     };


     @Override public int getFindOutMorePageImage() {
          return R.drawable.mtp_systementryabout_mwlotto;
     }

     @Override public int getHeroSection() {
          return R.drawable.hero_banner_gc_mw;
     }

     @Override public int getNotWonBallColour() {
          // Not-won ball colours come from shared resources rather than product-specific ones.
          return R.color.not_won_ball_background;
     }

     @Override public int getNotWonBallTextColour() {
          return R.color.not_won_ball_foreground;
     }

     @Override public int getPrimaryBallColor() {
          return R.color.monwedlotto_gc_ball_primary;
     }

     @Override public int getPrimaryBallTextColour() {
          return R.color.monwedlotto_gc_number_primary;
     }

     @Override public int getProductLogo() {
          return R.drawable.mtp_goldencasket_monwedlotto_nav_bar;
     }

     @Override public int getProductLogoInCircle() {
          return R.drawable.mtp_gc_monwedlotto_round_logo;
     }

     @Override public int getProductLogoInTile() {
          return R.drawable.mtp_goldencasket_monwedlotto_square_dark;
     }

     @Override public int getProductLogoLarge() {
          // Overrides the LottoThemeCommonImpl default, which would otherwise return
          // getProductLogo.
          return R.drawable.monwedlotto_gc_logo_large;
     }

     @Override public int getProductTile() {
          return R.drawable.mtp_monwedlotto_gradient_bg_sq;
     }

     @Override public int getSecondaryBallColor() {
          return R.color.monwedlotto_gc_ball_secondary;
     }

     @Override public int getSecondaryBallTextColour() {
          return R.color.monwedlotto_gc_number_secondery;
     }

     @Override public int getTintColor() {
          return R.color.monwedlotto_gc_tint;
     }
}

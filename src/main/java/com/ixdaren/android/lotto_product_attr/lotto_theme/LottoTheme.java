package com.ixdaren.android.lotto_product_attr.lotto_theme;

import android.graphics.drawable.Drawable;

/**
 * Visual attributes for one lotto product. The int getters return Android resource ids from
 * R.drawable or R.color. In the shown implementations, the Drawable getters build a new gradient
 * on every call.
 */
public interface LottoTheme {

    //gradient background of the lotto product to be auto set to parent
    int  getProductTile();

    //full color set in xml 
    int getTintColor();

    int getPrimaryBallColor();

    int getSecondaryBallColor();

    /**
     * LottoThemeCommonImpl defaults this to getProductLogoInCircle().
     */
    int getProductRoundLogoDrawRes();

    Drawable getQuickPickOptionBackground();

    Drawable getMarkYourOwnOptionBackground();

    Drawable getFavouritesOptionBackground();

    Drawable getFavouritesButtonBackground();

    Drawable getSubscriptionIconBackground();

    //Confirmation Hero Section
    int getConfirmationHeroSection();

    //FindOutMorePage
    int getFindOutMorePageImage();

    //Find Tickets Lotto Top Bar Icon
    int getProductLogoInTile();

    //Find Tickets Lotto Top Bar Icon - bigger size
    int getProductLogoBiggerInTile();

    //Bet Lotto Top Bar Icon
    int getProductLogo();

    /**
     * The shown implementations reuse this banner for getConfirmationHeroSection().
     */
    int getHeroSection();

    //ball color
    int getPrimaryBallColorNew();

    //text color
    int getPrimaryBallTextColour();

    //text color
    int getSecondaryBallTextColour();

    //Draw page not won ball style
    int getNotWonBallColour();

    //Draw page not won ball style
    int getNotWonBallTextColour();

    //View Tickets page
    int getProductLogoInCircle();

    //Main Page
    int getProductLogoLarge();


}

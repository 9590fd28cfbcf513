/*
 * Concrete Set for Life product for ProductType.SETFORLIFE, supplying the text, string resources
 * and numbers that SetForLifeProductBase and LottoProduct ask for. Most descriptions follow one
 * pattern: a game count, the word that getProductGameStr pluralises from "SET", the base's X_WORD
 * and "7 days". Draw ranges assume seven consecutive daily draws, so the last draw number is
 * always the first plus six.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.LottoQuickPurchaseOption;
import com.syretra.android.R;

public class SetForLifeProduct extends SetForLifeProductBase {

    public SetForLifeProduct() {
        super(LottoProductProvider.ProductType.SETFORLIFE);
    }

    @Override
    public String getSubscriptionGameDescription(int gameCount) {
        // For a count of 3 this gives "3 ", the pluralised SET word for 3, then " × 7 days"; the
        // count alone picks singular or plural.
        return gameCount + " " + getProductGameStr(gameCount) + " " + X_WORD + " 7 days";
    }

    @Override
    public String getProductGameStr(int gameCount) {
        return JavaUtil.pluralStr(gameCount, getProductCountPrefix(), true);
    }

    /****************************************************************************
     * Confirmation screen
     ***************************************************************************/

    @Override
    public String getConfirmationScreenDetail(String playType, int gameCount, String subsType, Draw draw) {
        // With draw number 1000 the text reads "Draw 1000 - 1006", then a new line, "from" and the
        // date span that buildCartDrawDateString builds over the six following draws.
        return buildPlayTypeString(playType, gameCount, subsType) + ", Draw " + draw.drawNumber + " - " + (draw.drawNumber + 6) + "\nfrom " + buildCartDrawDateString(draw);
    }

    @Override
    public String buildPlayTypeString(String subType, int gameCount, String productDescription) {
        // When JavaUtil.isValidStr accepts the sub-type, it is placed before the same text the
        // fallback line returns.
        if (JavaUtil.isValidStr(subType))
            return subType + " " + gameCount + " " + getProductGameStr(gameCount) + " " + X_WORD + " 7 days";

        return gameCount + " " + getProductGameStr(gameCount) + " " + X_WORD + " 7 days";
    }

    /****************************************************************************
     * Confirmation screen MTP
     ***************************************************************************/

    @Override
    public String getQuickPurchaseOptionDetail(LottoQuickPurchaseOption quickPurchaseOption) {
        return quickPurchaseOption.gameCount + " " + getProductGameStr(quickPurchaseOption.gameCount) + " " + X_WORD + " 7 days";
    }

    @Override
    public String getWinningCombinationsUrl(int draw) {
        // The draw argument does not affect the result; every draw gets the one endpoint named in
        // the config manager.
        return Syretra.configManager.getContentEndPoint("WinningCombinationsSetForLife");
    }

    //Used for display on cart entry
    @Override
    public String buildCartFavouritePlayTypeString(String productDescription, LotteriesFavourite favourite) {
        // Unlike the other descriptions, the day count comes from the favourite: 2 games with
        // drawCount 14 give "2 ", the plural SET word, then " × 14 days".
        return favourite.games.length + " " + getProductGameStr(favourite.games.length) + " " + X_WORD + " " + favourite.drawCount + " days";
    }

    @Override
    public String buildFavouriteDrawString(LotteriesFavourite favourite) {
        // Integer division, so 10 draws give 1 week and "(10 Draws)", and fewer than 7 draws give
        // 0 weeks.
        int weeks = favourite.drawCount / 7;
        return weeks + " " + JavaUtil.pluralStr(weeks, "Week", false) + " (" + favourite.drawCount + " " + JavaUtil.pluralStr(favourite.drawCount, "Draw", false) + ")";
    }

    @Override
    protected String buildFavouriteDrawCountSuffix() {
        // The leading space matches the " Week" label that the base passes to the same pluralising
        // helper, keeping both halves of the picker text alike.
        return " Draw";
    }

    @Override
    public String getSubscriptionGameDescription(int gameCount, Integer drawCount, Boolean isOngoing) {
        // Overrides the base version, so the SetForLife744 branch there never runs for this class;
        // drawCount and isOngoing do not change the text.
        return gameCount + " " + getProductGameStr(gameCount) + " " + X_WORD + " 7 days";
    }

    @Override
    public String getOddsOfWinningSA() {
        return "Chance of winning Set for Life 1st Prize is 1 in 19,304,010 based on the minimum 2 SET entry in a single draw.";
    }

    @Override
    public String getProductDisclaimer() {
        return "*Set for Life 1st Prize is a maximum of $20,000 a month for 20 years guaranteed for up to 4 winners, or if there are more than 4 winners the total 1st Prize Pool of $19,200,000 is evenly shared via monthly instalments.";
    }

    @Override
    public String getProductCountPrefix() {
        return "SET";
    }

    @Override
    public String getHeader1Text() {
        return "Level";
    }

    @Override
    public String getHeader2Text() {
        return "Prizes";
    }

    @Override
    int getQuickPickTitle() {
        return R.string.quick_pick_title_sfl;
    }

    @Override
    int getMarkYourOwnTitle() {
        return R.string.mark_your_own_title_sfl;
    }

    @Override
    public int getSecondarySuppTitle() {
        return R.string.secondary_ball_supp_sfl;
    }

    @Override
    public int standardSystemNumber() {
        // Matches system(8, "") in the base's single product-map entry.
        return 8;
    }
}

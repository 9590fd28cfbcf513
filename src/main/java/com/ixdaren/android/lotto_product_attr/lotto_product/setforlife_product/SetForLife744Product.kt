/*
 * Supplies the display strings, resource ids and settings for the SETFORLIFE744 product by
 * overriding hooks of SetForLifeProductBase. Most text is built from a game count, pluralised
 * through getProductGameStr, which passes the fixed "Game" prefix to JavaUtil.pluralStr, and is
 * followed by a fixed seven-draw span. The methods keep no state, so they can be called in any
 * order.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.LotteriesFavourite
import com.ixdaren.api.model.LottoQuickPurchaseOption
import com.syretra.android.R

class SetForLife744Product : SetForLifeProductBase(LottoProductProvider.ProductType.SETFORLIFE744) {

    override fun getStandardGamePrefixHeaderText(gameCount: Int): String {
        return "$gameCount ${getProductGameStr(gameCount)} per draw"
    }
    override fun getProductCountPrefix(): String {
        return "Game"
    }
    override fun getProductDisclaimer(): String {
        return "Div 1 Prize for up to 4 winners, prize pool shared if more than 4 winners."
    }
    override fun getProductGameStr(count: Int): String{
        return JavaUtil.pluralStr(count, getProductCountPrefix(), false)
    }
    override fun getSubscriptionGameDescription(gameCount: Int): String {
        return "$gameCount ${getProductGameStr(gameCount)}, 7 Draws"
    }
    override fun getOddsOfWinningSA(): String {
        return "Chance of winning Div 1 Prize is 1 in 38,320,568."
    }
    override fun getConfirmationScreenDetail(namedGame: String?, gameCount: Int, purchaseType: String?, draw: Draw): String {
        // Shows an inclusive seven-draw range that starts at the given draw: for drawNumber 500 it
        // reads Draw 500 - 506, followed by the start date from buildCartDrawDateString.
        return "${buildPlayTypeString(namedGame,gameCount,purchaseType)}\nDraw ${draw.drawNumber} - ${draw.drawNumber.plus(6)}" +
                "\nfrom ${buildCartDrawDateString(draw)}"
    }
    override fun buildPlayTypeString(namedGame: String?, gameCount: Int, purchaseType: String?): String {
        // The named game prefix is added only when JavaUtil.isValidStr accepts namedGame;
        // otherwise the text starts at the game count.
        return if (!JavaUtil.isValidStr(namedGame)) "${gameCount} ${getProductGameStr(gameCount)}, 7 Daily Draws"
        else
            "$namedGame $gameCount ${getProductGameStr(gameCount)}, 7 Daily Draws"

    }
    override fun getQuickPurchaseOptionDetail(data: LottoQuickPurchaseOption): String {
        return "${data.gameCount} ${getProductGameStr(data.gameCount)}, 7 Daily Draws"
    }
    /**
     * drawNumber is not used, so every draw resolves to the same content endpoint.
     */
    override fun getWinningCombinationsUrl(drawNumber: Int): String? {
        return Syretra.configManager.getContentEndPoint("WinningCombinationsSetForLife744")
    }
    override fun buildFavouriteDrawString(favourite: LotteriesFavourite): String {
        // Integer division drops partial weeks: 14 draws gives 2 weeks, while 10 draws gives 1
        // week beside the full count of 10 daily draws.
        val week = favourite.drawCount/7
        return "$week ${JavaUtil.pluralStr(week, "Week", false)} (${favourite.drawCount} ${JavaUtil.pluralStr(favourite.drawCount, "Daily Draw", false)})"
    }
    override fun buildCartFavouritePlayTypeString(companyId: String?, lotteriesFavourite: LotteriesFavourite): String {
       // The count is the number of games saved in the favourite.
       return  "${lotteriesFavourite.games.size} ${getProductGameStr(lotteriesFavourite.games.size)}"
    }
    override fun getMarkYourOwnTitle(): Int {
        return R.string.mark_your_own_title_sfl744
    }
    override fun getQuickPickTitle(): Int {
        return R.string.quick_pick_title_sfl744
    }
    /**
     * systemNumber and isPowerhit do not change the result, which matches the single-argument
     * overload.
     */
    override fun getSubscriptionGameDescription(gameCount: Int, systemNumber: Int?, isPowerhit: Boolean?): String {
        return "$gameCount ${getProductGameStr(gameCount)}, 7 Draws"
    }
    override fun buildFavouriteDrawCountSuffix(): String {
        return " Daily Draw"
    }
    override fun standardSystemNumber(): Int {
        return 7
    }

}

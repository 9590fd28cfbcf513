/*
 * Supplies the fifth lucky-draw product's behaviour to the shared LottoProduct base: display
 * strings, jackpot selection, a grid view holder, subscription options and advance-draw labels.
 * Most hooks match the second product's class. The differences are a three-entry offset map
 * (current draw plus two advance draws), a different odds sentence and constant, and a noun
 * written as a literal instead of read from getProductCountPrefix. Confirmation text flows through
 * buildPlayTypeString and getProductGameStr, and the offset map is rebuilt per call.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto5_product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host.LuckyPlayAndResultsNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.LuckyAdvancedDrawProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LuckySubscriptionOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.SubscriptionOptions;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.syretra.android.R;

public class LuckyLotto5Product extends LottoProduct {
    public static final int MAX_SA_SEQUENTIAL_NUMBER_COUNT = 181;

    /**
     * Passes the LUCKYLOTTO5 type to the base; getHomeScreenNavigateToEvent later reads the
     * inherited lottoType.productId.
     */
    public LuckyLotto5Product() {
        super(LottoProductProvider.ProductType.LUCKYLOTTO5);
    }

    /*
     * user interface
     */

    @Override
    public String getProductGameStr(int count) {
        // The noun is hard-coded here rather than taken from getProductCountPrefix, so changing
        // that prefix does not change this text.
        return JavaUtil.pluralStr(count, "Number", false);
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductsViewHolder(android.view.ViewGroup parent) {
        // Inflates the same grid layout as LuckyLotto2Product, not attached to parent.
        return new LuckyLotto5ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_products_grid, parent, false));
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent) {
        return null;
    }

    /*
     * other
     */

    @Override
    public boolean shouldShowDisclaimerAsterisk() {
        // check if the LuckyLotto product has a disclaimer
        return JavaUtil.isValidStr(LottoProductProvider.getLottoProduct(LottoProductProvider.ProductType.LUCKYLOTTO).getProductDisclaimer());
    }

    @Override
    public String homeScreenJackpotFormat(Double jackpotAmount) {
        // Same formatting arguments as LuckyLotto2Product, so home-screen jackpots look alike.
        return CurrencyUtil.formatCurrencySmart(jackpotAmount, 0, 0, 0, 1);
    }

    @Override
    public String getOddsOfWinningSA() {
        return "Chance of winning jackpot prize in Mega Jackpot is 1 in 9,483,168.";
    }

    @Override
    public NavigateEvent getHomeScreenNavigateToEvent(String productId) {
        // Combines this product's own id with the caller-supplied productId.
        return new LuckyPlayAndResultsNavigateEvent(lottoType.productId, productId);
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int numberOfTicketsSpecified, boolean isExpandable) {
        return null;
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public String getConfirmationScreenDetail(String progressBarPlayType, int count, String subsType, Draw atEntryDraw) {
        // progressBarPlayType fills buildPlayTypeString's unread type parameter, and subsType
        // becomes the displayed play-type word.
        return buildPlayTypeString(progressBarPlayType, count, subsType);
    }

    @Override
    public String buildPlayTypeString(String type, int count, String progressBarPlayType) {
        // Example: count 1 with "Random" gives "1 Random " followed by getProductGameStr(1); the
        // type argument is not read.
        return count + " " + progressBarPlayType + " " + getProductGameStr(count);
    }

    @Override
    public Double getDivisionOneAmount(Draw draw) {
        // The pending amount is preferred when it is non-null and above 1, then div1Amount under
        // the same test. For example, pending null with div1Amount 1 fails both tests and returns
        // the base result. Any Draw that is not a LuckyDraw also goes to the base.
        LuckyDraw luckyDraw;
        if (draw instanceof LuckyDraw) {
            luckyDraw = (LuckyDraw) draw;
            if (null != luckyDraw.pendingDiv1Amount && luckyDraw.pendingDiv1Amount > 1) {
                return luckyDraw.pendingDiv1Amount;
            } else if (null != luckyDraw.div1Amount && luckyDraw.div1Amount > 1) {
                return luckyDraw.div1Amount;
            }
        }
        return super.getDivisionOneAmount(draw);
    }

    /*
     * subscription save & purchase
     */

    @Override
    public String getSubscriptionEntryType(boolean sequential) {
        // Uses a fixed count of 2 for the noun, whatever the number of entries.
        return (sequential ? "Sequential" : "Random") + " " + getProductGameStr(2);
    }

    @Override
    public int standardSystemNumber() {
        return 0;
    }

    @Override
    public long[] subscribeByJackpotValues() {
        return null;
    }

    @Override
    public SubscriptionOptions[] getSubscriptionPurchaseOptions(PurchaseOptions purchaseOptions, Model<SetupSubscriptionDetail> subscriptionDetailModel, String sessionId) {
        // Always a single LuckySubscriptionOptions built from the session's setup parameters and
        // the model's current value.
        return new SubscriptionOptions[]{new LuckySubscriptionOptions(purchaseOptions.setupSubscriptionParameters(sessionId), subscriptionDetailModel.mapToValue())};
    }

    @Override
    public String buildDrawOffsetDisplayString(int offset) {
        // Rebuilds the three-entry map each call. Offsets other than 0, 1 or 2 are resolved by
        // LuckyAdvancedDrawProductMap.getDisplayString.
        return getAdvancedDrawProductMap().getDisplayString(offset);
    }

    /**
     * Static and freshly built each time. It pairs labels with offsets 0 to 2, so this product
     * offers fewer advance draws than LuckyLotto2Product's 0 to 10.
     */
    public static LuckyAdvancedDrawProductMap getAdvancedDrawProductMap() {
        LuckyAdvancedDrawProductMap offsetMap = new LuckyAdvancedDrawProductMap();
        offsetMap.addItem("Current Draw", 0);
        offsetMap.addItem("1st Advance Draw", 1);
        offsetMap.addItem("2nd Advance Draw", 2);
        return offsetMap;
    }

    @Override
    public String getProductDisclaimer() {
        return "*Jackpot may have been won when your ticket is drawn. Guaranteed min. jackpot for Super Jackpot $500,000 and Mega Jackpot $1,000,000.";
    }

    @Override
    protected ProductMap getProductMap(String productId) {
        return null;
    }

    @Override
    protected int getProductDrawFrequency() {
        return 0;
    }

    @Override
    public String getWinningCombinationsUrl(int drawNumberUpToRecentResultDraw) {
        // Ignores the draw number and returns the endpoint configured under the key shared with
        // LuckyLotto2Product.
        return Syretra.configManager.getContentEndPoint("WinningCombinationsLuckyLotteries");
    }

    @Override
    public String getProductCountPrefix() {
        // Read by the base or other callers; this class's own getProductGameStr does not use it.
        return "Number";
    }

    @Override
    public String buildCartFavouriteDrawNumberString(LotteriesFavourite data, Draw drawDataForKey) {
        return "";
    }

    @Override
    public String buildCartFavouritePlayTypeString(String productInfo, LotteriesFavourite data) {
        return "";
    }

    @Override
    public String buildCartFavouriteDrawDateString(LotteriesFavourite data, Draw drawDataForKey) {
        return "";
    }

    @Override
    public String buildCartTicketProductInfoString(String productInfo, Draw drawDataForKey) {
        // Returns productInfo as given, and the cart-favourite builders above return an empty
        // string.
        return productInfo;
    }
}

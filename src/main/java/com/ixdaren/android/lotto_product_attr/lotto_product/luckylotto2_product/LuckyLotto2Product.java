/*
 * Supplies the second lucky-draw product's behaviour to the shared LottoProduct base: display
 * strings, jackpot selection, a grid view holder, subscription options and labels for advance-draw
 * offsets. Several strings are built from others. getConfirmationScreenDetail calls
 * buildPlayTypeString, which calls getProductGameStr, which uses the prefix from
 * getProductCountPrefix. Many hooks return null, 0 or an empty string. The class keeps no state of
 * its own; buildDrawOffsetDisplayString rebuilds the offset map on every call.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto2_product;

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

public class LuckyLotto2Product extends LottoProduct {
    public static final int MAX_SA_SEQUENTIAL_NUMBER_COUNT = 454;

    /**
     * Passes the LUCKYLOTTO2 type to the base; the inherited lottoType read in
     * getHomeScreenNavigateToEvent comes from there.
     */
    public LuckyLotto2Product() {
        super(LottoProductProvider.ProductType.LUCKYLOTTO2);
    }

    /*
     * user interface
     */

    @Override
    public String getProductGameStr(int count) {
        // The noun comes from getProductCountPrefix, so changing that prefix changes every string
        // built through this method.
        return JavaUtil.pluralStr(count, getProductCountPrefix(), false);
    }

    @Override
    public String getProductDisclaimer() {
        return "*Jackpot may have been won when your ticket is drawn. Guaranteed min. jackpot for Super Jackpot $500,000 and Mega Jackpot $1,000,000.";
    }

    @Override
    public String getSubscriptionEntryType(boolean sequential) {
        // A fixed count of 2 is passed, so the noun's form does not depend on how many entries the
        // user picked.
        return (sequential ? "Sequential" : "Random") + " " + getProductGameStr(2);
    }

    @Override
    public String buildPlayTypeString(String type, int count, String progressBarPlayType) {
        // The type argument is not read. The result is the count, the play-type word and the
        // counted noun; count 3 with "Sequential" gives "3 Sequential " followed by
        // getProductGameStr(3).
        return count + " " + progressBarPlayType + " " + getProductGameStr(count);
    }

    @Override
    public Double getDivisionOneAmount(Draw draw) {
        // The pending amount wins over div1Amount when both are set. Each must be non-null and
        // above 1, so 0 or 1 falls through. For example, pending 0 and div1Amount 250000 returns
        // 250000. A Draw that is not a LuckyDraw, or one where neither amount passes, goes to the
        // base implementation.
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

    @Override
    public String getOddsOfWinningSA() {
        return "Chance of winning jackpot prize in Super Jackpot is 1 in 18,385,877.";
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductsViewHolder(ViewGroup parent) {
        // Inflates the shared grid layout with attachToRoot false, so the holder's view is not
        // added to parent here.
        return new LuckyLotto2ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_products_grid, parent, false));
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int ticketCount, boolean isExpandable) {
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
        // Uses the same formatting arguments as LuckyLotto5Product, so both products show
        // home-screen jackpots in the same way.
        return CurrencyUtil.formatCurrencySmart(jackpotAmount, 0, 0, 0, 1);
    }

    @Override
    public NavigateEvent getHomeScreenNavigateToEvent(String productId) {
        // The first argument is this product's own id and the second is the id the caller passed
        // in.
        return new LuckyPlayAndResultsNavigateEvent(lottoType.productId, productId);
    }

    @Override
    public String getConfirmationScreenDetail(String progressBarPlayType, int count, String subsType, Draw draw) {
        // The arguments go into buildPlayTypeString in a different order. progressBarPlayType
        // lands in its unread type parameter, and subsType becomes the word shown between count
        // and noun.
        return buildPlayTypeString(progressBarPlayType, count, subsType);
    }

    /*
     * subscription: save or purchase
     */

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
        // Always returns a one-element array. Its entry wraps the setup parameters for sessionId
        // and the current value of the subscription model.
        return new SubscriptionOptions[]{new LuckySubscriptionOptions(purchaseOptions.setupSubscriptionParameters(sessionId), subscriptionDetailModel.mapToValue())};
    }

    /**
     * A new map is built for each call. What comes back for an offset outside the map's entries
     * depends on LuckyAdvancedDrawProductMap.getDisplayString.
     */
    @Override
    public String buildDrawOffsetDisplayString(int offset) {
        // offset should be between [0..10]
        return getAdvancedDrawProductMap().getDisplayString(offset);
    }

    /**
     * Static, and returns a fresh instance each time, so callers can change it without affecting
     * others. Each label is paired with an offset from 0 to 10, giving 11 entries.
     */
    public static LuckyAdvancedDrawProductMap getAdvancedDrawProductMap() {
        LuckyAdvancedDrawProductMap offsetMap = new LuckyAdvancedDrawProductMap();
        offsetMap.addItem("Current Draw", 0);
        offsetMap.addItem("1st Advance Draw", 1);
        offsetMap.addItem("2nd Advance Draw", 2);
        offsetMap.addItem("3rd Advance Draw", 3);
        offsetMap.addItem("4th Advance Draw", 4);
        offsetMap.addItem("5th Advance Draw", 5);
        offsetMap.addItem("6th Advance Draw", 6);
        offsetMap.addItem("7th Advance Draw", 7);
        offsetMap.addItem("8th Advance Draw", 8);
        offsetMap.addItem("9th Advance Draw", 9);
        offsetMap.addItem("10th Advance Draw", 10);
        return offsetMap;
    }

    @Override
    protected ProductMap getProductMap(String productName) {
        return null;
    }

    @Override
    protected int getProductDrawFrequency() {
        return 0;
    }

    @Override
    public String getWinningCombinationsUrl(int drawNumber) {
        // drawNumber is not read. The URL is the configured content endpoint under a key shared
        // with LuckyLotto5Product.
        return Syretra.configManager.getContentEndPoint("WinningCombinationsLuckyLotteries");
    }

    @Override
    public String getProductCountPrefix() {
        // Feeds getProductGameStr, and through it the entry-type, play-type and confirmation
        // strings.
        return "Number";
    }

    @Override
    public String buildCartFavouriteDrawDateString(LotteriesFavourite data, Draw drawDataForKey) {
        // All three cart-favourite builders return an empty string.
        return "";
    }

    @Override
    public String buildCartFavouritePlayTypeString(String productInfo, LotteriesFavourite data) {
        return "";
    }

    @Override
    public String buildCartFavouriteDrawNumberString(LotteriesFavourite data, Draw drawDataForKey) {
        return "";
    }

    @Override
    public String buildCartTicketProductInfoString(String productInfo, Draw drawDataForKey) {
        // Passes productInfo through unchanged; drawDataForKey is not read.
        return productInfo;
    }
}

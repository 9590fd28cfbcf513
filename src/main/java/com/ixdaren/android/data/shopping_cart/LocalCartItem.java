/*
 * One cart entry: the draw, bets, price, subscription options and display model, plus a
 * PurchaseResponse that holds checkout results. Identity is a random UUID, so an item equals only
 * itself and its serialized copies. The surprise-game methods count bonus tickets in
 * purchaseResults, and hasSurpriseGame gates every surprise lookup. surpriseGamesDetailIndex maps
 * each position in surpriseGamesDetail to a position in purchaseResults.
 * getTicketDiscountParameter turns the first bet and the price into a LottoDiscountItem.
 */
package com.ixdaren.android.data.shopping_cart;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.SubscriptionOptions;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LottoBetSale;
import com.ixdaren.api.model.LottoDiscountItem;
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LocalCartItem implements Serializable {

    /**
     * An inner, non-static class, so each response keeps a reference to its enclosing item. That
     * item is Serializable too, which lets the pair serialize together.
     */
    public class PurchaseResponse implements Serializable {

        public LottoPurchaseAPIResponse lottoPurchaseAPIResponse;
        /**
         * Parallel to surpriseGamesDetailIndex: entry i there is the purchaseResults index that
         * matches detail i.
         */
        public List<GetLotteriesBetWinsAPIResponse> surpriseGamesDetail;
        public List<Integer> surpriseGamesDetailIndex;
        public boolean subscriptionSuccess;
        public ResponseUtil.TheLottThrowable theLottThrowable;

        public PurchaseResponse() {
            surpriseGamesDetail = new ArrayList<>();
            surpriseGamesDetailIndex = new ArrayList<>();
        }

        /**
         * Success needs both a purchase API response and no recorded throwable.
         */
        public boolean purchaseSuccess() {
            return lottoPurchaseAPIResponse != null && theLottThrowable == null;
        }

        /**
         * Reads the code from theLottThrowable, so callers should use it only when that throwable
         * is set, for example after purchaseSuccess returns false with a throwable present.
         */
        public long getErrorCode() {
            return theLottThrowable.errorCode;
        }

        boolean subscribeSuccess() {
            return subscriptionSuccess;
        }

    }

    /**
     * Random per item. equals compares it, and getTicketDiscountParameter hashes it into itemId.
     */
    public final String id;
    public boolean isSelected;
    public boolean isCheckBoxExpanded;
    public boolean inEditMode;
    public Draw draw;
    public List<LotteriesBet> lotteriesBet;
    public double price;
    public SubscriptionOptions[] subscriptionOptions;

    public CartTicketViewModel cartTicketViewModel;
    public PurchaseResponse purchaseResponse;

    public Type purchaseType;
    public final boolean isFavoriteConfigurable;

    public boolean purchaseAsFavourite;
    public boolean isFavFailure;

    /**
     * Leaves draw, bets and options null and price at 0, but always creates an empty
     * PurchaseResponse so the surprise-detail lookups have lists to read.
     */
    public LocalCartItem() {
        this.id = UUID.randomUUID().toString();
        purchaseResponse = new PurchaseResponse();
        purchaseType = null;
        isFavoriteConfigurable = false;
        purchaseAsFavourite = false;
    }

    public LocalCartItem(Draw draw, List<LotteriesBet> lotteriesBet, double price, SubscriptionOptions[] subscriptionOptions,
                         CartTicketViewModel cartTicketViewModel, Type purchaseType, boolean isFavouriteConfigurable, boolean purchaseAsFavourite) {
        this.id = UUID.randomUUID().toString();
        this.draw = draw;
        this.lotteriesBet = lotteriesBet;
        this.price = price;
        this.subscriptionOptions = subscriptionOptions;
        this.cartTicketViewModel = cartTicketViewModel;
        this.purchaseType = purchaseType;
        this.isFavoriteConfigurable = isFavouriteConfigurable;
        this.purchaseAsFavourite = purchaseAsFavourite;
        this.purchaseResponse = new PurchaseResponse();
    }

    /**
     * Only id is compared, so two items with identical contents but different ids are not equal.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null || that.getClass() != this.getClass()) return false;

        LocalCartItem item = (LocalCartItem) that;
        return this.id != null && this.id.equals(item.id);
    }

    public boolean existsSurpriseGameDetailList() {
        return JavaUtil.isValidList(purchaseResponse.surpriseGamesDetail);
    }

    public boolean hasSubscription() {
        return JavaUtil.isValidArray(subscriptionOptions);
    }

    /**
     * subscriptionSuccess starts false, so an item with subscription options reports failure until
     * that flag is set to true.
     */
    public boolean isSubscriptionFail() {
        return purchaseResponse != null && hasSubscription() && !purchaseResponse.subscribeSuccess();
    }

    /**
     * The warning appears only when the purchase itself succeeded but the subscription did not.
     */
    public boolean showSubscriptionFailWarningSlide() {
        return purchaseResponse != null
                && purchaseResponse.purchaseSuccess()
                && isSubscriptionFail();
    }

    public boolean hasSurpriseGame() {
        return (getSurpriseGameCount() > 0);
    }

    /**
     * Example: results of normal, bonus and bonus give 2. A single bonus result gives 0, because
     * the size check needs more than one result.
     */
    public int getSurpriseGameCount() {
        int count = 0;
        // bonus tickets are only counted when the purchase returned
        // more than one result for this cart item
        if (purchaseResponse != null && purchaseResponse.lottoPurchaseAPIResponse != null
                && purchaseResponse.lottoPurchaseAPIResponse.purchaseResults != null
                && purchaseResponse.lottoPurchaseAPIResponse.purchaseResults.size() > 1) {

            for (LottoBetSale purchaseResult: purchaseResponse.lottoPurchaseAPIResponse.purchaseResults) {
                if(purchaseResult != null && purchaseResult.isBonusTicket()) {
                    count = count + 1;
                }
            }
        }

        return count;

    }

    /**
     * Gated on the bonus count rather than on the detail list. It returns the first non-null
     * detail, or null when every entry is null.
     */
    public GetLotteriesBetWinsAPIResponse getNextAvailableSurpriseGameDetail() {
        if (hasSurpriseGame()) {
            for (GetLotteriesBetWinsAPIResponse surpriseGame : purchaseResponse.surpriseGamesDetail) {
                if (surpriseGame != null) return surpriseGame;
            }
        }
        return null;
    }

    /**
     * Returns the first bonus result in purchaseResults order.
     */
    public LottoBetSale getNextAvailableSurpriseGameResult() {
        if (hasSurpriseGame()) {
            for (LottoBetSale purchaseResult : purchaseResponse.lottoPurchaseAPIResponse.purchaseResults) {
                if (purchaseResult.isBonusTicket()) return purchaseResult;
            }
        }
        return null;
    }

    /**
     * Example: details [null, d1] with indexes [0, 2] return purchaseResults.get(2). A missing
     * index or an out-of-range index is logged through Crittercism, and the method returns null
     * without trying later details.
     */
    public LottoBetSale getNextAvailableSurpriseGameDetailToPurchaseResultsMapping() {
        if (hasSurpriseGame()) {
            for (int i = 0; i < purchaseResponse.surpriseGamesDetail.size(); i++) {
                GetLotteriesBetWinsAPIResponse surpriseGame = purchaseResponse.surpriseGamesDetail.get(i);
                if (surpriseGame != null) {
                    try {
                        return purchaseResponse.lottoPurchaseAPIResponse.purchaseResults.get(purchaseResponse.surpriseGamesDetailIndex.get(i));
                    } catch (Exception exp) {
                        Crittercism.logHandledException(exp);
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * itemId is id.hashCode(), so it stays the same for this item across calls. With no bets,
     * productId is "" and the draw fields are -1. Cost is always the item price.
     */
    public LottoDiscountItem getTicketDiscountParameter() {

        LottoDiscountItem lottoDiscountItem = new LottoDiscountItem();
        try {
            LotteriesBet lotteriesBet = JavaUtil.isValidList(this.lotteriesBet) ? this.lotteriesBet.get(0) : null;

            lottoDiscountItem.itemId = id.hashCode();
            lottoDiscountItem.productId = (lotteriesBet == null) ? "" : lotteriesBet.productId;
            lottoDiscountItem.firstDrawNumber = (lotteriesBet == null) ? -1 : lotteriesBet.firstDrawNumber;
            lottoDiscountItem.drawCount = (lotteriesBet == null) ? -1 : lotteriesBet.drawCount;
            lottoDiscountItem.drawOffset = (lotteriesBet == null) ? -1 : lotteriesBet.drawOffset;
            lottoDiscountItem.daysOfWeek = (lotteriesBet == null) ? "" : lotteriesBet.daysOfWeek;
            lottoDiscountItem.cost = price;

        } catch (NullPointerException e) {
            LogUtil.logHandledException(e);

        }
        return lottoDiscountItem;

    }
}

/*
 * Static helpers read data from the first bet, first game or first subscription option of a
 * LocalCartItem. They also build the CartTicketViewModel shown for a purchased item's surprise
 * game. That view model prefers the surprise-game detail, which carries draw data. When the detail
 * is missing or unsuitable, it falls back to a model holding only the product name taken from the
 * bonus purchase result. The static sharedPreferenceWrapper and cartTicketViewModelBuilder fields
 * are assigned only in the private constructor. newInstance must therefore run once before
 * getSurpriseGameViewModel or buildCartTicketViewModelFor can use them.
 */
package com.ixdaren.android.data.shopping_cart;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LottoBetSale;
import com.ixdaren.api.model.SubscriptionType;
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse;

/**
 * Provides helper methods for LocalCartItem objects
 */
public class LocalCartHelper {

    private static LocalCartHelper cartHelper;
    private static CartTicketViewModelBuilder cartTicketViewModelBuilder;

    private static SharedPreferenceWrapper sharedPreferenceWrapper;

    /**
     * Despite its name, returns one shared helper. Creating it on the first call also fills the
     * static fields that the static view-model methods read.
     */
    public static LocalCartHelper newInstance() {
        if (cartHelper == null) {
            cartHelper = new LocalCartHelper();
        }
        return cartHelper;
    }

    private LocalCartHelper() {
        sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();
        cartTicketViewModelBuilder = CartTicketViewModelBuilder.getInstance();
    }

    /**
     * A null cart gives null rather than being passed to JavaUtil.cloneSerializable.
     */
    public LocalCart clone(LocalCart localCart) {
        return localCart != null ? JavaUtil.cloneSerializable(localCart, LocalCart.class) : null;
    }

    /**
     * Only the first bet is read. Example: a first bet with 3 games gives 3. A first bet with an
     * empty games list and gameCount 6 gives 6. A null item or an empty bet list gives 0.
     */
    public static int getGameCount(LocalCartItem cartItem) {
        int totalGameCount = 0;

        if ((cartItem != null) && (JavaUtil.isValidList(cartItem.lotteriesBet))) {
            // use the size of the games array when present
            totalGameCount = cartItem.lotteriesBet.get(0).games.size();

            // otherwise fall back to gameCount
            if (totalGameCount == 0) {
                totalGameCount = cartItem.lotteriesBet.get(0).gameCount;
            }
        }

        return totalGameCount;
    }

    /**
     * Returns null unless the first subscription option exists and has subscriptionDetails.
     */
    public static SubscriptionType getSubscriptionType(LocalCartItem cartItem) {
        SubscriptionType subscriptionType = null;

        if ((cartItem != null) && (JavaUtil.isValidArray(cartItem.subscriptionOptions)) &&
                (cartItem.subscriptionOptions[0].subscriptionDetails != null)) {
            subscriptionType = cartItem.subscriptionOptions[0].subscriptionDetails.type;
        }

        return subscriptionType;
    }

    /**
     * Gives the systemNumber of the first game of the first bet, or 0 when there are no bets or
     * the first bet has no games.
     */
    public static int getSystemNumber (LocalCartItem cartItem) {
        int systemNumber = 0;

        if ((cartItem != null) && (JavaUtil.isValidList(cartItem.lotteriesBet))) {
            LotteriesBet bet = cartItem.lotteriesBet.get(0);

            if (JavaUtil.isValidList(bet.games)) {
                systemNumber = bet.games.get(0).systemNumber;
            }
        }
        return systemNumber;
    }

    /**
     * Returns null when the item or its purchaseResponse is null. Otherwise it always returns a
     * model, built from surprise-game details when possible and from the purchase result
     * otherwise, with a discount set.
     */
    public static CartTicketViewModel getSurpriseGameViewModel(LocalCartItem item) {

        CartTicketViewModel cartTicketViewModel = null;

        if ((item != null) && (item.purchaseResponse != null)) {

            if (item.existsSurpriseGameDetailList()) {
                //use surpriseGamesDetails
                GetLotteriesBetWinsAPIResponse surpriseGame = item.getNextAvailableSurpriseGameDetail();

                // SUPER66, LUCKYLOTTO2 and LUCKYLOTTO5 details, and details without draws, skip
                // this path and reach the fallback below.
                if (surpriseGame != null && surpriseGame.betDetails != null && JavaUtil.isValidArray(surpriseGame.betDetails.draws)
                        && !LottoProductProvider.ProductType.SUPER66.is(surpriseGame.betDetails.productId)
                        && !LottoProductProvider.ProductType.LUCKYLOTTO2.is(surpriseGame.betDetails.productId)
                        && !LottoProductProvider.ProductType.LUCKYLOTTO5.is(surpriseGame.betDetails.productId)

                        ) {

                    // build view model
                    cartTicketViewModel = buildCartTicketViewModelFor(surpriseGame);
                }
            }

            // cannot get draw info; use info from purchase result
            if (cartTicketViewModel == null) {
                // The fallback sets only productInfo, and only when a bonus result with a
                // productId exists. The other fields stay null, so their visibility getters hide
                // them.
                cartTicketViewModel = new CartTicketViewModel();
                LottoBetSale purchaseResult = item.getNextAvailableSurpriseGameResult();
                if (purchaseResult != null && purchaseResult.productId != null) {
                    cartTicketViewModel.productInfo = sharedPreferenceWrapper.getProductFullName(purchaseResult.productId);
                }
            }

            try {
                // Reads the discount of the first purchase result, which need not be the bonus
                // result. A null link anywhere in this chain, or an empty results list, throws,
                // and the discount becomes 0.
                cartTicketViewModel.discount = item.purchaseResponse.lottoPurchaseAPIResponse.purchaseResults.get(0).discount.doubleValue();
            } catch (Exception e) {
                cartTicketViewModel.discount = 0;
            }
        }

        return cartTicketViewModel;
    }

    /**
     * Maps the first bet draw to a Draw and reads the product's full name from shared preferences.
     * It then chooses the lucky or the standard builder path by product. The bet's game count is
     * passed as the ticketPrice argument.
     */
    private static CartTicketViewModel buildCartTicketViewModelFor(GetLotteriesBetWinsAPIResponse surpriseGame) {

        Draw draw = LottoHelper.mapFromLottoBetDrawToDraw(surpriseGame.betDetails.draws[0]);
        CartTicketViewModel cartTicketViewModel = new CartTicketViewModel();

        String productFullName = DrawExt.buildInstanceFrom(draw).getProduct().isMonWedLotto() ?
                sharedPreferenceWrapper.getProductFullName(draw.productId) :
                sharedPreferenceWrapper.getProductFullName(draw.productId);

        if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(surpriseGame.betDetails.productId) || LottoProductProvider.ProductType.LUCKYLOTTO5.is(surpriseGame.betDetails.productId)) {
            // The lucky game type comes from the bet's sequential flag, and 0 is passed for
            // daysOfWeek.
            cartTicketViewModelBuilder.buildLuckyCartTicketViewModel(cartTicketViewModel, LottoHelper.getLuckyGameType(surpriseGame.betDetails.sequential),
                    surpriseGame.betDetails.getGameCount(), 0, draw, productFullName);
        } else {
            cartTicketViewModelBuilder.buildStandardQuickPickCartTicketViewModel(cartTicketViewModel, surpriseGame.betDetails.getGameCount(), draw, productFullName);
        }

        return cartTicketViewModel;
    }

    /**
     * Same check as LocalCartItem.hasSubscription, but also accepts a null item and returns false
     * for it.
     */
    public static boolean isSubscriptionCreated(LocalCartItem localCartItem) {
        return localCartItem != null && JavaUtil.isValidArray(localCartItem.subscriptionOptions);
    }

}

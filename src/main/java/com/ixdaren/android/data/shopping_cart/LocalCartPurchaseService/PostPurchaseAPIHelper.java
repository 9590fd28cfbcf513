package com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.services.shoppingCartService.PurchaseCompleteCallBack;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.LottoBetSale;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetLotteriesBetWinsParameters;
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse;
import com.ixdaren.api.repository.LottoBetWinsRepository;

import java.util.List;

/**
 * Helper class to handle surprise games api calls when user purchase a game and satisfy winning conditions for surprise games.
 */
public class PostPurchaseAPIHelper {
    /**
     * Single instance, created lazily. The repository and preferences are fetched once, when it is
     * built.
     */
    private static PostPurchaseAPIHelper postPurchaseAPIHelper;
    private final LottoBetWinsRepository lottoBetWinsRepository = IxdarenAPI.getLottoBetWinsRepository();
    private final SharedPreferenceWrapper sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();

    public static PostPurchaseAPIHelper obtainInstance() {
        if (postPurchaseAPIHelper == null) postPurchaseAPIHelper = new PostPurchaseAPIHelper();
        return postPurchaseAPIHelper;
    }

    private PostPurchaseAPIHelper() {
    }


    /**
     * Method to make surprise games api call if surprise game won by user.
     *
     * @param purchaseCompleteCallBack callback fires on finishing surprise games detail api call.
     * @param localCartItem            item contains purchase response from lotto purchase api call
     */
    public void getSurpriseTicketDetail(PurchaseCompleteCallBack purchaseCompleteCallBack, final LocalCartItem localCartItem) {

        // Only items whose purchase produced a surprise game start the walk at index 0. Otherwise
        // the next cart purchase is emitted at once so the batch keeps moving.
        if (localCartItem.hasSurpriseGame()) {
            handleSurpriseGameDetailApiCall(purchaseCompleteCallBack, localCartItem.purchaseResponse.lottoPurchaseAPIResponse.purchaseResults, 0, localCartItem);
        } else {
            purchaseCompleteCallBack.emitNextPurchase();
        }
    }

    /**
     * Recursive method to handle all surprise games of an item. Instance of model saved into localCartItem.purchaseResponse.
     *
     * @param purchaseCompleteCallBack callback finishes when all surprise games detail api calls returned
     * @param lottoBetSaleList         list of bet sales from the purchase response of the lotto purchase api call
     * @param purchaseIndex            index to query items at specific index
     * @param localCartItem            item contains purchase response from lotto purchase api call
     */
    private void handleSurpriseGameDetailApiCall(final PurchaseCompleteCallBack purchaseCompleteCallBack, final List<LottoBetSale> lottoBetSaleList, final int purchaseIndex, final LocalCartItem localCartItem) {
        // Bet sales are visited one at a time, and the next request starts only after the previous
        // one answers. Because of this, detail entries are appended in index order.
        LottoBetSale betSale = lottoBetSaleList.get(purchaseIndex);
        if (betSale.isBonusTicket()) {
            GetLotteriesBetWinsParameters winsParameters = new GetLotteriesBetWinsParameters();
            // The session id is read from preferences at request time, not when the helper is
            // built.
            winsParameters.customerSession.sessionId = sharedPreferenceWrapper.getSessionId();
            winsParameters.serialNumber = betSale.betSerialNumber;

            lottoBetWinsRepository.getLotteriesBetWins(winsParameters, new ResponseSubscriber<GetLotteriesBetWinsAPIResponse>() {
                @Override
                public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                    // A failed lookup stores null alongside its index, so surpriseGamesDetail and
                    // surpriseGamesDetailIndex stay aligned entry for entry. Readers must expect
                    // null details.
                    localCartItem.purchaseResponse.surpriseGamesDetail.add(null);
                    localCartItem.purchaseResponse.surpriseGamesDetailIndex.add(purchaseIndex);
                    handleDetailApiCallBack(purchaseCompleteCallBack, lottoBetSaleList, purchaseIndex, localCartItem);
                }

                @Override
                public void onSuccess(GetLotteriesBetWinsAPIResponse getLotteriesBetWinsAPIResponse) {
                    localCartItem.purchaseResponse.surpriseGamesDetail.add(getLotteriesBetWinsAPIResponse);
                    // With sales [normal, bonus, normal, bonus], the lists end as details [d1, d3]
                    // and indexes [1, 3].
                    localCartItem.purchaseResponse.surpriseGamesDetailIndex.add(purchaseIndex);
                    handleDetailApiCallBack(purchaseCompleteCallBack, lottoBetSaleList, purchaseIndex, localCartItem);
                }
            });
        } else {
            // Sales that are not bonus tickets make no call but still advance to the next index.
            handleDetailApiCallBack(purchaseCompleteCallBack, lottoBetSaleList, purchaseIndex, localCartItem);
        }
    }

    /**
     * Handle ending surprise game detail api call method. called by both success and failure blocks of response subscriber.
     *
     * @param purchaseCompleteCallBack callback finishes when all surprise games detail api calls returned
     * @param lottoBetSaleList         list of bet sales from the purchase response of the lotto purchase api call
     * @param purchaseIndex            index to query items at specific index
     * @param localCartItem            item contains purchase response from lotto purchase api call
     */
    private void handleDetailApiCallBack(final PurchaseCompleteCallBack purchaseCompleteCallBack, List<LottoBetSale> lottoBetSaleList, final int purchaseIndex, LocalCartItem localCartItem) {
        // Reaching the last position, size - 1, ends the walk and emits the next purchase once.
        // With 3 sales, indexes 0, 1 and 2 are visited, and the emit happens after index 2.
        if (purchaseIndex >= lottoBetSaleList.size() - 1) {
            purchaseCompleteCallBack.emitNextPurchase();
        } else {
            handleSurpriseGameDetailApiCall(purchaseCompleteCallBack, lottoBetSaleList, purchaseIndex + 1, localCartItem);
        }
    }
}

/*
 * Buys every local cart item in one repository call and spreads the combined response back onto
 * each item. batchPurchaseAll sends the first bet of each item along with the session id. On
 * error, every item gets the same throwable and is tracked as failed. On success,
 * updateAllCartItems splits the results per item, and then, on mainScope, favourites are created
 * before the caller's onSuccess runs. processSubsAndBonusTickets is the per-item follow-up: for a
 * successful purchase it makes the subscription calls and then the surprise-ticket request, and
 * otherwise it moves straight to the next purchase.
 */
package com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService

import com.ixdaren.android.data.shopping_cart.LocalCartItem
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.services.shoppingCartService.PurchaseCompleteCallBack
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.LottoBetPurchaseParameters
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse
import com.ixdaren.api.repository.LottoBetPurchaseRepository
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.favourites.FavouritesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GeneralPurchaseService(
    private val lottoBetPurchaseRepository: LottoBetPurchaseRepository,
    private val customerSessionManager: CustomerSessionManager,
    private val subscriptionPurchaseHelper: SubscriptionPurchaseHelper,
    private val cartHelper: LocalCartCheckoutHelper,
    private val postPurchaseAPIHelper: PostPurchaseAPIHelper,
    private val favUseCase: FavouritesUseCase,
    private val config: ConfigManager,
    private val mainScope: CoroutineScope
) : LocalCartPurchaseService {

    override fun processSubsAndBonusTickets(cartItem: LocalCartItem, purchaseCompleteCallBack: PurchaseCompleteCallBack) {
        if (cartItem.purchaseResponse.purchaseSuccess()) {
            processSubs(cartItem, purchaseCompleteCallBack)
        } else {
            purchaseCompleteCallBack.emitNextPurchase()
        }
    }

    private fun processSubs(cartItem: LocalCartItem, purchaseCompleteCallBack: PurchaseCompleteCallBack) {
        subscriptionPurchaseHelper.makeSubscriptionCalls(
            cartItem,
            cartItem.purchaseResponse.lottoPurchaseAPIResponse,
            object : SubscriptionCompleteCallBack {
                // The subscription outcome is stored on the item, and purchaseCompleteCallBack is
                // passed to the bonus step rather than being called here.
                override fun subscriptionFinished(subscriptionSuccess: Boolean) {
                    cartItem.purchaseResponse.subscriptionSuccess = subscriptionSuccess
                    // Bonus
                    postPurchaseAPIHelper.getSurpriseTicketDetail(purchaseCompleteCallBack, cartItem)
                }
            }
        )
    }

    override fun batchPurchaseAll(cartItemList: List<LocalCartItem>, callback: ResponseSubscriber<LottoPurchaseAPIResponse>) {
        // When the new favourites feature is on, the request carries no favourite names, because
        // favourites are created afterwards in processAllFavourites.
        if (config.isNewFavouriteEnabled) {
            cartItemList.forEach { cartItem ->
                cartItem.lotteriesBet.forEach { betItem ->
                    betItem.favouriteName = null
                }
            }
        }
        val parameters = LottoBetPurchaseParameters().apply {
            customerSession.sessionId = customerSessionManager.sessionId
            // Each cart item contributes one bet, in list order. updateAllCartItems relies on that
            // order to match results back to items by index.
            bets = cartItemList.map { it.lotteriesBet?.firstOrNull() }
        }

        lottoBetPurchaseRepository.doLottoBetPurchase(parameters, object : ResponseSubscriber<LottoPurchaseAPIResponse> {
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                updateAllCartItemsWithError(cartItemList, theLottThrowable)
                callback.onError(theLottThrowable)
            }

            override fun onSuccess(lottoPurchaseAPIResponse: LottoPurchaseAPIResponse) {
                updateAllCartItems(cartItemList, lottoPurchaseAPIResponse)
                // Favourites are created before callback.onSuccess, so isFavFailure is already set
                // when the caller handles success.
                mainScope.launch {
                    processAllFavourites(cartItemList)
                    callback.onSuccess(lottoPurchaseAPIResponse)
                }
            }
        })
    }

    private suspend fun processAllFavourites(cartItemList: List<LocalCartItem>) {
        // Only items whose own purchase succeeded and that are flagged purchaseAsFavourite get a
        // favourite. isFavFailure becomes true when createFavourite returns false.
        if (!config.isNewFavouriteEnabled) return
        cartItemList
            .filter { it.purchaseResponse.purchaseSuccess() && it.purchaseAsFavourite }
            .forEach { favouriteCartItem ->
                favouriteCartItem.isFavFailure = !favUseCase.createFavourite(favouriteCartItem)
            }
    }

    private fun updateAllCartItemsWithError(cartItemList: List<LocalCartItem>, theLottThrowable: ResponseUtil.TheLottThrowable) {
        cartItemList.forEach { cartItem ->
            cartItem.purchaseResponse.theLottThrowable = theLottThrowable
            cartHelper.trackPurchaseFail(cartItem, theLottThrowable)
        }
    }

    private fun updateAllCartItems(cartItemList: List<LocalCartItem>, lottoPurchaseAPIResponse: LottoPurchaseAPIResponse) {
        // Without results, the cart items keep their previous response and are not tracked.
        val purchaseResults = lottoPurchaseAPIResponse.purchaseResults ?: return
        // Main results are errors or results with originalPurchasedSerialNumber 0, one per cart
        // item in request order. Linked results point at a main result's betSerialNumber. For
        // example, results A(serial 10, orig 0), B(serial 11, orig 10) and C(serial 20, orig 0)
        // with two items give main results [A, C] and linked results [B], so item 0 gets [A, B]
        // and item 1 gets [C].
        val resultsForCart = purchaseResults.filter { it.errorInfo != null || it.originalPurchasedSerialNumber == 0L }
        val serialResults = purchaseResults.filter { it.errorInfo == null && it.originalPurchasedSerialNumber!! > 0 }
        cartItemList.forEachIndexed { itemIndex, cartItem ->
            // Populate the purchase response object with this item's result and its linked results
            cartItem.purchaseResponse.apply {
                this.lottoPurchaseAPIResponse = LottoPurchaseAPIResponse().apply {
                    // The item's own result goes first, so index 0 below is always the main
                    // result.
                    this.purchaseResults = listOf(resultsForCart[itemIndex]) + serialResults.filter { it.originalPurchasedSerialNumber == resultsForCart[itemIndex].betSerialNumber }
                    totalCost = resultsForCart[itemIndex].cost?.toDouble()
                    // Success depends only on the main result's errorInfo, not on the linked
                    // results.
                    success = resultsForCart[itemIndex].errorInfo == null
                }
            }

            // Set error if exist
            cartItem.purchaseResponse.lottoPurchaseAPIResponse.purchaseResults[0].errorInfo?.let {
                // The server error is turned into a throwable carrying its display message and
                // error number, so failure tracking and later callers see it.
                cartItem.purchaseResponse.theLottThrowable = ResponseUtil.TheLottThrowable(it.displayMessage, it.errorNo)
            }

            // Track purchase
            val result = cartItem.purchaseResponse.lottoPurchaseAPIResponse
            // Each item is tracked on its own, so one batch can log both successes and failures.
            if (result.success) {
                cartHelper.trackPurchaseSuccess(cartItem, result)
            } else {
                cartHelper.trackPurchaseFail(cartItem, cartItem.purchaseResponse.theLottThrowable)
            }
        }
    }
}

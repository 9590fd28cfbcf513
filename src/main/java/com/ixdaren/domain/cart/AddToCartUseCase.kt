/*
 * Turns saved favourites into shopping-cart items, adds items to the cart, and reports free cart
 * capacity. The cart service works through callbacks, and each call here is wrapped in a suspend
 * function. prepareForCart first loads draws for each distinct product and picks a first draw for
 * each favourite. It then builds one bet for each favourite that has a draw, prices all those bets
 * in a single batch, and builds one result for each favourite, whose cart item is null when no
 * draw or price is found. addToCart inserts items one at a time and records analytics only after
 * an insert succeeds.
 */
package com.ixdaren.domain.cart

import com.crittercism.app.Crittercism
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.data.analytics.cart_actions.AnalyticsAddToCart
import com.ixdaren.android.data.shopping_cart.LocalCart
import com.ixdaren.android.data.shopping_cart.LocalCartHelper
import com.ixdaren.android.data.shopping_cart.LocalCartItem
import com.ixdaren.android.data.shopping_cart.Type
import com.ixdaren.android.extension.DrawExt
import com.ixdaren.android.extension.drawCount
import com.ixdaren.android.extension.drawDay
import com.ixdaren.android.extension.entryType
import com.ixdaren.android.extension.gameCount
import com.ixdaren.android.extension.lottoProduct
import com.ixdaren.android.extension.systemEntryType
import com.ixdaren.android.extension.systemNumber
import com.ixdaren.android.extension.LotteriesBetBuilder
import com.ixdaren.android.extension.LotteriesBetExt
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct
import com.ixdaren.android.lotto_product_attr.lotto_product.monwedlotto_product.MonWedLottoProduct
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.MarkedEntryPurchase
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PowerHitMarkedEntryPurchase
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PowerHitQuickPickPurchase
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.QuickPickPurchase
import com.ixdaren.android.services.shoppingCartService.ShoppingCartService
import com.ixdaren.android.utility.DateTimeUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.LottoStrUtil
import com.ixdaren.android.viewmodels.cart.ConfirmToCartData
import com.ixdaren.android.viewmodels.cart.ConfirmToCartDataBuilder
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.DaysOfWeek
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.LottoQuickPurchaseOption
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.lotteryData.GetBetCostUseCase
import com.ixdaren.domain.lotteryData.GetDrawsUseCase
import com.ixdaren.model.FavouriteDetailsModel

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no mutable state of its own, so every result comes from the five injected collaborators at
 * call time.
 */
class AddToCartUseCase(
    private val getDrawsUseCase: GetDrawsUseCase,
    private val getBetCostUseCase: GetBetCostUseCase,
    private val analyticsUtil: AnalyticsUtil,
    private val customerSessionManager: CustomerSessionManager,
    private val shoppingCartService: ShoppingCartService
) {
    /**
     * Exactly one side of the pair is non-null, for example maxItemCount 10 and a count of 7 give
     * (3, null). The service must call only one of the two callbacks, and only once, because
     * suspendCoroutine throws on a second resume and stays suspended forever if neither callback
     * fires.
     */
    suspend fun getRemainingCartCapacity(): Pair<Int?, ResponseUtil.TheLottThrowable?> =
        suspendCoroutine { continuation ->
            shoppingCartService.getCount(object : ResponseSubscriber<Int> {
                override fun onSuccess(cartCount: Int) {
                    continuation.resume(
                        Pair(shoppingCartService.maxItemCount - cartCount, null)
                    )
                }

                override fun onError(throwable: ResponseUtil.TheLottThrowable) {
                    continuation.resume(Pair(null, throwable))
                }
            })
        }

    /**
     * Inserts run in sequence, each waiting for the one before it. The returned flags line up with
     * the input by index, and a failed insert yields false without stopping the later items.
     */
    suspend fun addToCart(items: List<LocalCartItem>): List<Boolean> {
        return items.map { addToCart(it) }
    }

    /**
     * Runs on the IO dispatcher and returns one PreparedCartResponse for each favourite, in the
     * same order as the input list.
     */
    suspend fun prepareForCart(favourites: List<FavouriteDetailsModel>) =
        withContext(Dispatchers.IO) {
            // determine bets
            val uniqueProductIdSet =
                favourites.map { it.productId }.toSet()
            // The same company id is used both to fetch draws and to price the bets, so both calls
            // refer to the same company.
            val cartCompanyId = LottoHelper.getCompanyId()
            val drawsByFavProductId = getDrawsUseCase.getDraws(
                cartCompanyId,
                uniqueProductIdSet,
                false
            )
            // A favourite with no first draw contributes no bet. This shifts later indices in
            // betsForCost, so the second pass maps each favourite to the index of its own bet.
            val betsByFavourite = favourites.map { fav ->
                val product = fav.lottoProduct()!!
                val dayPreference = fav.drawDay()
                // A product with no entry in the draws map is treated as having no draws, so
                // findFirstDraw returns null and this favourite gets no bet.
                val draws = drawsByFavProductId[fav.productId] ?: emptyList()
                val firstDraw = findFirstDraw(product, dayPreference, draws)
                val firstDrawNumber = firstDraw?.drawNumber
                if (firstDrawNumber == null) {
                    null
                } else {
                    LotteriesBetBuilder(fav).buildMyoLotteriesBet(firstDrawNumber)
                }
            }
            // Drops the nulls but keeps the order, so the bet at position k belongs to the k-th
            // favourite that has a draw.
            val betsForCost = betsByFavourite.filterNotNull()
            // The cost results are read back by the same index as betsForCost, so this code relies
            // on the batch result keeping the order of the bets it was given.
            val costForFavourites = getBetCostUseCase.getBetCostBatch(
                cartCompanyId,
                betsForCost
            )

            // data and stuff for the cart
            return@withContext favourites.mapIndexed { i, favGuy ->
                val draws = drawsByFavProductId[favGuy.productId]
                    ?: emptyList()
                val product = favGuy.lottoProduct()
                    ?: error("Favourite isn't a product")
                // Repeats the first-pass draw selection with the same inputs, so a null result
                // here matches the null bet the first pass stored for this favourite.
                val firstDraw = findFirstDraw(product, favGuy.drawDay(), draws)
                    ?: return@mapIndexed PreparedCartResponse(favGuy, null)
                // Counts the bets that come before this favourite. For example, with
                // betsByFavourite [b0, null, b2] and i = 2, one non-null entry comes first, so
                // betIndex is 1, which is where b2 sits in betsForCost.
                val betIndex = betsByFavourite.take(i).count { it != null }
                // A batch result that is too short, or a price that cannot be read, lands in this
                // catch and leaves cost null. The favourite then gets no cart item.
                val cost = try {
                    costForFavourites[betIndex].totalPrice()?.toDouble()
                } catch (e: Throwable) {
                    // no usable price for this bet
                    null
                }
                val jurisdiction = JurisdictionId.valueOfWithFailSafe(
                    customerSessionManager.customerDetails?.jurisdiction
                )

                if (cost == null) {
                    PreparedCartResponse(
                        favGuy,
                        null)
                } else {
                    val bet = betsForCost[betIndex]
                    val purchaseType = favGuy.systemEntryType()
                    val systemNumber = favGuy.systemNumber()

                    // The checks run in a fixed order: QuickPick with PowerHit first, then any
                    // other PowerHit, then plain QuickPick, and marked entry for everything else.
                    // Swapping the PowerHit checks would send QuickPick PowerHit favourites down
                    // the marked-entry path.
                    fun getPurchaseOptions(): PurchaseOptions {
                        return if (purchaseType.entryType == Type.EntryType.QuickPick
                            && purchaseType.systemType == Type.SystemType.PowerHit
                        ) {
                            PowerHitQuickPickPurchase(
                                firstDraw,
                                systemNumber,
                                favGuy.gameCount(),
                                favGuy.entryType(false),
                                favGuy.fullProductName
                            )
                        } else if (purchaseType.systemType == Type.SystemType.PowerHit) {
                            PowerHitMarkedEntryPurchase(
                                firstDraw,
                                favGuy.buildSelectModelList(),
                                systemNumber,
                                favGuy.gameCount(),
                                favGuy.entryType(false),
                                favGuy.fullProductName
                            )
                        } else if (purchaseType.entryType == Type.EntryType.QuickPick) {
                            // Only the plain QuickPick option is given the batch-priced cost. The
                            // other options are built from the favourite's own selections and
                            // counts.
                            val quickPickOption = LottoQuickPurchaseOption()
                            quickPickOption.name = favGuy.fullProductName
                            quickPickOption.gameCount = favGuy.gameCount()
                            quickPickOption.cost = cost
                            QuickPickPurchase(firstDraw, quickPickOption, favGuy.fullProductName)
                        } else MarkedEntryPurchase(
                            firstDraw,
                            favGuy.buildSelectModelList(),
                            systemNumber,
                            favGuy.gameCount(),
                            favGuy.entryType(false),
                            favGuy.fullProductName,
                            purchaseType.systemType
                        )

                    }

                    // The confirm data starts with the draw and entry descriptions, and the apply
                    // block then fills in the purchase fields used to build the cart item.
                    val cartData = initConfirmDataFromFavourite(
                        jurisdiction,
                        favGuy,
                        firstDraw,
                        draws,
                        bet
                    ).apply {
                        existingFavouriteName = favGuy.favName
                        purchaseProduct = favGuy.toLotteriesProduct()
                        this.jurisdiction = jurisdiction
                        costEstimation = cost
                        expectDraw = firstDraw
                        this.purchaseType = purchaseType
                        costBet = bet
                        purchaseOptions = getPurchaseOptions()
                    }
                    PreparedCartResponse(
                        favourite = favGuy,
                        cartItem = ConfirmToCartDataBuilder(cartData)
                            .buildShoppingCartItem()
                            .apply {
                                // Marks the item as not bought as a favourite; the add-to-cart
                                // analytics later reads this flag.
                                purchaseAsFavourite = false
                            }
                    )
                }
            }
        }



    /**
     * cartItem is null when the favourite has no matching first draw or no usable price.
     */
    class PreparedCartResponse(
        val favourite: FavouriteDetailsModel,
        val cartItem: LocalCartItem?
    )

    /**
     * Fills the start and end draw descriptions for the confirmation data. When called from
     * prepareForCart, productDraws is never empty, because firstDraw was chosen from that list.
     */
    private fun initConfirmDataFromFavourite(
        jurisdiction: JurisdictionId,
        favourite: FavouriteDetailsModel,
        firstDraw: Draw,
        productDraws: List<Draw>,
        bet: LotteriesBet
    ): ConfirmToCartData {
        val betExt = LotteriesBetExt.buildInstance(jurisdiction, bet)
        val confirmData = ConfirmToCartData()
        /**
         * With no draws, it returns an empty ConfirmToCartData and leaves every description unset.
         */
        if (productDraws.isEmpty()) {
            return confirmData
        } // else

        DrawExt.buildInstanceFrom(firstDraw).let { drawExt ->
            confirmData.ticketStartDrawNumberDesc = drawExt.buildDrawNumberString()
            confirmData.ticketStartDrawDateDesc = drawExt.buildDrawCommaDateString()
            // An entry description that cannot be built becomes an empty string rather than null.
            confirmData.ticketEntryDesc = betExt?.buildEntryStringForCart() ?: ""
            confirmData.ticketStartDrawNum = firstDraw.drawNumber

            // The end draw fields are filled only when more than one draw is bought.
            if (favourite.drawCount() > 1) {
                val endDrawNum = FavouriteViewModel.calcEndDrawNumber(firstDraw.drawNumber, favourite.drawCount(), favourite.drawDay().toString(), drawExt.product.productId)
                confirmData.ticketEndDrawNum = endDrawNum
                // The end date is the first draw's date moved forward by the product's day span
                // for this many draws.
                val numDays = favourite.lottoProduct()!!.getNumOfDays(favourite.drawCount())
                val endDrawDate = DateTimeUtil.dateAfterNDays(
                    DateTimeUtil.getDateFromApiTimeFormat(drawExt.draw.drawDate), numDays
                )
                confirmData.ticketMultiDrawDesc = LottoStrUtil.formatMultiDrawDescStr(
                    drawExt.draw.drawNumber, endDrawNum, favourite.drawCount()
                )
                confirmData.ticketEndDrawDateDesc = DateTimeUtil.buildDateString(
                    endDrawDate, DateTimeUtil.week3CommaDay2Month3Year4Format
                )
            } else {
                // For a single draw, the end number is 0 and the end date description is null,
                // which marks the ticket as having no range.
                confirmData.ticketEndDrawNum = 0
                confirmData.ticketEndDrawDateDesc = null
            }
        }
        return confirmData
    }

    /**
     * Inserts one item and reports the outcome as a flag. A service error becomes false, and its
     * throwable is not passed on.
     */
    internal suspend fun addToCart(cartItem: LocalCartItem): Boolean =
        suspendCoroutine { continuation ->
            shoppingCartService.insertCart(cartItem,
                object : ResponseSubscriber<LocalCart?> {
                    override fun onSuccess(localCart: LocalCart?) {
                        // Analytics runs before the coroutine resumes, but it catches its own
                        // exceptions, so a tracking failure cannot stop the resume.
                        doAddToCartSuccessAnalytics(cartItem)
                        continuation.resume(true)
                    }

                    override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                        continuation.resume(false)
                    }
                })
        }

    /**
     * Any Exception thrown while building or sending the event is logged as handled and not
     * rethrown, so callers never see a tracking failure.
     */
    internal fun doAddToCartSuccessAnalytics(cartItem: LocalCartItem) {
        try {
            analyticsUtil.trackAddToCart(
                AnalyticsAddToCart(
                    cartItem.draw.productId,
                    cartItem.draw.drawNumber.toLong(),
                    LocalCartHelper.isSubscriptionCreated(cartItem),
                    cartItem.purchaseAsFavourite,
                    LocalCartHelper.getSystemNumber(cartItem).toLong(),
                    cartItem.purchaseType.entryType,
                    cartItem.purchaseType.systemType,
                    LocalCartHelper.getGameCount(cartItem)
                )
            )
        } catch (throwable: Exception) {
            Crittercism.logHandledException(throwable)
        }
    }

    /**
     * Picks the first match in list order, so the order of the draws the caller passes in decides
     * which draw counts as first.
     */
    fun findFirstDraw(
        product: LottoProduct,
        dayOfWeekPreference: DaysOfWeek?,
        draws: List<Draw>
    ): Draw? {
        // For this product with a day preference, MondayWednesday accepts any draw; otherwise the
        // draw's own day, parsed from drawDate, must match. Returns null when nothing matches.
        return if (product is MonWedLottoProduct && dayOfWeekPreference != null) {
            return draws.firstOrNull { firstDraw ->
                dayOfWeekPreference == DaysOfWeek.MondayWednesday || dayOfWeekPreference == DaysOfWeek.parseDayOfWeek(
                    firstDraw.drawDate
                )
            }
        } else {
            // For other products, or when no day is preferred, the first draw in the list is used
            // whatever its day, and an empty list gives null.
            draws.firstOrNull()
        }
    }
}

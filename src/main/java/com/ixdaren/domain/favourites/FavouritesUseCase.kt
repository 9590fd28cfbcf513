/*
 * Loads the signed-in customer's saved lotto favourites, keeps the ones the app can handle, and
 * prices each one against its next open draw. getValidFavouritesSummary fetches the details on the
 * IO dispatcher and filters them through isValid. onReceiveFavouriteDetailItemList then wraps them
 * into models and bets, fetches draws to fill in first draw numbers, and requests a batch cost
 * that sets prices and flags failures. The results live in mutable fields shared by these steps,
 * so the draw step must run before the cost step. The lateinit model list must also be loaded
 * before any other reader touches it. Create, update and delete each obtain a token through
 * getToken and call the repository on the IO dispatcher.
 */
package com.ixdaren.domain.favourites

import com.ixdaren.android.data.shopping_cart.LocalCartItem
import com.ixdaren.android.extension.DrawExt
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.RequestBuilder
import com.ixdaren.android.utility.toProductIdName
import com.ixdaren.android.utility.toProductIdNumber
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.DaysOfWeek
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.Game
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.request.LottoCostBatchParameters
import com.ixdaren.api.model.request.OpenDrawParameters
import com.ixdaren.api.model.response.LottoCostBatchBetAPIResponse
import com.ixdaren.api.model.response.favorites.FavouriteDetailsItem
import com.ixdaren.api.model.response.favorites.FavouriteDetailsItemRequest
import com.ixdaren.api.model.response.favorites.FavouriteGame
import com.ixdaren.api.model.response.favorites.FavouriteProduct
import com.ixdaren.api.repository.IFavouritesRepository
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.lotteryData.GetProductOptionsUseCase
import com.ixdaren.model.FavouriteDetailsModel
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavouritesUseCase(
    private val favRepo: IFavouritesRepository,
    private val customerSessionManager: CustomerSessionManager,
    private val getProductOptionsUseCase: GetProductOptionsUseCase,
    private val configManager: ConfigManager
) {
    /**
     * One-shot flag: when set, the next getToken call refreshes the access token and clears the
     * flag, unless the session is already expired, in which case the flag stays set for a later
     * call.
     */
    @Suppress("PropertyName")
    var forceSessionExpired: Boolean = false
    fun isLoggedIn() = customerSessionManager.isLoggedIn
    var lotteriesBetList: ArrayList<LotteriesBet> = arrayListOf()
    /**
     * Maps a product id, or a "productId-day" key for MonWedLotto draws, to the first draw number
     * seen for it in the latest draw list.
     */
    val firstDrawMap: HashMap<String, Int> = HashMap()
    /**
     * Reading this before onReceiveFavouriteDetailItemList has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favouriteDetailModelList: List<FavouriteDetailsModel>
    var favouriteProductDrawList: List<Draw>? = null
    /**
     * Holds the favouriteId values of models whose cost result failed; it is rebuilt on each cost
     * response.
     */
    var favouriteInvalidItemNoSet: MutableSet<Int> = mutableSetOf()
    /**
     * Read once at construction, so a later config change does not affect which draw API this
     * instance uses.
     */
    private val isNewApiForDrawEnabled = configManager.isNewDrawsAPIEnabled

    /**
     * An expired session takes precedence over the force flag; with no stored access token an
     * empty string is returned.
     */
    private fun getToken(): String {
        return when {
            customerSessionManager.isSessionExpired -> customerSessionManager.getRefreshedAccessToken()
            forceSessionExpired -> {
                forceSessionExpired = false
                customerSessionManager.getRefreshedAccessToken()
            }
            else -> customerSessionManager.accessToken ?: ""
        }
    }

    /**
     * The whole chain runs on IO, including the blocking Sync calls to the draw and cost
     * repositories.
     */
    suspend fun getValidFavouritesSummary(): List<FavouriteDetailsModel> {
        return withContext(Dispatchers.IO) {
            queryFavouriteDetailItemsRoutine()
        }
    }

    /**
     * Name and standard system come from the first product; items from
     * queryFavouriteDetailItemsRoutine have exactly one product because isValid requires it, and a
     * null system becomes 0.
     */
    suspend fun onReceiveFavouriteDetailItemList(detailItems: List<FavouriteDetailsItem>): List<FavouriteDetailsModel> {
        favouriteDetailModelList =
            detailItems.map {
                FavouriteDetailsModel(
                    detailItem = it,
                    productName = getProductOptionsUseCase.productName(it.products.first().productId.toProductIdName()),
                    productStandardGameSystemNumber = getProductOptionsUseCase.stdSystem(it.products.first().productId.toProductIdName())
                        ?: 0
                )
            }
        // The bet list is rebuilt from scratch; a model whose conversion returns null adds no bet.
        lotteriesBetList.clear()
        favouriteDetailModelList.forEach {
            it.convertToMyLotteriesBet(0)?.let { bet -> lotteriesBetList.add(bet) }
        }
        // Draws must be applied first, because the cost request is built from lotteriesBetList
        // with the firstDrawNumber values that this step fills in.
        onReceiveFavouriteDrawList(queryFavouriteProductDrawListSync())
        onReceiveBetCostBatchResponse(queryBetCostBatchSync())

        // The stored model list keeps every item, while callers receive only those not flagged by
        // the cost step.
        return favouriteDetailModelList.filterNot {
            favouriteInvalidItemNoSet.contains(it.favouriteId)
        }
    }

    /**
     * A null list is stored as null and leaves firstDrawMap, the bets and the model prices
     * untouched.
     */
    fun onReceiveFavouriteDrawList(list: List<Draw>?) {
        favouriteProductDrawList = list
        favouriteProductDrawList?.let { drawList ->
            firstDrawMap.clear()
            drawList.forEach { draw ->
                val drawExt = DrawExt.buildInstanceFrom(draw)
                val product = drawExt.product
                // MonWedLotto draws are also recorded per day, e.g. product "X" on day "Monday"
                // gives key "X-Monday".
                if (product.isMonWedLotto()) {
                    val productId = draw.productId
                    val drawDateDay = drawExt.buildDrawDateDayStr()
                    val key = buildMwlOneDayOnlyKey(productId, drawDateDay)
                    // Only the first draw seen for a key is kept, so the order of drawList decides
                    // the number. The map is cleared at the start of each load.
                    if (!firstDrawMap.containsKey(key)) {
                        firstDrawMap[key] = draw.drawNumber
                    }
                }
                // Every draw also competes for the product-wide key, and again the first draw
                // wins.
                if (!firstDrawMap.containsKey(draw.productId)) {
                    firstDrawMap[draw.productId] = draw.drawNumber
                }
            }
            lotteriesBetList = fillInFirstDrawNumber(lotteriesBetList, drawList)
            // Copies each bet's first draw number to the model at the same position and zeroes the
            // price until the cost response sets it.
            favouriteDetailModelList.forEachIndexed { index, detailsModel ->
                detailsModel.pricedDrawNumber = lotteriesBetList[index].firstDrawNumber
                detailsModel.price = BigDecimal.ZERO
            }
        }
    }

    /**
     * A null response, or one without costResults, leaves the invalid set empty and the prices as
     * the draw step left them. Results are matched to models by position.
     */
    fun onReceiveBetCostBatchResponse(betCostBatchResponse: LottoCostBatchBetAPIResponse?) {
        favouriteInvalidItemNoSet.clear()
        betCostBatchResponse?.costResults?.forEachIndexed { index, result ->
            if (result.errorInfo == null && JavaUtil.greaterEqualTo1Cent(result.totalPrice())) {
                favouriteDetailModelList[index].price = result.totalPrice()
            } else {
                favouriteDetailModelList[index].price = BigDecimal.ZERO
                favouriteInvalidItemNoSet.add(favouriteDetailModelList[index].favouriteId)
            }
        }
    }

    /**
     * Favourites are only valid if :
     *  - only 1 Product
     *  - the product is supported for favourites (when the config lists them)
     *  - same powerHit k/v pairs as game index 0
     *  - same systemNumber as game index 0
     */
    private fun isValid(detail: FavouriteDetailsItem): Boolean {
        if (detail.products.size != 1) {
            return false
        }

        // Only products listed as supported in the config
        val config = configManager.config
        // When the config or its supported-product list is null, this check is skipped and every
        // product passes it.
        config?.lottoFavouriteSupportedProducts?.let { productIds ->
            if (!productIds.contains(detail.products.first().productId.toProductIdName())) {
                return false
            }
        }

        val product = detail.products.first()
        val powerHit = product.games.first().powerHit
        // A null powerHit on the first game skips this check; e.g. games with powerHit true, true,
        // false are rejected.
        if (powerHit != null &&
            product.games.any { it.powerHit != powerHit }
        ) {
            return false
        }
        val systemNumber = product.games.first().systemNumber
        if (systemNumber != null &&
            product.games.any { it.systemNumber != systemNumber }
        ) {
            return false
        }
        // After the local checks, the item's own isValid flag decides.
        return detail.isValid
    }

    /**
     * True only when the config flag is on and at least one loaded model is marked isIxdarenLotto.
     */
    fun shouldShowSatLottoMessage(): Boolean =
        configManager.isShowingSaturdayLottoMessage() &&
            favouriteDetailModelList.any { it.isIxdarenLotto }

    /**
     * first throws NoSuchElementException when no such model exists, so call it only after
     * shouldShowSatLottoMessage returns true.
     */
    fun satLottoName() =
        favouriteDetailModelList.first { it.isIxdarenLotto }.fullProductName

    /**
     * Returns whatever the repository reports for the create call.
     */
    suspend fun createFavourite(cartItem: LocalCartItem): Boolean {
        return withContext(Dispatchers.IO) {
            val token = getToken()

            val item = buildFavDetailItem(cartItem)
            favRepo.createFavourite(token, item)
        }
    }

    suspend fun deleteFavourite(favourite: FavouriteDetailsModel) {
        withContext(Dispatchers.IO) {
            val token = getToken()
            // The accountId and itemNo pair identifies the favourite to delete.
            favRepo.deleteFavourite(
                token,
                FavouriteDetailsItemRequest(
                    accountId = favourite.accountId,
                    itemNo = favourite.itemNo
                )
            )
        }
    }

    /**
     * Returns null when no loaded model has that id.
     */
    fun getFavouriteDetails(favouriteId: Int): FavouriteDetailsModel? {
        return favouriteDetailModelList.firstOrNull { it.favouriteId == favouriteId }
    }

    /**
     * Mutates the model's own product and game objects in place before sending them, and returns
     * the same model rather than a server response.
     */
    suspend fun updateFavouriteDetails(favourite: FavouriteDetailsModel): FavouriteDetailsModel {
        return withContext(Dispatchers.IO) {
            val item = FavouriteDetailsItem(
                changeTimeAsEpoch = favourite.changeTimeAsEpoch,
                accountId = favourite.accountId,
                itemNo = favourite.itemNo,
                isValid = true,
                favouriteType = if (favourite.isRetail) "Retail" else "Internet",
                itemName = favourite.favName,
                isProductRestructure = favourite.isProductRestructure,
                products = favourite.products.map { product ->
                    product.games = product.games.mapIndexed { index, game ->
                        game.autoPick = game.autoPick ?: false
                        game.powerHit = game.powerHit ?: false
                        // Games are renumbered by position, e.g. three games become 1, 2 and 3.
                        game.gameNumber = 1 + index
                        // A PowerHit game sends 0 as its power ball number.
                        game.powerBallNumber =
                            if (game.powerHit == true) 0 else game.powerBallNumber
                        game
                    }
                    product
                }
            ).let {
                // These fields are not constructor parameters, so they are copied onto the item
                // after it is built.
                it.transactionType = favourite.transactionType
                it.lastUpdatedOutletId = favourite.lastUpdatedOutletId
                it.couponType = favourite.couponType
                it
            }
            val token = getToken()
            favRepo.updateFavourite(token, item)

            favourite
        }
    }

    private fun buildFavDetailItem(cartItem: LocalCartItem): FavouriteDetailsItem {
        return FavouriteDetailsItem().apply {
            itemName = cartItem.cartTicketViewModel.favouriteName
            // With no customer details, accountId keeps the FavouriteDetailsItem default; a null
            // lotteriesAccountId gives 0.
            customerSessionManager.customerDetails?.let { customerDetails ->
                accountId = customerDetails.lotteriesAccountId?.toLong() ?: 0L
            }
            favouriteType = "Internet"
            isValid = true

            // We will rebuild our game structure from the original LotteriesBet object
            products = cartItem.lotteriesBet.map {
                FavouriteProduct().apply {
                    productId = it.productId.toProductIdNumber()
                    drawCount = it.drawCount
                    // Splits the comma list and trims each entry, e.g. "Monday, Wednesday" becomes
                    // ["Monday", "Wednesday"].
                    daysOfWeek = it.daysOfWeek.split(",").map { day -> day.trim() }
                    gameCount = it.games.size
                    // New favourites are always saved with the marked select method.
                    selectMethod = SELECT_METHOD_MARKED
                    games = it.games.map { game ->
                        FavouriteGame().apply {
                            systemNumber = game.systemNumber
                            selected = game.selections
                            autoPick = game.autoPick
                            powerHit = game.powerHit
                            // The power ball number is copied only when PowerHit is off.
                            if (!game.powerHit) {
                                powerBallNumber = game.powerBallNumber
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a Game from a saved favourite game; null gameNumber, systemNumber or powerBallNumber
     * leave the Game defaults, and boxed is always false.
     */
    fun constructGame(id: String, favGame: FavouriteGame): Game {
        return Game().apply {
            this.productId = id
            autoPick = favGame.autoPick ?: false
            favGame.gameNumber?.let { gameId = it }
            favGame.systemNumber?.let { systemNumber = it }
            selections = favGame.selected
            boxed = false
            powerHit = favGame.powerHit ?: false
            favGame.powerBallNumber?.let { powerBallNumber = it }
        }
    }

    /**
     * Returns null when there are no favourites, which onReceiveBetCostBatchResponse treats as a
     * no-op; otherwise it makes a blocking call.
     */
    private fun queryBetCostBatchSync(): LottoCostBatchBetAPIResponse? {
        if (favouriteDetailModelList.isEmpty()) {
            return null
        }

        val getBetCostBatchRequest: LottoCostBatchParameters =
            RequestBuilder.buildBetCostBatchRequest(
                LottoHelper.getCompanyId(),
                lotteriesBetList
            )
        return IxdarenAPI.getLottoBetCostRepository().getLottoBetCostBatchSync(
            getBetCostBatchRequest
        )
    }

    /**
     * Updates the bets in place and returns the same list. The fallback number is the first draw
     * in drawList for the same product, or 0 when none exists.
     */
    private fun fillInFirstDrawNumber(
        betList: ArrayList<LotteriesBet>,
        drawList: List<Draw>
    ): ArrayList<LotteriesBet> {
        betList.forEach { lottoBet ->
            lottoBet.firstDrawNumber = 0
            val firstDrawNumber =
                drawList.firstOrNull {
                    it.productId == lottoBet.productId
                }?.drawNumber ?: 0
            val productId = lottoBet.productId
            // A MonWedLotto bet for a single day looks up that day's key first, e.g. daysOfWeek
            // "Wednesday" gives key "productId-Wednesday".
            if (isMwlProduct(productId) && isMwlOneDayBet(lottoBet)) {
                val drawDateDay = lottoBet.daysOfWeek // One day only so only one value
                val key = buildMwlOneDayOnlyKey(productId, drawDateDay)
                val drawNum = firstDrawMap[key]
                if (drawNum != null) {
                    lottoBet.firstDrawNumber = drawNum
                } else {
                    lottoBet.firstDrawNumber = firstDrawNumber
                }
            } else if (firstDrawMap.containsKey(productId)) {
                val drawNum = firstDrawMap[productId]
                if (drawNum != null) {
                    lottoBet.firstDrawNumber = drawNum
                } else {
                    lottoBet.firstDrawNumber = firstDrawNumber
                }
            } else {
                lottoBet.firstDrawNumber = firstDrawNumber
            }
        }
        return betList
    }

    private fun isMwlProduct(productId: String?) =
        LottoProductProvider.ProductType.MONWEDLOTTO.productId == productId

    /**
     * Matches only the exact day name, so "Monday,Wednesday" is not a one-day bet.
     */
    private fun isMwlOneDayBet(lottoBet: LotteriesBet) =
        (DaysOfWeek.Monday.name == lottoBet.daysOfWeek) || (DaysOfWeek.Wednesday.name == lottoBet.daysOfWeek)

    private fun buildMwlOneDayOnlyKey(productId: String, drawDateDay: String): String =
        I18nHelper.formatStr("%s-%s", productId, drawDateDay)

    /**
     * Requests open draws once for the distinct product ids across all loaded models, and returns
     * null when there are none.
     */
    @Suppress("SimplifiableCall")
    fun queryFavouriteProductDrawListSync(): List<Draw>? {
        if (favouriteDetailModelList.isEmpty()) {
            return null
        }
        val productIdsAll: Set<String> = mutableSetOf<String>().apply {
            favouriteDetailModelList.forEach {
                add(it.productId)
            }
        }
        val lottoDrawRepository = IxdarenAPI.getLottoDrawRepository()
        val drawRequest: OpenDrawParameters = RequestBuilder.buildGetLottoDrawsRequest(
            LottoHelper.getCompanyId(),
            productIdsAll,
            100
        )
        return lottoDrawRepository.getLottoDrawsSync(isNewApiForDrawEnabled, drawRequest).draws
    }

    /**
     * The filtered items are passed to onReceiveFavouriteDetailItemList, which assigns the
     * lateinit result before it is returned.
     */
    private suspend fun queryFavouriteDetailItemsRoutine(): List<FavouriteDetailsModel> {
        lateinit var queryResult: List<FavouriteDetailsModel>
        val token = getToken()

        val getFavouriteDetailsResult = favRepo.getFavouriteDetails(token)
        getFavouriteDetailsResult.let { apiResponse ->
            apiResponse
                .filter { isValid(it) }
                .let {
                    queryResult = onReceiveFavouriteDetailItemList(it)
                }
        }

        return queryResult
    }

    private fun calculateSelectMethod(games: List<Game>): Int {
        var allAuto = true
        var anyManual = false
        games.forEach {
            if (!it.autoPick && allAuto) {
                anyManual = true
            } else if (!(it.autoPick || anyManual)) {
                allAuto = false
            }
        }
        return when {
            allAuto -> SELECT_METHOD_QUICK_PICK
            anyManual -> SELECT_METHOD_TOP_UP
            else -> SELECT_METHOD_MARKED
        }
    }

    /**
     * Numeric select-method codes used for FavouriteProduct.selectMethod.
     */
    companion object {
        private const val SELECT_METHOD_QUICK_PICK = 3
        private const val SELECT_METHOD_MARKED = 4
        private const val SELECT_METHOD_TOP_UP = 5
    }
}

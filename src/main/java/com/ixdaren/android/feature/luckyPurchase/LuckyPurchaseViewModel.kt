/*
 * Prices and tracks a lucky-style lotto purchase for one product. On creation it asks the bet-cost
 * use case, in one batch, to price every random and sequential game count, then stores the prices
 * as pickable options and fires eventShowNumbers. User choices arrive through onTypeSelected and
 * onItemSelected, which set isSequential and selectedNumber and raise a navigation event. Open
 * draws are fetched when draw selection is first requested, and setting selectedOffset pushes that
 * draw's number, date, description and sold-out flag into LiveData. getNavData packs the current
 * choices into a one-bet purchase parameter object, and API failures only raise error events that
 * the retry methods answer by reloading.
 */
package com.ixdaren.android.feature.luckyPurchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LuckyLotteryPurchase
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.DateTimeUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.LuckyDraw
import com.ixdaren.api.model.request.LottoBetPurchaseParameters
import com.ixdaren.domain.lotteryData.GetBetCostUseCase
import com.ixdaren.domain.lotteryData.GetDrawsUseCase
import com.ixdaren.domain.lotteryData.GetProductOptionsUseCase
import com.ixdaren.model.LuckyLotteriesSelectNumberModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LuckyPurchaseViewModel(
    val currentDraw: LuckyDraw,
    var isSequential: Boolean,
    val selectedProductId: String,
    private val isEditNumbersOnly: Boolean,
    private val getBetCostUseCase: GetBetCostUseCase,
    private val getDrawsUseCase: GetDrawsUseCase,
    private val sharedPrefRepository: SharedPrefRepository,
    private val config: ConfigManager,
    private val productOptions: GetProductOptionsUseCase
) : ViewModel(),
    ITicketSelected {

    /**
     * Starts at 0, so no sequential options exist until productOptions supplies a maximum; random
     * options always cover counts 1 to maxRandom.
     */
    private  var maxSequential: Int = 0
    private var maxRandom: Int = 10
    var openDraws: List<Draw>? = null
    var selectedNumber = 0
    var selectedOffset = 0
        set(value) {
            field = value

            // Falls back to currentDraw only while openDraws is null; once loaded, the offset
            // indexes that list directly, so offset 0 means its first entry.
            val draw = openDraws?.get(value) ?: currentDraw
            this._drawNumber.value = "Draw ${draw.drawNumber}"
            this._drawDate.value =
                if (value <= 0 && !DateTimeUtil.isUnknownDrawDate(draw.drawDate)) DateTimeUtil.getWeekDayAndDateStr(
                    draw.drawDate
                )
                else DRAW_DATE_TBC
            this._drawDescription.value = "${index2drawDesc(value)} Draw"
            // The flag comes from currentDraw and is true only at offset 0.
            this._isNearlySoldOut.value = (value == 0) && currentDraw.nearlySoldOut
        }
    var productName: String = CompanyProduct(
        sharedPrefRepository.getJurisdiction().company.toString(),
        selectedProductId
    ).getProductScreenTitle()
    var numbersSequential = listOf<LuckyLotteriesSelectNumberModel>()
    var numbersRandom = listOf<LuckyLotteriesSelectNumberModel>()
    val eventGotoDrawSelection = SingleLiveEvent<Boolean>()
    val eventGotoConfirmEntry = SingleLiveEvent<Boolean>()
    val eventGotoSubscriptions = SingleLiveEvent<Boolean>()
    val eventShowNumbers = SingleLiveEvent<Boolean>()
    val eventShowDraw = SingleLiveEvent<Boolean>()
    val eventApiError = SingleLiveEvent<Boolean>()
    val eventOpenDrawsError = SingleLiveEvent<Boolean>()
    val isFullScreenLoading = SingleLiveEvent<Boolean>()
    private val _drawNumber = MutableLiveData<String>()
    val drawNumber: LiveData<String> = _drawNumber
    private val _drawDate = MutableLiveData<String>()
    val drawDate: LiveData<String> = _drawDate
    private val _drawDescription = MutableLiveData<String>()
    val drawDescription: LiveData<String> = _drawDescription
    private val _isNearlySoldOut = MutableLiveData<Boolean>()
    val isNearlySoldOut: LiveData<Boolean> = _isNearlySoldOut
    var selectedCost: Double = 0.0
        get() = if (isSequential) numbersSequential.first { it.ticketCount == selectedNumber }.cost
        else numbersRandom.first { it.ticketCount == selectedNumber }.cost
        set(value) { field = value }

    /**
     * Maps an offset to a label, e.g. 2 gives "2nd Advance", 7 gives "7th Advance", and 11 or any
     * negative gives "Invalid".
     */
    private fun index2drawDesc(value: Int): String {
        return when (value) {
            0 -> "Current"
            1 -> "1st Advance"
            2 -> "2nd Advance"
            3 -> "3rd Advance"
            else -> {
                if (4 <= value && 10 >= value)
                    "${value}th Advance"
                else
                    "Invalid"
            }
        }
    }

    /**
     * Rebuilt on every read as one single-draw bet per game count with no games, used only to
     * request prices.
     */
    private val betsRandom: List<LotteriesBet>
        get(){
            return (1..maxRandom).map { count ->
                LotteriesBet().apply {
                    productId = selectedProductId
                    drawCount = 1
                    sequential = false
                    gameCount = count
                    games = listOf()
                }
            }
        }

    private val betsSequential: List<LotteriesBet>
        get(){
            return (1..maxSequential).map { count ->
                LotteriesBet().apply {
                    productId = selectedProductId
                    drawCount = 1
                    sequential = true
                    gameCount = count
                    games = listOf()
                }
            }
        }

    /**
     * Any uncaught exception in the pricing coroutine is turned into an eventApiError signal.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        handleApiError(exception)
    }

    internal fun handleApiError(ex: Throwable){
        eventApiError.value = true
    }

    /**
     * Failures while fetching open draws raise a separate event, so the UI can retry just that
     * call.
     */
    private val errorHandlerOpenDraws = CoroutineExceptionHandler { _, exception ->
        handleOpenDrawsError(exception)
    }

    internal fun handleOpenDrawsError(ex: Throwable){
        eventOpenDrawsError.value = true
    }

    init {
        // Setting selectedOffset here runs its setter while openDraws is still null, so the draw
        // LiveData is filled from currentDraw.
        eventShowDraw.value = !isEditNumbersOnly
        if (!isEditNumbersOnly) selectedOffset = 0
        initNumbers()
    }

    private fun initNumbers() {
        viewModelScope.launch(errorHandler) {
            isFullScreenLoading.value = true
            // Must run before betsSequential is read below, otherwise the sequential list would be
            // built with a maximum of 0 and come out empty.
            productOptions.maxSequential(selectedProductId)?.let {
                maxSequential = it
            }
            val jurisdiction = sharedPrefRepository.getJurisdiction().company.name
            val betsAll = betsRandom + betsSequential
            val itemsAll = getBetCostUseCase.getBetCostBatch(jurisdiction, betsAll)

            // The split relies on costs returning in request order: with maxSequential 4, fourteen
            // results give ten random and four sequential prices.
            val randomCosts = itemsAll.take(maxRandom)
            val sequentialCosts = itemsAll.drop(maxRandom)

            numbersRandom = betsRandom.mapIndexed { i, betItem ->
                LuckyLotteriesSelectNumberModel(
                    betItem.gameCount,
                    randomCosts[i].totalPrice().toDouble()
                )
            }

            numbersSequential = betsSequential.mapIndexed { i, betItem ->
                LuckyLotteriesSelectNumberModel(
                    betItem.gameCount,
                    sequentialCosts[i].totalPrice().toDouble()
                )
            }

            eventShowNumbers.value = true

        }
    }

    fun clickSelectDraw() {
        // Open draws already loaded are reused instead of fetched again.
        if (openDraws != null) {
            eventGotoDrawSelection.value = true
        } else {
            loadOpenDraws()
        }
    }

    override fun onItemSelected(numbersCount: Int) {
        selectedNumber = numbersCount
        // Edit-only mode returns to subscriptions; a normal purchase goes on to confirm the entry.
        if (isEditNumbersOnly)
            eventGotoSubscriptions.value = true
        else if (!isEditNumbersOnly)
            eventGotoConfirmEntry.value = true
    }

    override fun onTypeSelected(isSequential: Boolean) {
        this.isSequential = isSequential
    }

    private fun getLottoBetPurchaseParameters(): LottoBetPurchaseParameters {
        val params = LottoBetPurchaseParameters()
        params.bets.add(lottoBet())
        return params
    }

    /**
     * Reads the selection state at call time, so the draw offset, game count and type must already
     * be set.
     */
    private fun lottoBet(): LotteriesBet {
        return LotteriesBet().apply {
            productId = selectedProductId
            games = listOf()
            gameCount = selectedNumber
            sequential = isSequential
            drawOffset = selectedOffset
            drawCount = 1
        }
    }

    /**
     * The draw passed on is always currentDraw, while the chosen offset travels inside the bet
     * parameters.
     */
    fun getNavData() = LuckyLotteryPurchase(
        getLottoBetPurchaseParameters(),
        currentDraw,
        LottoHelper.getLuckyGameType(isSequential),
        productName
    )

    private fun loadOpenDraws() {
        viewModelScope.launch(errorHandlerOpenDraws) {
            isFullScreenLoading.value = true
            val jurisdiction = sharedPrefRepository.getJurisdiction().company.name
            val results = getDrawsUseCase.getOpenDraws(jurisdiction, setOf(currentDraw.productId))
            // A null result leaves openDraws null, so the next clickSelectDraw fetches again, yet
            // selection is still opened here.
            openDraws = results?.draws

            eventGotoDrawSelection.value = true
        }
    }

    /**
     * Retries only the open-draw fetch.
     */
    fun onCurrentDrawsRetry() {
        loadOpenDraws()
    }

    /**
     * Reruns the whole batch pricing, replacing both option lists.
     */
    fun onRetryApi() {
        initNumbers()
    }

    companion object {
        private const val DRAW_DATE_TBC = "Draw Date TBC"
    }
}

/*
 * Builds the confirmation sheet shown before a lottery purchase is added to the cart, rebuilding
 * that purchase from a past ticket (by serial) or from a saved favourite (by id).
 * startQueryIfNeededFor picks the source. The detail result fills the shared ConfirmToCartData
 * with jurisdiction and product, then draws are fetched, a first draw is selected, and the bet for
 * that draw is converted and priced. Each stage posts to LiveData fields the sheet observes. A
 * failure posts showErrorRetryDialog, whose retry reruns the start call with the stored serial,
 * favouriteId property and callback. getConfirmedData is read last and copies the shown
 * descriptions into the data object.
 */
package com.ixdaren.android.viewmodels.cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.shopping_cart.Type
import com.ixdaren.android.extension.DrawExt
import com.ixdaren.android.extension.drawCount
import com.ixdaren.android.extension.drawDay
import com.ixdaren.android.extension.gameCount
import com.ixdaren.android.extension.systemNumber
import com.ixdaren.android.extension.LotteriesBetExt
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketBetExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product.PowerHitProduct
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.MarkedEntryPurchase
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PowerHitMarkedEntryPurchase
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.account.ticket.TicketHistoryUserCase
import com.ixdaren.android.usercase.data.DataUserCase
import com.ixdaren.android.utility.CurrencyUtil
import com.ixdaren.android.utility.DateTimeUtil
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.safeLet
import com.ixdaren.android.utility.isProductSetForLife
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableDataHelper
import com.ixdaren.android.viewmodels.account.IdleViewModel
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.LotteriesCompany
import com.ixdaren.api.model.LotteriesProduct
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.cart.AddToCartUseCase
import com.ixdaren.domain.favourites.FavouritesUseCase
import com.ixdaren.model.FavouriteDetailsModel

import java.math.BigDecimal

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

/**
 * session supplies login state and the customer's jurisdiction, accountUserCase fetches ticket
 * history, and addToCartUseCase chooses the first draw. The favourites, data and product helpers
 * are looked up or created per call.
 */
class ConfirmToCartViewModel(private val session : CustomerSessionManager,
                             private val accountUserCase: AccountUserCase,
                             private val addToCartUseCase: AddToCartUseCase)  : IdleViewModel() {

    /**
     * Only stored here so that onRetry can hand it back to startQueryIfNeededFor; this class never
     * invokes it.
     */
    private var callback         : IConfirmToCart? = null
    /**
     * Reset to 0 by each start. The draw query and the cost query only run while it is below 1.
     * This class only resets it, so any other value is set from outside.
     */
    var errorCount               : Int = 0
    /**
     * Set when favourite details arrive. While historyTicketDetailExt is null, its presence
     * selects the favourite branch in onSelectDraw and in the purchase assembly.
     */
    private var favouriteDetailModel: FavouriteDetailsModel? = null
    /**
     * Read by startQueryForFavouriteDetail and by onRetry; startQueryIfNeededFor does not assign
     * it.
     */
    var favouriteId              : Int = 0
    /**
     * Draw-day string of the favourite; it stays empty on the ticket path, and that empty value
     * turns off the Mon/Wed descriptions and the week filter.
     */
    private var favouriteWeekDay : String  = ""
    /**
     * Overwritten by every onSelectDraw(index, filter) call, so selecting the first draw already
     * sets it to null, "ALL" or the favourite's single day.
     */
    private var filteredWeekDay  : String? = null //ExpectDraw instance weekDay; null refer no filter, "ALL" filter for both days
    /**
     * When non-null, the ticket path wins over the favourite path in onSelectDraw and
     * attemptToAssemblePurchaseOptionAndType.
     */
    private var historyTicketDetailExt: TicketDetailsExtended? = null
    var historyTicketSerial: Long = 0
    /**
     * Index into productDraws of the selected first draw; it is -1 when the first draw is not
     * found in the list.
     */
    var startDrawIndex          : Int = 0
    var startingDrawNumber      : Int = 0       //selected draw number
    /**
     * Seeded from the favourite day only while empty. After that it is replaced with the day
     * string of each selected draw, and it names the day in single-day Mon/Wed descriptions.
     */
    private var startingDrawWeekDay     : String  = ""

    /**
     * One instance for the view model's life, returned by getConfirmedData. Each stage overwrites
     * its fields, and a new start does not clear it.
     */
    private val data = ConfirmToCartData()
    var logoResName : MutableLiveData<String?> = MutableLiveData("")
    var logoContDesc: MutableLiveData<String?> = MutableLiveData("")
    var jackpotDesc : MutableLiveData<String?> = MutableLiveData("")
    var startingStrLabel    : MutableLiveData<String?> = MutableLiveData("")    //starting string label
    var startDrawNumberDesc : MutableLiveData<String?> = MutableLiveData("")    //selected draw number
    var startDrawDateDesc   : MutableLiveData<String?> = MutableLiveData("")
    /**
     * Posted true on every start, for both tickets and favourites.
     */
    var allowChangeDraw     : MutableLiveData<Boolean> = MutableLiveData(false)
    var priceDesc           : MutableLiveData<String?> = MutableLiveData("")
    var entryForConfirmDesc : MutableLiveData<String?> = MutableLiveData("")
    var entryForCartDesc    : MutableLiveData<String?> = MutableLiveData("")
    var multiDrawDesc       : MutableLiveData<String?> = MutableLiveData("")
    var allowFavourite      : MutableLiveData<Boolean> = MutableLiveData(false)
    var allowSubscribe      : MutableLiveData<Boolean> = MutableLiveData(false)
    var allowAddToCart      : MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Posted by onFinishQueryWithError; the sheet answers it through onRetry or onCancelRetry.
     */
    val showErrorRetryDialog = SingleLiveEvent<Unit>()
    var allowMultiDrawDesc   : MutableLiveData<Boolean> = MutableLiveData(false)

    val dismissSheet = SingleLiveEvent<Unit>()

    /**
     * Assigned only in onReceiveProduct. Description, filter and day-string code read it, and
     * calling any of them before a product has arrived throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var companyProduct: CompanyProduct
    /**
     * Stays 1 until a detail result supplies the number of draws; values below 2 mean single-draw
     * wording.
     */
    var drawCount   : Int   = 1
    /**
     * Index of the last covered draw: 0 for a single draw, -1 when a day filter cannot find enough
     * draws, otherwise derived in findEndDrawIndex.
     */
    var endDrawIndex    : Int = 0
    var productDraws    : List<Draw>? = null

    fun onRetry() {
        startQueryIfNeededFor(historyTicketSerial, favouriteId, callback)
    }

    fun onCancelRetry() {
        dismissSheet.value = Unit
    }

    /**
     * Ticket serial wins when both ids are positive, and nothing is queried when neither is. The
     * favouriteId parameter only chooses the branch, because the favourite query reads the
     * favouriteId property. allowFavourite is posted true for a ticket and false for an existing
     * favourite.
     */
    fun startQueryIfNeededFor(ticketSerialNumber: Long = 0, favouriteId: Int = 0, callback: IConfirmToCart? = null){
        errorCount         = 0
        historyTicketSerial= ticketSerialNumber
        allowChangeDraw.postValue(true)
        this.callback      = callback
        if(ticketSerialNumber > 0){
            this.allowFavourite.postValue(true)
            startQueryForTicketHistoryEntry()
        }else if(favouriteId > 0){
            this.allowFavourite.postValue(false)
            startQueryForFavouriteDetail()
        }
    }

    private fun startQueryForFavouriteDetail() {
        // Resolved through Koin on each call rather than injected through the constructor.
        val fuc = KoinJavaComponent.get<FavouritesUseCase>(FavouritesUseCase::class.java)
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared. If
        // getFavouriteDetails yields null, this block posts nothing further.
        viewModelScope.launch {
            transitionToBusy()

            fuc.getFavouriteDetails(favouriteId)?.apply {
                onReceiveFavouriteDetail(this)
            }
        }
    }

    /**
     * Order matters. The week day goes first so startingDrawWeekDay is seeded. Product and
     * jurisdiction are then written into data. onReceiveProduct must precede queryDraws because
     * draw selection reads companyProduct. The draw count is applied after the draw request has
     * been issued.
     */
    fun onReceiveFavouriteDetail(favDetailModel: FavouriteDetailsModel){
        favouriteDetailModel = favDetailModel
        onReceiveFavouriteWeekDay(favDetailModel.drawDay().toString())

        data.purchaseProduct = favDetailModel.toLotteriesProduct()
        data.jurisdiction    = JurisdictionId.valueOfWithFailSafe(session.customerDetails?.jurisdiction)
        data.existingFavouriteName = favDetailModel.favName

        // A missing or None jurisdiction, or a favourite with no product, ends the query with the
        // retry dialog.
        if (data.jurisdiction == null || JurisdictionId.None == data.jurisdiction || data.purchaseProduct == null) {
            onParseTicketDetailError()
        }else{
            safeLet(data.jurisdiction, data.purchaseProduct) { juris, product ->
                onReceiveProduct(CompanyProduct(juris, product))
                if(errorCount < 1) {
                    queryDraws(juris, product)
                }
            } ?: kotlin.run { onParseTicketDetailError() }
            onReceiveDrawCount(favDetailModel.drawCount())
        }
    }

    /**
     * startingDrawWeekDay takes the favourite day only the first time; later draw selections
     * replace it with the selected draw's own day.
     */
    fun onReceiveFavouriteWeekDay(favWeekDay: String){
        this.favouriteWeekDay = favWeekDay
        if(startingDrawWeekDay.isEmpty()){
            startingDrawWeekDay = favouriteWeekDay
        }
    }

    private fun startQueryForTicketHistoryEntry() {
        // When the session is not logged in, no request is made and no busy state is entered. The
        // result arrives through the callback object below.
        if (this.session.isLoggedIn) {

            this.accountUserCase.getTickets().getTicketDetail(historyTicketSerial, object : TicketHistoryUserCase.IGetTicketDetail {

                override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                    onReceiveTicketDetailError(theLottThrowable)
                }

                override fun onSuccess(detailExt: TicketDetailsExtended) {
                    onReceiveTicketDetail(detailExt)
                }
            })

            transitionToBusy()
        }
    }

    fun onReceiveTicketDetailError(theLottThrowable: ResponseUtil.TheLottThrowable) {
        onFinishQueryWithError(theLottThrowable)
    }

    /**
     * Mirrors onReceiveFavouriteDetail, but the product comes from the ticket's first bet and the
     * draw count from the ticket.
     */
    fun onReceiveTicketDetail(detailExt: TicketDetailsExtended) {
        cacheTicketDetailExt(detailExt)

        if (data.jurisdiction == null || JurisdictionId.None == data.jurisdiction || data.purchaseProduct == null) {
            onParseTicketDetailError()
        }else{
            safeLet(data.jurisdiction, data.purchaseProduct) { juris, product ->
                onReceiveProduct(CompanyProduct(juris, product))
                if(errorCount < 1) {
                    queryDraws(juris, product)
                }
            } ?: kotlin.run { onParseTicketDetailError() }
            onReceiveDrawCount(detailExt.drawCount)
        }
    }

    /**
     * shouldAllowSubscribe returns false in every case, so allowSubscribe is always posted false.
     */
    fun onReceiveDrawCount(drawCount: Int){
        this.drawCount = drawCount
        allowSubscribe.postValue(shouldAllowSubscribe())
    }

    /**
     * Example: a favourite day string containing both Monday and Wednesday becomes "ALL", while
     * "Monday" is returned unchanged.
     */
    private fun protectForWeekFilter(favouriteWeekDay: String): String{
        return if(JavaUtil.containsMondayAndWednesdayBothStr(favouriteWeekDay)) "ALL" else favouriteWeekDay
    }

    //8 draws (4Mon + 4Wed) from 2940 to 2979
    private fun updateMultiDrawDesc(){
        // A single draw needs no range text, so the description is cleared and hidden.
        if(drawCount < 2){
            this.multiDrawDesc.postValue(null)
            this.allowMultiDrawDesc.postValue(false)
            return
        }

        // A null description means the end draw could not be found. Even when text exists, Set for
        // Life products keep it hidden via shouldShowMultiDrawDesc.
        val multiDrawDesc = buildMultiDrawDesc()
        if(multiDrawDesc != null){
            this.multiDrawDesc.postValue(multiDrawDesc)
            this.allowMultiDrawDesc.postValue(shouldShowMultiDrawDesc())
        }else{
            this.multiDrawDesc.postValue(null)
            this.allowMultiDrawDesc.postValue(false)
        }
    }

    //draw change, only reflect start-end draw numbers
    private fun buildMultiDrawDescForMwl(): String?{
        // An explicit filter takes precedence over the favourite's days. Without a filter,
        // "Monday, Wednesday" gives the combined text, "Monday" gives single-day text named from
        // startingDrawWeekDay, and an empty or other day string gives null.
        val filteredDay = filteredWeekDay
        return if(filteredDay != null){
            if("ALL" == filteredDay){
                buildMonPlusWedMultiDrawDesc()
            }else{
                buildMonOrWedMultiDrawDesc(filteredDay)
            }
        }else{
            if(favouriteWeekDay.isEmpty()) return null

            val ok4Mon = JavaUtil.containsMondayStr(favouriteWeekDay)
            val ok4Wed = JavaUtil.containsWednesdayStr(favouriteWeekDay)

            if(ok4Mon && ok4Wed){
                buildMonPlusWedMultiDrawDesc()
            }else if(!ok4Mon && !ok4Wed){
                null
            }else{
                buildMonOrWedMultiDrawDesc(startingDrawWeekDay)
            }
        }
    }

    //6 Draws (3Mon + 3Wed) from 2940 to 2979
    private fun buildMonPlusWedMultiDrawDesc(): String? {
        // The end draw is counted without a day restriction. halfDrawCount uses integer division:
        // drawCount 6 starting at 2940 gives "6 Draws (3Mon + 3Wed) from 2940 to …", and drawCount
        // 7 also shows 3Mon + 3Wed.
        return productDraws?.getOrNull(startDrawIndex)?.let { startingDraw ->
            findEndDraw(startingDraw.drawNumber)?.let { endDraw ->
                var halfDrawCount = drawCount / 2
                if (halfDrawCount < 1) halfDrawCount = 1
                I18nHelper.formatStr("%d Draws (%dMon + %dWed) from %d to %d", drawCount, halfDrawCount, halfDrawCount, startingDraw.drawNumber, endDraw.drawNumber)
            }
        }
    }

    //4 Mon Draws from 2940 to 2979
    private fun buildMonOrWedMultiDrawDesc(expectDayStr: String): String? {
        // Only draws whose day string equals expectDayStr exactly are counted toward the end draw,
        // while the day word in the text comes from the starting draw.
        return productDraws?.getOrNull(startDrawIndex)?.let { startingDraw ->
            findEndDraw(startingDraw.drawNumber, expectDayStr)?.let { endDraw ->
                val dis = DrawExt.buildInstanceFrom(startingDraw)
                I18nHelper.formatStr("%d %s Draws from %d to %d", drawCount, dis.buildDrawDateDayStr(), startingDraw.drawNumber, endDraw.drawNumber)
            }
        }
    }

    /**
     * Walks productDraws in list order, counting draws numbered at or above startingNum (and on
     * expectDayStr when given). The starting draw counts as the first. Example: numbers 2940,
     * 2941, 2942 with drawCount 2 and start 2940 return 2941. Returns null when too few draws
     * match.
     */
    private fun findEndDraw(startingNum: Int, expectDayStr: String? = null): Draw? {
        var foundDrawCount = 0
        productDraws?.forEach { draw ->
            val dis = DrawExt.buildInstanceFrom(draw)

            if(expectDayStr == null){
                if(draw.drawNumber >= startingNum){
                    ++foundDrawCount
                }
            }else if(dis.buildDrawDateDayStr().equals(expectDayStr)){
                if(draw.drawNumber >= startingNum){
                    ++foundDrawCount
                }
            }

            if(foundDrawCount == drawCount){
                return draw
            }
        }

        return null
    }

    //5 Draws from 3520 to 3624
    fun buildMultiDrawDesc(): String? {
        // Mon/Wed products need day-aware wording; every other product uses a plain count between
        // start and end numbers.
        return if(companyProduct.isMonWedLottoProduct()){
            buildMultiDrawDescForMwl()
        }else{
            productDraws?.getOrNull(startDrawIndex)?.let { startingDraw ->
                findEndDraw(startingDraw.drawNumber)?.let { endDraw ->
                    I18nHelper.formatStr("%d Draws from %d to %d", drawCount, startingDraw.drawNumber, endDraw.drawNumber)
                }
            }
        }
    }

    private fun isEvenDrawCount(): Boolean{
        return drawCount > 0 && drawCount % 2 == 0
    }

    /**
     * Set for Life products never show the range text; others show it for two or more draws.
     */
    private fun shouldShowMultiDrawDesc() : Boolean{
        return if(isSetForLifProduct()){
            false
        }else{
            drawCount > 1
        }
    }

    private fun shouldAllowSubscribe() : Boolean?{
        return false
    }

    /**
     * The product comes from the first ticket bet. A null bets list leaves the product null, while
     * an empty list makes get(0) throw.
     */
    fun cacheTicketDetailExt(detailExt: TicketDetailsExtended) {
        this.historyTicketDetailExt = detailExt
        this.data.purchaseProduct   = detailExt.ticketDetails.ticketBets?.get(0)?.productID
        this.data.jurisdiction      = JurisdictionId.valueOfWithFailSafe(this.session.customerDetails?.jurisdiction)
    }

    /**
     * The product id doubles as the logo's content description; the stored product is read later
     * by the draw and description code.
     */
    fun onReceiveProduct(companyProduct: CompanyProduct) {
        logoResName.postValue(companyProduct.buildProductLogoImageResName())
        logoContDesc.postValue(companyProduct.productId)
        this.companyProduct = companyProduct
    }

    private fun onParseTicketDetailError() {
        onFinishQueryWithError()
    }

    /**
     * Price is cleared and add-to-cart disabled before the request, so a price from a previously
     * selected draw is not shown while recalculating.
     */
    private fun queryBetCost(company : LotteriesCompany?, bet: LotteriesBet?) {
        if(company == null || bet == null){
            onParseTicketDetailError()
        }else {
            priceDesc.postValue("")
            allowAddToCart.postValue(false)

            val duc = DataUserCase(data.jurisdiction)

            duc.getBetCost(company, bet, object: DataUserCase.IGetBetCost {
                override fun onSuccess(totalCost: BigDecimal?) {
                    onReceiveBetCost(totalCost)
                }

                override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
                    onReceiveBetCostError(theLottThrowable)
                }
            })
        }
    }

    /**
     * A null cost, or one below one cent, ends in the retry dialog. Example: 0.00 fails, while
     * 12.50 is formatted, stored as costEstimation and enables add-to-cart.
     */
    fun onReceiveBetCost(totalCost : BigDecimal?) {
        if(null == totalCost || !JavaUtil.greaterEqualTo1Cent(totalCost)){
            onFinishQueryWithError()
        }else{
            onFinishQueryWithSuccess()
            data.costEstimation = totalCost.toDouble()

            priceDesc.postValue(CurrencyUtil.formatCurrency(totalCost))
            allowAddToCart.postValue(true)
        }
    }

    private fun onFinishQueryWithSuccess() {
        transitionToIdle()
    }

    fun onReceiveBetCostError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
        onFinishQueryWithError(theLottThrowable)
    }

    /**
     * jurisdiction!! throws on null; both callers pass the non-null value taken from safeLet.
     */
    private fun queryDraws(jurisdiction: JurisdictionId?, productEnum : LotteriesProduct){
        val duc = DataUserCase(jurisdiction)
        duc.getProductDraws(jurisdiction!!.company.name, productEnum, object: DataUserCase.IGetProductDraws {
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
                onReceiveDrawsError(theLottThrowable)
            }

            override fun onSuccess(draws: List<Draw>?) {
                onReceiveDraws(draws)
            }
        })
    }

    /**
     * A null list leaves productDraws null, so no draw is selected and no cost is requested.
     */
    fun onReceiveDraws(draws : List<Draw>?){
        cacheProductDraws(draws)

        applyFirstDrawAsSelectedDraw()
    }

    /**
     * The favourite's draw day is passed to findFirstDraw, or null on the ticket path. A favourite
     * also applies its day filter through protectForWeekFilter.
     */
    private fun applyFirstDrawAsSelectedDraw(){
        productDraws?.let { draws ->
            addToCartUseCase.findFirstDraw(companyProduct.lottoProduct, favouriteDetailModel?.drawDay(), draws)?.let { firstDraw ->
                if(favouriteWeekDay.isEmpty()){
                    // indexOf gives -1 when firstDraw is not in the list; onSelectDraw then stores
                    // -1 but selects nothing.
                    onSelectDraw(draws.indexOf(firstDraw))
                }else{
                    onSelectDraw(draws.indexOf(firstDraw), protectForWeekFilter(favouriteWeekDay))
                }
            }
        }
    }

    private fun isSetForLifProduct(): Boolean{
        return companyProduct.isSetForLifeProduct() || companyProduct.isOldSetForLifeProduct()
    }

    fun cacheProductDraws(draws : List<Draw>?) {
        this.productDraws = draws
    }

    /**
     * The end index uses the new filter passed as a parameter, so it can be computed before
     * filteredWeekDay is replaced. An out-of-range index updates the fields but selects no draw.
     */
    fun onSelectDraw(startDrawIndex : Int, newlyFilteredWeekDay: String? = null){
        this.startDrawIndex = startDrawIndex
        this.endDrawIndex = findEndDrawIndex(newlyFilteredWeekDay, startDrawIndex)
        this.filteredWeekDay = newlyFilteredWeekDay

        productDraws?.let { draws ->
            if(draws.isNotEmpty() && startDrawIndex >= 0 && startDrawIndex < draws.size){
                onSelectDraw(draws[startDrawIndex])
            }
        }
    }

    //if this is week day filtered we would first find the consecutive draw number
    private fun findEndDrawIndex(newlyFilteredWeekDay: String?, startDrawIndex: Int): Int {
        // With one draw the end is the start, recorded as 0. For a single-day filter on Mon/Wed
        // products, matching days (case-insensitive) are counted from startDrawIndex: list [Mon,
        // Wed, Mon, Wed], start 0, "Monday", count 2 gives index 2, and too few matches give -1.
        // Otherwise start 3 with count 4 gives 6.
        if (drawCount <= 1) return 0
        if (!newlyFilteredWeekDay.isNullOrEmpty() && "ALL" != newlyFilteredWeekDay && companyProduct.isMonWedLottoProduct()) {
            val targetWeekDay = newlyFilteredWeekDay.toLowerCase()
            var foundDrawCount = 0
            productDraws?.forEachIndexed forEach@{ index, draw ->
                val dis = DrawExt.buildInstanceFrom(draw)
                if(index < startDrawIndex) return@forEach

                val ok = dis.buildDrawDateDayStr().toLowerCase() == targetWeekDay
                if(ok){
                    ++foundDrawCount
                }

                if(foundDrawCount >= drawCount){
                    return index
                }
            }

            return -1
        } else {
            return startDrawIndex + drawCount - 1
        }
    }

    /**
     * startingDrawWeekDay and expectDraw are set first, because the purchase assembly and the
     * description builders read them. The cost estimate is reset to 0 until a new price arrives.
     */
    fun onSelectDraw(offsetDraw: Draw) {
        startingDrawWeekDay = DrawExt.buildInstanceFrom(offsetDraw).buildDrawDateDayStr()

        data.costEstimation = 0.0
        data.expectDraw = offsetDraw
        attemptToAssemblePurchaseOptionAndType()

        val dis = DrawExt.buildInstanceFrom(offsetDraw)

        // Several draws show a "Starting" label and no jackpot; a single draw shows that draw's
        // jackpot instead.
        if(drawCount > 1){
            this.jackpotDesc.postValue("")
            this.startingStrLabel.postValue("Starting")
        }else{
            this.jackpotDesc.postValue(dis.buildJackpotForConfirmation(Syretra.configManager.isSLRDivisionAmountEnabled, false))
            this.startingStrLabel.postValue("")
        }

        this.startDrawDateDesc.postValue(dis.buildDrawCommaDateString())
        this.startDrawNumberDesc.postValue(dis.buildDrawNumberString())

        this.startingDrawNumber = dis.draw.drawNumber

        this.updateMultiDrawDesc()

        val drawNumber = offsetDraw.drawNumber
        // The ticket converts its bet for the new draw number. Without a ticket and without a
        // favourite, the method returns here with no entry text and no error.
        if (historyTicketDetailExt != null) {
            data.costBet = historyTicketDetailExt?.convertToMyoLotteriesBet(drawNumber)
        } else {
            val favDetailModel = favouriteDetailModel ?: return
            data.costBet = favDetailModel.convertToMyLotteriesBet(drawNumber)
            //favourite bets carry their own week days
            data.costBet?.let { bet ->
                if (bet.productId.isProductSetForLife()) {
                    bet.daysOfWeek = "Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday"
                } else {
                    data.expectDraw?.drawDate?.let { drawDate ->
                        bet.daysOfWeek = buildBetDaysOfWeekStr(drawDate)
                    }
                }
            }
        }

        // A bet that cannot be converted ends in the retry dialog instead of a price request.
        data.costBet?.let { bet ->
            val betExt = LotteriesBetExt.buildInstance(data.jurisdiction, bet)
            entryForConfirmDesc.postValue(betExt?.buildEntryStringForConfirmation())
            entryForCartDesc.postValue(betExt?.buildEntryStringForCart())

            if (errorCount < 1) {
                queryBetCost(betExt?.companyName, bet)
            }
        } ?: kotlin.run {
            onFinishQueryWithError()
        }
    }

    //be aware multi draw selection would influence on the week day config selections
    private fun buildBetDaysOfWeekStr(drawDateStr: String): String?{
        // Non-Mon/Wed products, or a single draw, use the draw date's day. A multi-draw Mon/Wed
        // bet uses favouriteWeekDay when unfiltered, "Monday, Wednesday" for "ALL", and the filter
        // day otherwise.
        return if(companyProduct.isMonWedLottoProduct()){
            if(drawCount < 2){
                DateTimeUtil.getDay(drawDateStr)
            }else{
                if(filteredWeekDay == null){
                    favouriteWeekDay //maintain the pure selection
                }else{
                    //"ALL" or the filter day retain the confirmation value
                    if("ALL" == filteredWeekDay){
                        "Monday, Wednesday"
                    }else{
                        filteredWeekDay
                    }
                }
            }
        }else{
            DateTimeUtil.getDay(drawDateStr)
        }
    }

    /**
     * Builds the purchase options and type used for the cart. Standard is checked before PowerHit,
     * and anything else is a system entry. Any missing required value returns early, leaving the
     * previous options in data.
     */
    @Deprecated("this method is to be removed along with shopping cart refactor")
    private fun attemptToAssemblePurchaseOptionAndType() {
        if (historyTicketDetailExt != null) {
            historyTicketDetailExt?.ticketDetails?.ticketBets?.let { ticketBets ->
                val bet = ticketBets[0] ?: return
                val ticketBetExtended = TicketBetExtended.buildInstanceFrom(bet) ?: return
                val productDesc = companyProduct.productScreenTitle ?: return
                val productId = companyProduct.productId ?: return

                val isStandard = ticketBetExtended.isStandardEntry()
                val isPowerhit = ticketBetExtended.isPowerHitEntry()
                val systemNum  = bet.systemNo
                // The first bet decides the entry type and system number, while the game count is
                // the number of bets on the ticket.
                val numGames   = ticketBets.size
                val betGroupModelList = LottoBallTableDataHelper.buildBallSelectionModel(ticketBets)

                when {
                    isStandard -> {
                        data.purchaseOptions = MarkedEntryPurchase(data.expectDraw, betGroupModelList, systemNum, numGames, "Standard entry", productDesc, Type.SystemType.Standard)
                        data.purchaseType = Type(Type.EntryType.MarkYourOwn, Type.SystemType.Standard)
                    }
                    isPowerhit -> {
                        data.purchaseOptions = PowerHitMarkedEntryPurchase(data.expectDraw, betGroupModelList, systemNum, numGames, buildPowerHitPurchaseStr(systemNum), productDesc)
                        data.purchaseType = Type(Type.EntryType.MarkYourOwn, Type.SystemType.PowerHit)
                    }
                    else -> {
                        data.purchaseOptions = MarkedEntryPurchase(data.expectDraw, betGroupModelList, systemNum, numGames, buildSystemPurchaseStr(productId, systemNum), productDesc, Type.SystemType.System)
                        data.purchaseType = Type(Type.EntryType.MarkYourOwn, Type.SystemType.System)
                    }
                }
            }
        } else {
            // Favourite Product entry
            val purchaseProductDetailDesc = favouriteDetailModel?.fullProductName ?: return
            // Missing counts default to 0, and a favourite with no entries of either kind falls
            // through to the system branch.
            val purchaseProductId         = favouriteDetailModel?.productId       ?: return
            val standardEntry             = favouriteDetailModel?.existsAtLeastOneStandardEntry()  ?: false
            val powerHitEntry             = favouriteDetailModel?.existsAtLeastOnePowerHitEntry()  ?: false
            val _systemNumber             = favouriteDetailModel?.systemNumber() ?: 0
            val _numGames                 = favouriteDetailModel?.gameCount() ?: 0
            val betGroupModelList  = favouriteDetailModel?.buildSelectModelList()

            data.existingFavouriteName   = favouriteDetailModel?.favName

            when {
                // Checked first, so a favourite holding both standard and PowerHit entries is
                // treated as standard.
                standardEntry -> {
                    data.purchaseOptions = MarkedEntryPurchase(data.expectDraw, betGroupModelList, _systemNumber, _numGames, "Standard entry", purchaseProductDetailDesc, Type.SystemType.Standard)
                    data.purchaseType = Type(Type.EntryType.MarkYourOwn, Type.SystemType.Standard)
                }
                powerHitEntry -> {
                    data.purchaseOptions = PowerHitMarkedEntryPurchase(data.expectDraw, betGroupModelList, _systemNumber, _numGames, buildPowerHitPurchaseStr(_systemNumber), purchaseProductDetailDesc)
                    data.purchaseType = Type(Type.EntryType.MarkYourOwn, Type.SystemType.PowerHit)
                }
                else -> {
                    data.purchaseOptions = MarkedEntryPurchase(data.expectDraw, betGroupModelList, _systemNumber, _numGames, buildSystemPurchaseStr(purchaseProductId, _systemNumber), purchaseProductDetailDesc, Type.SystemType.System)
                    data.purchaseType = Type(Type.EntryType.MarkYourOwn, Type.SystemType.System)
                }
            }
        }
    }

    private fun buildPowerHitPurchaseStr(systemNumber: Int): String {
        // The system number and the jurisdiction's company name select the entry-type wording, and
        // " entry" is appended.
        return "${PowerHitProduct.getInstance().getSystemEntryType(data.jurisdiction?.company?.name, systemNumber)} entry"
    }

    private fun buildSystemPurchaseStr(productId: String, systemNumber: Int): String {
        return "${LottoProductProvider.getLottoProduct(productId).getSystemEntryType(data.jurisdiction?.company?.name, systemNumber)} entry"
    }

    fun onReceiveDrawsError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
        onFinishQueryWithError(theLottThrowable)
    }

    /**
     * The throwable is not read; every failure posts the same retry dialog and calls
     * transitionToIdle.
     */
    private fun onFinishQueryWithError(theLottThrowable: ResponseUtil.TheLottThrowable? = null){
        showErrorRetryDialog.postValue(Unit)

        transitionToIdle()
    }

    /**
     * For Mon/Wed products this returns the active filter, else the favourite day, which may be
     * empty; other products get null. It reads companyProduct, so a product must have arrived
     * first.
     */
    fun buildPreSelectWeekDayForFilter(): String?{
        return if(companyProduct.isMonWedLottoProduct()){
            if(filteredWeekDay != null) return filteredWeekDay

            favouriteWeekDay
        }else{
            null
        }
    }

    /**
     * LiveData.value returns only values already applied on the main thread, so a postValue still
     * pending is not yet included.
     */
    fun getConfirmedData(): ConfirmToCartData{
        data.ticketStartDrawNumberDesc = startDrawNumberDesc.value
        data.ticketStartDrawDateDesc   = startDrawDateDesc.value
        data.ticketEntryDesc           = entryForCartDesc.value
        data.ticketMultiDrawDesc       = multiDrawDesc.value
        data.ticketEndDrawNum          = 0 //init put zero
        data.ticketEndDrawDateDesc     = null
        data.ticketStartDrawNum        = startingDrawNumber

        // End draw details are filled only when the range spans more than one draw. Example: start
        // 2, end 5 copies the number and date of the draw at index 5, while -1 or 0 leave 0 and
        // null.
        if(endDrawIndex > startDrawIndex){
            productDraws?.get(endDrawIndex)?.let { draw ->
                val dis = DrawExt.buildInstanceFrom(draw)
                data.ticketEndDrawNum       = draw.drawNumber
                data.ticketEndDrawDateDesc  = dis.buildDrawCommaDateString()
            }
        }else{
            data.ticketEndDrawNum = 0
            data.ticketEndDrawDateDesc = null
        }

        return data
    }
}

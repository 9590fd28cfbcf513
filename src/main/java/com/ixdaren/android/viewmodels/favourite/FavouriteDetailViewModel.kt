/*
 * Backs the detail screen for one saved lottery favourite, whose data sits in dataVm and must be
 * set before loading begins. Loading fetches the product's open draws, drops those the favourite
 * cannot play, picks a default draw if none is set, then prices the bet for that draw. The draw
 * result, the price and the add-to-cart flag reach the screen through LiveData fields, and the
 * filtered draw list is kept for the draw picker. Draw selection, delete and reload each start
 * their own request chain, and reload replaces dataVm before loading again.
 */
package com.ixdaren.android.viewmodels.favourite

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.analytics.favourite.AnalyticDeleteFavourite
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.fragment.activity_signleton_fragment.view_number_fragment.view.ViewNumberFragmentViewModel
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.FavouriteInteractorHelper
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.FavouritesPurchaseOptions
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme
import com.ixdaren.android.utility.DateTimeUtil
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.viewmodels.draws.ProductDrawListModel
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.helpers.LotteriesFavouriteHelper
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.LotteriesFavourite
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.LottoBetCostParameters
import com.ixdaren.api.model.request.OpenDrawParameters
import com.ixdaren.api.model.request.RemoveFavouriteParameters
import com.ixdaren.api.model.response.LottoBetCostResponse
import com.ixdaren.api.model.response.ProductDrawAPIResponse
import com.ixdaren.api.repository.LottoBetCostRepository
import com.ixdaren.api.repository.LottoDrawRepository
import com.ixdaren.api.repository.LottoGetFavouritesRepository
import com.ixdaren.api.repository.LottoManageFavouritesRepositoryI

class FavouriteDetailViewModel(val sharedPrefRepo: SharedPrefRepository) : ViewModel() {

    /**
     * Set true when the draw request finishes, whether it succeeds or fails; nothing shown here
     * resets it.
     */
    var isLoaded: Boolean = false
        private set

    private val lottoDrawRepo: LottoDrawRepository = IxdarenAPI.getLottoDrawRepository()

    private val lottoBetCostRepo: LottoBetCostRepository = IxdarenAPI.getLottoBetCostRepository()

    private val lottoGetFavouriteRepo: LottoGetFavouritesRepository = IxdarenAPI.getLottoFavouriteRepository()

    private val lottoManageFavouriteRepo: LottoManageFavouritesRepositoryI = IxdarenAPI.getLottoManageFavouriteRepository()

    private val lottoProductOptionsRepo = IxdarenAPI.getLottoProductOptionsRepository()

    val dataVm: MutableLiveData<FavouriteViewModel> = MutableLiveData()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val isPriceLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val error: MutableLiveData<ResponseUtil.TheLottThrowable> = MutableLiveData()

    val productResId: MutableLiveData<Int> = MutableLiveData(-1)

    val ticketPrice: MutableLiveData<String> = MutableLiveData()

    val selectedDrawText: MutableLiveData<String> = MutableLiveData()

    val goBackToFavHome: MutableLiveData<Boolean> = MutableLiveData(false)

    val hasLessDrawsAvailable: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Stays null until a draw response with a non-null list arrives; buildProductDrawListVm passes
     * it on as is, even while null.
     */
    private var playableDrawList: List<Draw>? = null

    /**
     * Stays 0 when the filtered list is empty or before any draws load.
     */
    private var playableFirstDrawNumber: Int = 0

    /**
     * Recomputes only when dataVm itself is replaced, reading whatever ticketPrice holds at that
     * moment; price callbacks update it directly through updateAddCartStatus.
     */
    val isAddToCartEnabled: MutableLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(dataVm) {
            updateAddCartStatus(it.isRestructuredSfl, ticketPrice.value)
        }
    }

    fun getProductOpenDrawList() {
        isLoading.postValue(true)
        setProductResId()
        selectedDrawText.postValue(dataVm.value?.getSelectedDrawText())
        // Both callbacks mark the screen loaded and clear the spinner before handling the result.
        lottoDrawRepo.getLottoDraws(Syretra.configManager.isNewDrawsAPIEnabled, setUpOpenDrawParameters(dataVm.value?.getProductId()), object : ResponseSubscriber<ProductDrawAPIResponse> {
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                isLoaded = true
                isLoading.postValue(false)
                error.postValue(theLottThrowable)
            }

            override fun onSuccess(response: ProductDrawAPIResponse) {
                isLoaded = true
                isLoading.postValue(false)
                // A null draw list leaves hasLessDrawsAvailable, the draw and the price unchanged.
                if (response.draws != null) {
                    // removeUnplayableDraws edits response.draws in place and returns the same
                    // list, so the checks below and playableFirstDrawNumber all see only the
                    // playable draws.
                    playableDrawList = removeUnplayableDraws(response.draws, dataVm.value?.favourite)
                    if (response.draws.isNotEmpty()) {
                        playableFirstDrawNumber = response.draws[0].drawNumber
                    }
                    if (JavaUtil.isValidList(response.draws)) {
                        hasLessDrawsAvailable.postValue(false)
                        // A draw already chosen is kept; otherwise the earliest playable draw
                        // becomes the default.
                        if (dataVm.value?.draw == null) {
                            dataVm.value?.draw = response.draws[0]
                        }
                        selectedDrawText.postValue(dataVm.value?.getSelectedDrawText())
                        // Pricing needs a draw number, so it runs only after a draw has been
                        // ensured.
                        getFavouritePrice()
                    } else {
                        hasLessDrawsAvailable.postValue(true)
                    }
                }
            }

        })
    }

    private fun setProductResId() {
        val productThemeColor: LottoTheme = LottoHelper.getCompanyThemeFactory().getProductThemeColor(dataVm.value?.getProductId())
        productResId.postValue(productThemeColor.productLogoInCircle)
    }

    /**
     * Changes the draw on the existing dataVm object rather than replacing it, so the
     * isAddToCartEnabled mediator does not fire; the reprice below updates it instead.
     */
    fun onReturnFromDrawSelection(draw: Draw) {
        dataVm.value?.run {
            this.draw = draw
        }
        selectedDrawText.postValue(dataVm.value?.getSelectedDrawText())
        getFavouritePrice()
    }

    /**
     * Sets isPriceLoading while the cost request runs; on a non-null success the total is stored
     * on dataVm, and ticketPrice is set straight away from dataVm's cost.
     */
    private fun getFavouritePrice() {
        isPriceLoading.postValue(true)
        lottoBetCostRepo.getOneLottoBetCost(getLottoBetCostParameters(), object : ResponseSubscriber<LottoBetCostResponse> {
            override fun onSuccess(lottoBetCostResponse: LottoBetCostResponse?) {
                lottoBetCostResponse?.run {
                    dataVm.value?.run { this.price = lottoBetCostResponse.totalPrice.toDouble() }
                    this@FavouriteDetailViewModel.isPriceLoading.postValue(false)
                    ticketPrice.value = dataVm.value?.getCost()
                    updateAddCartStatus(dataVm.value?.isRestructuredSfl ?: false, dataVm.value?.getCost())
                }
            }

            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                // A failed price resets the stored price to 0 and blanks ticketPrice, which turns
                // add-to-cart off unless the favourite is restructured SFL.
                dataVm.value?.run { this.price = 0.00 }
                isPriceLoading.postValue(false)
                error.postValue(theLottThrowable)
                ticketPrice.value = ""
                updateAddCartStatus(dataVm.value?.isRestructuredSfl ?: false, "")
            }

        })
    }

    /**
     * Only sends a request when dataVm holds a favourite; the request carries the session id,
     * product, favourite id and card account.
     */
    fun deleteFavourite() {
        isLoading.postValue(true)
        dataVm.value?.apply {
            favourite?.let {
                val userSessionId = sharedPrefRepo.sessionId
                val parameters = RemoveFavouriteParameters(userSessionId,
                        it.productId, it.favouriteId)
                parameters.cardAccountId = it.cardAccountId
                lottoManageFavouriteRepo.removeLottoFavourites(parameters,
                        object : ResponseSubscriber<Any> {
                            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                                isLoading.postValue(false)
                                error.postValue(theLottThrowable)
                                // Reads the favourite from dataVm at callback time rather than the
                                // one captured when the request was sent.
                                sendDeleteErrorAnalytic(theLottThrowable, dataVm.value!!.favourite)
                            }

                            override fun onSuccess(o: Any) {
                                isLoading.postValue(false)
                                // goBackToFavHome tells the screen to leave once the favourite is
                                // gone.
                                goBackToFavHome.postValue(true)
                                sendDeleteSuccessAnalytic(dataVm.value!!.favourite)
                            }

                        })
            }
        }
    }

    /**
     * The error event carries a message built from the throwable's text and code; the success
     * event omits it.
     */
    private fun sendDeleteErrorAnalytic(theLottThrowable: ResponseUtil.TheLottThrowable, fav: LotteriesFavourite) {
        val errorDescription = ResponseUtil.buildErrorMessage(theLottThrowable.errorMessage, theLottThrowable.errorCode)
        AnalyticDeleteFavourite(fav.favouriteId, fav.productId, fav.source.name, errorDescription).sendAnalytics()
    }

    private fun sendDeleteSuccessAnalytic(fav: LotteriesFavourite) {
        AnalyticDeleteFavourite(fav.favouriteId, fav.productId, fav.source.name).sendAnalytics()
    }

    /**
     * Fetches the whole favourites list again and picks the entry matching both the favourite id
     * and the card account id.
     */
    fun reloadFavourite(favouriteId: Int, cardAccountId: Long) {
        isLoading.postValue(true)
        FavouriteInteractorHelper.getFavouriteViewModelList(sharedPrefRepo, lottoGetFavouriteRepo,
                lottoProductOptionsRepo, object : ResponseSubscriber<List<FavouriteViewModel>> {
            override fun onSuccess(favouriteViewModels: List<FavouriteViewModel>) {
                isLoading.postValue(false)
                val vm = getFavouriteViewModelById(favouriteId, cardAccountId, favouriteViewModels)
                if (vm == null) {
                    // No match yields a generic error and leaves dataVm unchanged.
                    error.postValue(ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"))
                } else {
                    // Replacing dataVm fires the isAddToCartEnabled mediator, then the draw and
                    // price chain restarts for the fresh data.
                    dataVm.value = vm
                    getProductOpenDrawList()
                }
            }

            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                isLoading.postValue(false)
                error.postValue(theLottThrowable)
            }

        })
    }

    /**
     * Returns the first match in list order; entries without a favourite are skipped.
     */
    private fun getFavouriteViewModelById(favouriteId: Int, cardAccountId: Long, favouriteViewModels: List<FavouriteViewModel>): FavouriteViewModel? {
        for (vm in favouriteViewModels) {
            vm.run {
                if (favourite != null && favouriteId == this.favourite.favouriteId && cardAccountId == this.favourite.cardAccountId) {
                    return vm
                }
            }
        }
        return null
    }

    /**
     * Asks for up to 100 draws for the jurisdiction's company; a null product id leaves the
     * product filter empty.
     */
    private fun setUpOpenDrawParameters(productId: String?): OpenDrawParameters {
        val parameters = OpenDrawParameters()
        parameters.id = sharedPrefRepo.getJurisdiction().company.name
        parameters.maxDrawCount = 100
        parameters.productFilter = mutableListOf<String>().apply {
            productId?.run {
                add(productId)
            }
        }
        return parameters
    }

    private fun getLottoBetCostParameters(): LottoBetCostParameters {
        return LottoBetCostParameters().apply {
            bet = buildLotteriesBet()
            companyId = sharedPrefRepo.getJurisdiction().company.name
        }
    }

    /**
     * Returns null when dataVm is empty; a single-draw Monday-Wednesday favourite also passes the
     * selected draw's day.
     */
    private fun buildLotteriesBet(): LotteriesBet? {
        dataVm.value?.let {
            return if (isSingleDrawWithDayOfMonAndWed(it.favourite)) {
                LotteriesFavouriteHelper.buildLotteriesBetFrom(it.favourite, it.getDrawNumber(), it.getDrawDay())
            } else {
                LotteriesFavouriteHelper.buildLotteriesBetFrom(it.favourite, it.getDrawNumber())
            }
        }
        return null

    }

    /**
     * Matches the exact, case-sensitive text "Monday, Wednesday" together with a draw count of 1.
     */
    private fun isSingleDrawWithDayOfMonAndWed(fav: LotteriesFavourite): Boolean {
        val productType = LottoProductProvider.ProductType.valueOfWithFailSafe(fav.productId)
        return productType.isMonWedLotto() && 1 == fav.drawCount && fav.daysOfWeek == "Monday, Wednesday"
    }

    private fun removeUnplayableDraws(availableDraws: MutableList<Draw>, favourite: LotteriesFavourite?): MutableList<Draw> {
        run {
            // Weekday filtering applies only to the MONWEDLOTTO product.
            if (LottoProductProvider.ProductType.MONWEDLOTTO.`is`(favourite?.productId)) {
                removeMonOnlyWedOnlyDraws(availableDraws, favourite)
            }
        }

        // Drop the last (drawCount - 1) draws so a multi-draw favourite still fits; too few draws leaves none playable
        var lastBit = favourite?.drawCount ?: 0
        // Example: drawCount 3 with 10 draws keeps 8, removing 2 from the end; drawCount 0 or null
        // removes nothing; drawCount 5 with 3 draws empties the list.
        if (availableDraws.size >= lastBit) {
            lastBit--
            while (lastBit > 0) {
                availableDraws.removeAt(availableDraws.size - 1)
                lastBit--
            }
        } else {
            availableDraws.clear()
        }

        return availableDraws
    }

    /**
     * Removes, in place, each draw whose day name from DateTimeUtil.getDay is not a substring of
     * the favourite's days text; a null days value keeps every draw.
     */
    private fun removeMonOnlyWedOnlyDraws(draws: MutableList<Draw>, favourite: LotteriesFavourite?) {
        // "none" means the favourite plays on both days
        var daysOfWeek = favourite?.daysOfWeek?.lowercase()
        // The check is case-insensitive for "none", but any other value keeps its original case,
        // so it must match the case of getDay's output.
        if ("none" == daysOfWeek) {
            daysOfWeek = "Monday, Wednesday"
        } else {
            daysOfWeek = favourite?.daysOfWeek
        }

        val it = draws.iterator()
        while (it.hasNext()) {
            val day = DateTimeUtil.getDay(it.next().drawDate)
            if (daysOfWeek != null && !daysOfWeek.contains(day)) {
                it.remove()
            }
        }
    }


    /**
     * Copies product name, id, games and the restructured SFL flag from dataVm into a fresh model
     * for the number view.
     */
    fun buildViewNumberFragmentVm(): ViewNumberFragmentViewModel {
        val snapshotViewModel = ViewNumberFragmentViewModel()
        snapshotViewModel.productName = sharedPrefRepo.getProductFullName(dataVm.value?.getProductId())
        snapshotViewModel.productId = dataVm.value?.getProductId()
        snapshotViewModel.games = dataVm.value?.getGames()
        snapshotViewModel.isRestructuredSfl = dataVm.value?.isRestructuredSfl ?: false
        return snapshotViewModel
    }

    /**
     * Hands the draw picker the filtered list and its first draw number as kept by the last draw
     * load.
     */
    fun buildProductDrawListVm(): ProductDrawListModel {
        return ProductDrawListModel.buildInstance(Syretra.getDataRepository().getJurisdiction().toString(),
                dataVm.value?.getProductId(),
                playableDrawList,
                playableFirstDrawNumber)
    }

    /**
     * Bundles the chosen draw, favourite, confirmation text, product name and company name for the
     * purchase step.
     */
    fun buildPurchaseOptions(): FavouritesPurchaseOptions {
        return FavouritesPurchaseOptions(
                dataVm.value?.draw,
                dataVm.value?.favourite,
                dataVm.value?.getConfirmationDescription(),
                sharedPrefRepo.getProductFullName(dataVm.value?.getProductId()),
                sharedPrefRepo.getJurisdiction().company.name)
    }

    /**
     * Restructured SFL favourites always disable add-to-cart; otherwise it is enabled only for a
     * non-blank price, so "" gives false.
     */
    private fun updateAddCartStatus(isRestructuredSfl: Boolean, price: String?) {
        isAddToCartEnabled.postValue(if (isRestructuredSfl) false else !price.isNullOrBlank())
    }
}

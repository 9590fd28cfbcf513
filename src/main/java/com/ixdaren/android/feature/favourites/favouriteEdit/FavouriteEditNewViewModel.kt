/*
 * Backs an edit screen for one saved favourite held in a LiveData supplied by the caller. The
 * theme and the change-numbers and edit-in-store flags map directly from that favourite. The draw
 * text and the games-and-cost text are rebuilt whenever it emits or a draw option is picked. User
 * actions change the favourite object in place (name, days, draw count), and onDoneClick or
 * onConfirmDeleteClick then pass it to the favourites use case inside viewModelScope. Failures in
 * those two go through errorHandler to the session-expired or unexpected-error event, while
 * dialogs and navigation are sent as SingleLiveEvent values.
 */
package com.ixdaren.android.feature.favourites.favouriteEdit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.extension.drawCount
import com.ixdaren.android.extension.drawDay
import com.ixdaren.android.extension.drawsText
import com.ixdaren.android.extension.lottoProduct
import com.ixdaren.android.extension.numberOfGamesText
import com.ixdaren.android.extension.numberOfGamesWithDrawsText
import com.ixdaren.android.extension.productTheme
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountDataObject
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model
import com.ixdaren.android.utility.CurrencyUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.map
import com.ixdaren.api.model.DaysOfWeek
import com.ixdaren.api.model.RefreshTokenException
import com.ixdaren.domain.favourites.FavouritesUseCase
import com.ixdaren.domain.lotteryData.GetBetCostUseCase
import com.ixdaren.model.FavouriteDetailsModel
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class FavouriteEditNewViewModel(
    private val favouriteDetails: LiveData<FavouriteDetailsModel>,
    private val getBetCostUseCase: GetBetCostUseCase,
    private val favUseCase: FavouritesUseCase
) : ViewModel() {

    val showChangeNumbers = favouriteDetails.map { supportsChangingNumbers(it) }
    /**
     * True only for retail favourites whose numbers cannot be changed, so this flag and
     * showChangeNumbers are never both true.
     */
    val showEditInStore = favouriteDetails.map { !supportsChangingNumbers(it) && it.isRetail }
    val productTheme = favouriteDetails.map { it.productTheme() }
    val gotoChangeNumbersEvent = SingleLiveEvent<Boolean>()
    val onEditDoneEvent = SingleLiveEvent<Boolean>()
    val unexpectedErrorEvent = SingleLiveEvent<Boolean>()
    val sessionExpiredEvent = SingleLiveEvent<Boolean>()

    private val _doneEnabled = MutableLiveData<Boolean>()
    private val _numberOfGamesText = MediatorLiveData<String>()
    private val _showDrawsBottomSheet = SingleLiveEvent<List<Model<FavouriteDrawCountDataObject>>>()
    private val confirmDeleteEvent = SingleLiveEvent<Pair<Boolean, String?>>()
    /**
     * Set true only by onDoneClick and set back to false only by handleError, so after a
     * successful save it stays true.
     */
    private val _isSaving: MutableLiveData<Boolean> = MutableLiveData(false)
    val isDeleteFavorite = MutableLiveData(false)

    private val _drawText = MediatorLiveData<String>()
    val drawText: LiveData<String>
        get() = _drawText

    val doneEnabled: LiveData<Boolean>
        get() = _doneEnabled

    val numberOfGamesText: LiveData<String>
        get() = _numberOfGamesText

    val showDrawsBottomSheet: SingleLiveEvent<List<Model<FavouriteDrawCountDataObject>>>
        get() = _showDrawsBottomSheet

    val showConfirmDeleteEvent: LiveData<Pair<Boolean, String?>>
        get() = confirmDeleteEvent

    val isSaving: LiveData<Boolean>
        get() = _isSaving

    /**
     * Single-draw cost fetched on the first updateNumberOfGames call and reused by later calls. It
     * is set to null when a fetch fails, so the next call fetches again.
     */
    private var betCostCache: BigDecimal? = null

    /**
     * Read once at construction, so it is null if the LiveData has no value yet. Later day changes
     * in onDrawSelected do not alter it, and getDrawOptions passes it as the original day.
     */
    private val originalDrawDayOfWeek: DaysOfWeek? =
        favouriteDetails.value?.let { it.drawDay() }

    init {
        _drawText.addSource(favouriteDetails) { favourite ->
            _drawText.postValue(favourite?.let { it.drawsText(true) } ?: "")
        }

        // Shows the plain games text at once, then updateNumberOfGames replaces it asynchronously
        // with the version that includes the cost.
        _numberOfGamesText.addSource(favouriteDetails) { favourite ->
            _numberOfGamesText.value = favourite.numberOfGamesText() ?: ""
            updateNumberOfGames(favourite)
        }
    }

    fun onChangeNumbersClick() {
        gotoChangeNumbersEvent.value = true
    }

    fun onDeleteClick() {
        // A first value of true asks for the confirm dialog with the current name.
        // onConfirmDeleteClick later sends (false, null) to close it.
        confirmDeleteEvent.value = Pair(true, favouriteDetails.value?.favName)
    }

    fun onConfirmDeleteClick() {
        // The flags and events below are set only after deleteFavourite returns. If it throws,
        // errorHandler runs instead and the dialog pair is not reset. isDeleteFavorite lets
        // observers of onEditDoneEvent tell a delete from a save.
        viewModelScope.launch(errorHandler) {
            favouriteDetails.value?.let { favUseCase.deleteFavourite(it) }
            isDeleteFavorite.value = true
            onEditDoneEvent.value = true
            confirmDeleteEvent.value = Pair(false, null)
        }
    }

    fun onNameChange(newName: String) {
        // Done is enabled only for a non-blank name, but the name is written to the favourite even
        // when blank. onDoneClick saves whatever the object holds.
        _doneEnabled.value = newName.isNotBlank()
        favouriteDetails.value?.favName = newName
    }

    fun onChangeDrawsClick() {
        favouriteDetails.value?.let {
            _showDrawsBottomSheet.value = getDrawOptions(it)
        }
    }

    fun onDrawSelected(selectedDraw: FavouriteDrawCountDataObject) {
        favouriteDetails.value?.let { favouriteDetails ->
            selectedDraw.daysOfWeek?.let { daysOfWeek ->
                val splitDaysOfWeek = daysOfWeek.toString().split(", ")
                favouriteDetails.products.first().daysOfWeek = splitDaysOfWeek
            }
            favouriteDetails.products.first().drawCount = selectedDraw.drawCount

            _drawText.postValue(favouriteDetails.drawsText(true))
            updateNumberOfGames(favouriteDetails)
        }
    }

    private fun getDrawOptions(
        favourite: FavouriteDetailsModel
    ): List<Model<FavouriteDrawCountDataObject>> {
        val lottoProduct = favourite.lottoProduct()
        val originalDaysOfWeek = favourite.drawDay()
        // The favourite's current draw count and day, passed as the current selection. A null
        // lottoProduct gives an empty option list.
        val currentSelectedDataObject = FavouriteDrawCountDataObject(
            favourite.drawCount(),
            originalDaysOfWeek
        )

        return lottoProduct?.getFavouriteDrawCountOptionList(
            currentSelectedDataObject,
            originalDaysOfWeek,
            originalDrawDayOfWeek
        ) ?: listOf()
    }

    fun onDoneClick() {
        // Saving is shown before the launch. isDeleteFavorite is reset so the later
        // onEditDoneEvent reads as a save.
        _isSaving.value = true
        isDeleteFavorite.value = false
        viewModelScope.launch(errorHandler) {
            favouriteDetails.value?.let { favUseCase.updateFavouriteDetails(it) }
            onEditDoneEvent.value = true
        }
    }

    /**
     * Used only by onConfirmDeleteClick and onDoneClick. updateNumberOfGames catches its own
     * exceptions and does not use it.
     */
    private val errorHandler =
        CoroutineExceptionHandler { _, exception ->
            handleError(exception)
        }

    private fun handleError(throwable: Throwable) {
        _isSaving.value = false
        // RefreshTokenException maps to the session-expired event. Every other exception maps to
        // the unexpected-error event.
        if (throwable is RefreshTokenException) {
            sessionExpiredEvent.value = true
        } else {
            unexpectedErrorEvent.value = true
        }
    }

    /**
     * Once cached, the cost is not fetched again even after onDrawSelected changes the draw count
     * or days. Any exception from the fetch clears the cache and shows the text without a cost.
     */
    private fun updateNumberOfGames(favouriteDetails: FavouriteDetailsModel) = viewModelScope.launch {
        try {
            betCostCache = betCostCache ?: getBetCostUseCase.getSingleDrawCost(
                LottoHelper.getCompanyId(),
                favouriteDetails
            )
            formatNumberOfGames(favouriteDetails, betCostCache)
        } catch (exception: Exception) {
            betCostCache = null
            formatNumberOfGames(favouriteDetails, null)
        }
    }

    private fun formatNumberOfGames(favouriteDetails: FavouriteDetailsModel, singleDrawCost: BigDecimal?) {
        // Set for Life uses the text that includes draws and labels the cost per week; other
        // favourites label it per draw. For example, games text X and formatted cost C give "X (C
        // per draw)".
        val formattedNumberOfGames = if (favouriteDetails.isSetForLife) {
            favouriteDetails.numberOfGamesWithDrawsText() ?: ""
        } else {
            favouriteDetails.numberOfGamesText() ?: ""
        }
        singleDrawCost?.let {
            val formattedCost = CurrencyUtil.formatCurrency(it)
            if (favouriteDetails.isSetForLife) {
                _numberOfGamesText.value = "$formattedNumberOfGames ($formattedCost per week)"
            } else {
                _numberOfGamesText.value = "$formattedNumberOfGames ($formattedCost per draw)"
            }
        } ?: run { _numberOfGamesText.value = formattedNumberOfGames }
    }

    // Numbers can be changed when at least one game was not auto-picked.
    private fun supportsChangingNumbers(
        favourite: FavouriteDetailsModel
    ): Boolean {
        // An autoPick of null counts as a manual pick. Only the first product's games are checked,
        // and an empty games list gives false.
        val manualPickGame = favourite.products.first().games.firstOrNull {
            it.autoPick == null || it.autoPick == false
        }
        return manualPickGame != null
    }

    fun trackEditFavourite() {
        favouriteDetails.value?.let {
            // Sends the current favName, which may already hold an unsaved edit from onNameChange.
            // Does nothing when the favourite has no value.
            AnalyticsUtil.trackEditFavourite(it.accountId, it.favName, it.itemNo, it.productId, it.favouriteType)
        }
    }

    fun trackDeleteFavourite() {
        favouriteDetails.value?.let {
            // Same fields as trackEditFavourite, and likewise does nothing when the favourite has
            // no value.
            AnalyticsUtil.trackDeleteFavourite(it.accountId, it.favName, it.itemNo, it.productId, it.favouriteType)
        }
    }

}

/*
 * Drives a screen for editing the numbers of a saved favourite lottery entry. Each time the
 * favourite details arrive, it loads the product's selection options, turns each saved game into a
 * Game, and publishes the games together with the options through gameConfig while isLoading is
 * toggled. Selection changes from the view set the next button's colour and mode. Auto-fill sends
 * the marked numbers and the loaded options to a use case, then emits the result or an error as a
 * one-shot event. Next writes the chosen balls back into the favourite and signals that editing is
 * done.
 */
package com.ixdaren.android.feature.favourites.favouriteChangeNumbers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixdaren.android.data.BallSelectionModel
import com.ixdaren.android.extension.changeNumbersHeader
import com.ixdaren.android.extension.isPowerHit
import com.ixdaren.android.extension.productTheme
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.map
import com.ixdaren.android.utility.toProductIdName
import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.Game
import com.ixdaren.api.model.LotteriesOptionsSelectionSet
import com.ixdaren.domain.autofill.AutoFillNumbersUseCase
import com.ixdaren.domain.autofill.model.AutoFillNumbersRequest
import com.ixdaren.domain.favourites.FavouritesUseCase
import com.ixdaren.domain.lotteryData.GetProductOptionsUseCase
import com.ixdaren.model.FavouriteDetailsModel
import com.syretra.android.R

import kotlinx.coroutines.launch

class FavouriteChangeNumbersNewViewModel(
    val favouriteDetails: LiveData<FavouriteDetailsModel>,
    private val favUseCase: FavouritesUseCase,
    private val autoFillNumbersUseCase: AutoFillNumbersUseCase,
    private val getProductOptionsUseCase: GetProductOptionsUseCase
) : ViewModel() {

    /**
     * NEXT means the selection is complete and valid, DISABLED means it is complete but invalid,
     * and AUTO_FILL means numbers are still missing.
     */
    enum class NextButtonState {
        DISABLED,
        NEXT,
        AUTO_FILL
    }

    /**
     * Holds the games built from the favourite, paired with the option sets keyed by string. It is
     * filled only after the options load, and onAutoFillClick needs its second part.
     */
    val gameConfig = MediatorLiveData<Pair<List<Game>, Map<String, LotteriesOptionsSelectionSet>>>()
    val nextButtonBackground = MutableLiveData<Int>()
    val nextButtonState = MutableLiveData<NextButtonState>(NextButtonState.NEXT)

    private val _isLoading = MutableLiveData<Boolean>(true)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * One-shot events the view consumes to clear either the current game or all games.
     */
    val clearSelectedGame = SingleLiveEvent<Boolean>()
    val clearAllGames = SingleLiveEvent<Boolean>()

    val autoFillNumbers = SingleLiveEvent<List<Model>>()
    val error = SingleLiveEvent<ResponseUtil.TheLottThrowable>()

    val onEditDoneEvent = SingleLiveEvent<Boolean>()

    val entryTypeDescription = favouriteDetails.map {
        it.changeNumbersHeader()
    }

    val productTintColor = favouriteDetails.map {
        it.productTheme().tintColor
    }

    init {
        // Runs for every new favourite value. If the options come back null, loading ends without
        // touching gameConfig, so any earlier config stays in place.
        gameConfig.addSource(favouriteDetails) {
            _isLoading.value = true
            viewModelScope.launch {

                val options = getProductOptionsUseCase.getSelectionOptions(it.productId)
                if (options == null) {
                    _isLoading.value = false
                    return@launch
                }
                // Only the first product is read. gameId is 1-based, so three saved games become
                // ids 1, 2 and 3. systemNumber is the count of selected numbers, so a game with 7
                // picks gets 7. A null autoPick or powerHit becomes false, and a null power ball
                // becomes 0.
                val games = it.products.first().run {
                    this.games.mapIndexed { index, favouriteGame ->
                        Game().apply {
                            productId = this@run.productId.toProductIdName()
                            autoPick = favouriteGame.autoPick ?: false
                            gameId = index + 1
                            systemNumber = favouriteGame.selected.size
                            selections = favouriteGame.selected
                            powerBallNumber = favouriteGame.powerBallNumber ?: 0
                            powerHit = favouriteGame.powerHit ?: false
                        }
                    }
                }

                // postValue queues the pair for the main thread rather than setting it at once.
                gameConfig.postValue(games to options)
                _isLoading.value = false
            }
        }
    }

    fun onNumberSelectionChanged(allNumbersSelected: Boolean, numberSelectionValid: Boolean) {
        if (allNumbersSelected) {
            nextButtonBackground.value = R.color.button_color
            if (numberSelectionValid) {
                nextButtonState.value = NextButtonState.NEXT
            } else {
                nextButtonState.value = NextButtonState.DISABLED
            }
        } else {
            // While numbers are missing, the button takes the product tint, falling back to the
            // default colour until the favourite has been mapped.
            nextButtonBackground.value = productTintColor.value ?: R.color.button_color
            nextButtonState.value = NextButtonState.AUTO_FILL
        }
    }

    fun onAutoFillClick(markedNumbers: List<Model>) {
        _isLoading.value = true
        viewModelScope.launch {

            // early returns if any of the values are null
            val fav = favouriteDetails.value ?: kotlin.run {
                _isLoading.value = false
                return@launch
            }

            val productConfig = gameConfig.value ?: kotlin.run {
                _isLoading.value = false
                return@launch
            }

            val autoFillNumbersRequest = AutoFillNumbersRequest(
                markedNumbers,
                productConfig.second,
                fav.isPowerBall,
                fav.isPowerHit()
            )

            val autoFillNumbers = autoFillNumbersUseCase.getAutoFillNumbers(autoFillNumbersRequest)
            // An error takes precedence. If the result has neither an error nor numbers, no event
            // fires and only loading ends.
            if (autoFillNumbers.error != null) {
                error.value = autoFillNumbers.error
            } else if (autoFillNumbers.markedNumbers != null) {
                this@FavouriteChangeNumbersNewViewModel.autoFillNumbers.value =
                    autoFillNumbers.markedNumbers
            }

            _isLoading.value = false
        }
    }

    fun onNextClick(ballSelections: List<BallSelectionModel>) {
        // Matches ballSelections to the first product's games by index, so the list needs at least
        // as many entries as there are games. The favourite's games are changed in place. For
        // power ball favourites, only the first special ball is stored.
        favouriteDetails.value?.apply {
            this.products.first().games.forEachIndexed { index, game ->
                ballSelections[index].apply {
                    game.selected = this.normalBalls
                    if (isPowerBall) {
                        game.powerBallNumber = this.specialBalls.first()
                    }
                }
            }
        }
        // Fires even when favouriteDetails has no value.
        onEditDoneEvent.value = true
    }

    fun onClearSelectedGameClick() {
        clearSelectedGame.value = true
    }

    fun onClearAllGamesClick() {
        clearAllGames.value = true
    }
}

/*
 * Backs the favourites list screen: it loads the user's valid favourites and can add them to the
 * shopping cart. refresh() fills favList, and onPlayAllClick() reads that list and compares its
 * size with the remaining cart capacity. It then raises an alert or calls addToCart, and the
 * dialog callbacks re-enter the flow with a count or a cart navigation. Each coroutine uses
 * errorHandler, so uncaught failures become sessionExpiredEvent or unexpectedErrorEvent.
 */
package com.ixdaren.android.feature.favourites.favouritesSummary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixdaren.android.data.shopping_cart.LocalCartItem
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.api.model.RefreshTokenException
import com.ixdaren.domain.cart.AddToCartUseCase
import com.ixdaren.domain.favourites.FavouritesUseCase
import com.ixdaren.model.FavouriteDetailsModel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class FavouriteListViewModel(
    private val favUseCase: FavouritesUseCase,
    private val addToCartUseCase: AddToCartUseCase
): ViewModel() {
    val emptyListEvent = SingleLiveEvent<Boolean>()
    val notLoggedInEvent = SingleLiveEvent<Boolean>()

    @Deprecated("showing boolean flag of error is useless at trouble shooting")
    val unexpectedErrorEvent = SingleLiveEvent<Boolean>()

    val sessionExpiredEvent = SingleLiveEvent<Boolean>()
    val hasIxdarenLottoFavourite = SingleLiveEvent<Boolean>()

    val showCartFullAlert = SingleLiveEvent<Boolean>()
    /**
     * Carries the remaining slot count computed in onPlayAllClick.
     */
    val showCartRemainingCapacityAlert = SingleLiveEvent<Int>()
    val showCartSuccess = SingleLiveEvent<Boolean>()
    val showAddToCartError = SingleLiveEvent<List<String>>()

    val goToCart = SingleLiveEvent<Boolean>()


    private val _favList = MutableLiveData<List<FavouriteDetailsModel>>()
    val favList : LiveData<List<FavouriteDetailsModel>> = _favList

    private val _fullscreenLoading = MutableLiveData<Boolean>()
    val isFullscreenLoading : LiveData<Boolean> = _fullscreenLoading

    private val _loading = MutableLiveData<Boolean>()
    val isLoading : LiveData<Boolean> = _loading

    /**
     * Catches exceptions thrown in this class's launches. A RefreshTokenException sets
     * sessionExpiredEvent, and every other exception sets unexpectedErrorEvent.
     */
    private val errorHandler: CoroutineExceptionHandler =
        object: AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                handleError(exception)
            }
        }

    /**
     * Holds the convertible items from the last addToCart, even when other favourites failed, so
     * that onPlayReadyCartItems can add just these after the error is shown.
     */
    private var readyCartItems: List<LocalCartItem> = listOf()

    private fun handleError(exception: Throwable){
        if(exception is RefreshTokenException){
            sessionExpiredEvent.value = true
        }else {
            unexpectedErrorEvent.value = true
        }

    }

    /**
     * Adds the first amount favourites in list order; for example, with 5 favourites and amount 3,
     * the first three go to the cart.
     */
    fun onCartCapacityAlertDialogConfirm(amount: Int) {
        favList.value?.let {
            val favs = it.subList(0, amount)
            addToCart(favs)
        }
    }

    fun onCartFullDialogConfirm() {
        goToCart.value = true
    }

    fun onPlayAllClick() {
        viewModelScope.launch (errorHandler) {
            // Returns quietly if the list has not been loaded yet.
            val favs = favList.value ?: return@launch

            val total = favs.size
            val capacityResult = addToCartUseCase.getRemainingCartCapacity()
            // A null capacity ends the attempt with no event.
            val remaining = capacityResult.first ?: return@launch
            // For example, remaining 0 shows the full alert; 5 favourites with 3 remaining shows
            // the capacity alert with 3; 2 favourites with 3 remaining adds both.
            if (remaining <= 0) {
                showCartFullAlert.value = true
            } else if (total > remaining) {
                showCartRemainingCapacityAlert.value = remaining
            } else {
                addToCart(favs)
            }
        }
    }

    private fun addToCart(favourites: List<FavouriteDetailsModel>) {
        // Set before launching so the overlay shows at once; the finally block clears it on every
        // exit, including errors and the early return.
        _fullscreenLoading.value = true
        viewModelScope.launch(errorHandler) {
            try {
            val cartItemModels = addToCartUseCase.prepareForCart(favourites)

            readyCartItems = cartItemModels.mapNotNull {
                it.cartItem
            }
            // Favourites that could not be turned into a cart item, one line each
            val errors = cartItemModels.filter {
                it.cartItem == null
            }.map {
                "\n- ${it.favourite.favName}"
            }
            // If any favourite failed to convert, nothing is added and the user sees the failed
            // names.
            if(errors.isNotEmpty()){
                _fullscreenLoading.value = false
                showAddToCartError.value = errors
                return@launch
            }
            addToCartUseCase.addToCart(readyCartItems)
            showCartSuccess.value = true
            } finally {
                _fullscreenLoading.value = false
            }
        }
    }

    /**
     * Adds whatever the last addToCart stored, or an empty list if nothing was prepared yet.
     */
    fun onPlayReadyCartItems() {
        viewModelScope.launch (errorHandler) {
            addToCartUseCase.addToCart(readyCartItems)
            showCartSuccess.value = true
        }
    }

    fun refresh() {
        // The login check runs synchronously. When logged out, loading is never started.
        if(favUseCase.isLoggedIn()) {
            startLoading()
            viewModelScope.launch(errorHandler) {
                try {
                    queryFavouriteSummariesRoutine()
                } finally {
                    finishLoading()
                }
                }
        }else{
            notLoggedInEvent.value = true
        }
    }


    private suspend fun queryFavouriteSummariesRoutine(){
        val list = favUseCase.getValidFavouritesSummary()
        // An empty result leaves favList unchanged, so any previously shown list remains.
        if(list.isEmpty()){
            emptyListEvent.value = true
        }else{
            onReceiveFavouriteSummaryList(list)
        }

    }

    private fun onReceiveFavouriteSummaryList(list: List<FavouriteDetailsModel>){
        _favList.value = list
        checkSatLottoNotification()
        finishLoading()
    }

    private fun checkSatLottoNotification(){
        hasIxdarenLottoFavourite.value = favUseCase.shouldShowSatLottoMessage()
    }

    fun satLottoName(): String {
        return favUseCase.satLottoName()
    }

    private fun startLoading(){
        _loading.value = true
    }

    private fun finishLoading(){
        _loading.value = false
    }


}

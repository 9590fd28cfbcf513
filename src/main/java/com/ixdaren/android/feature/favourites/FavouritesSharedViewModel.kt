/*
 * Holds state shared by the favourites screens: the selected id, the loaded details and an
 * editable copy, derived text, and navigation events. A selection sets the id, and refreshDetails
 * then loads the details for it. editFavourite clones those details for editing. linkCard links a
 * membership card and, on success, asks the screens to go back to the list. Busy and idle
 * transitions bracket both asynchronous operations.
 */
package com.ixdaren.android.feature.favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.extension.drawsFavDetails
import com.ixdaren.android.extension.entryTypeFavDetails
import com.ixdaren.android.services.membership.LocalMembershipCardService
import com.ixdaren.android.utility.CurrencyUtil
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.map
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.response.LinkLotteriesCardResponse
import com.ixdaren.domain.favourites.FavouritesUseCase
import com.ixdaren.model.FavouriteDetailsModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import com.ixdaren.android.viewmodels.account.IdleViewModel

class FavouritesSharedViewModel (
	private val favUseCase: FavouritesUseCase,
	private val sharedPref : SharedPreferenceWrapper)
	: IdleViewModel()
	, SelectedFavourite {

	var linkingMembershipCardPending: Boolean = false

	private val _favDetails : MutableLiveData<FavouriteDetailsModel> = MutableLiveData()
	val favDetails : LiveData<FavouriteDetailsModel>
		get() = _favDetails

	val apiResponseError: SingleLiveEvent<TheLottThrowable> = SingleLiveEvent()

	private val _editedFavDetails : MutableLiveData<FavouriteDetailsModel> = MutableLiveData()
	val editedFavDetails : LiveData<FavouriteDetailsModel>
		get() = _editedFavDetails

	private val _entryType : MutableLiveData<String> = MutableLiveData()
	val entryType : LiveData<String>
		get() = _entryType

	private val _draws : MutableLiveData<String> = MutableLiveData()
	val draws : LiveData<String>
		get() = _draws

	/**
	 * Formatted price of the current details. It is an empty string when there are no details or
	 * no price.
	 */
	val cost = _favDetails.map { fav -> fav?.price?.let { CurrencyUtil.formatCurrency(it) } ?: "" }

	/**
	 * Starts empty, and refreshDetails turns a blank or non-numeric value into id 0.
	 */
	private val selectedFavouriteId = MutableLiveData("")

	val navigateToListEvent = SingleLiveEvent<Boolean>()
	val navigateToEditEvent = SingleLiveEvent<Boolean>()
	val editDoneEvent = SingleLiveEvent<Boolean>()

	override fun onItemSelected(favId: Int) {
		selectedFavouriteId.value = favId.toString()
	}

	internal fun rewindToFavouriteList(){
		navigateToListEvent.postValue(true)
	}

	fun editFavourite() {
		// The edit copy is set and the edit event fired only when details exist and the clone call
		// returns non-null. Otherwise the call does nothing.
		_favDetails.value?.let { fav ->
			JavaUtil.cloneSerializable(fav, FavouriteDetailsModel::class.java)?.let { copy ->
				_editedFavDetails.value = copy
				navigateToEditEvent.value = true
			}
		}
	}

	fun editDone(){
		editDoneEvent.value = true
	}

	fun refreshDetails(){
		transitionToBusy()
		viewModelScope.launch {
			// For example, the id "42" requests favourite 42, while the initial "" requests 0. A
			// null result leaves all three values unchanged but still returns the model to idle.
			favUseCase.getFavouriteDetails(selectedFavouriteId.value?.toIntOrNull() ?: 0)?.let { details ->
				_favDetails.value = details
				_entryType.value = details.entryTypeFavDetails()
				_draws.value = details.drawsFavDetails()
			}
			transitionToIdle()
		}
	}

	fun linkCard(manualInput: String) {
		// Both callbacks end the same way, so the pending flag is cleared and the model returns to
		// idle whether linking succeeds or fails.
		val linkLotteryCardSubscriber = object : ResponseSubscriber<LinkLotteriesCardResponse>{
			override fun onError(theLottThrowable: TheLottThrowable) {
				onReceiveLinkCardError(theLottThrowable)
				transitionToIdle()
				revokeLinkCardPending()
			}

			override fun onSuccess(linkLotteriesCardResponse: LinkLotteriesCardResponse?) {
				onReceiveLinkCardResponse(linkLotteriesCardResponse)
				transitionToIdle()
				revokeLinkCardPending()
			}
		}

		transitionToBusy()
		LocalMembershipCardService.getInstance(sharedPref).setFavouriteUseCase(KoinJavaComponent.get(FavouritesUseCase::class.java)).linkMembershipCard(
			manualInput, linkLotteryCardSubscriber
		)
	}

	private fun revokeLinkCardPending() {
		linkingMembershipCardPending = false
	}

	private fun onReceiveLinkCardError(throwable: TheLottThrowable) {
		apiResponseError.postValue(throwable)
	}

	private fun onReceiveLinkCardResponse(linkLotteriesCardResponse: LinkLotteriesCardResponse?) {
		// A successful call with a null response reports no error and does not navigate.
		linkLotteriesCardResponse?.let { rewindToFavouriteList() }
	}
}

/*
 * Extends the PayPal view model with adding a credit card. The view binds the card fields and
 * their error texts as LiveData, then calls addNewCreditCard with its own callback. The result
 * should end in addCardSuccess or addCardError, and both of these end the loading state. Success
 * publishes true and clears errorMessage. An error publishes false, the throwable and a formatted
 * message. SDK errors from the inherited listener take the failed-add path.
 */
package com.ixdaren.android.viewmodels.account.creditcard

import androidx.lifecycle.MutableLiveData

import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.account.CreditCardUseCase
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.viewmodels.account.PayPalViewModel
import com.ixdaren.api.ResponseUtil.TheLottThrowable

/**
 * Exposes the data to be used in the View.
 */
class AddCreditCardViewModel(accountUseCase: AccountUserCase,
                             private val creditCardUseCase: CreditCardUseCase) : PayPalViewModel(accountUseCase) {

    val addCardSuccess = SingleLiveEvent<Boolean>()

    /**
     * Each field and its error start as empty strings, not null.
     */
    val creditCardNumber = MutableLiveData("")
    val creditCardNumberError = MutableLiveData("")
    val creditCardMonth = MutableLiveData("")
    val creditCardMonthError = MutableLiveData("")
    val creditCardYear = MutableLiveData("")
    val creditCardYearError = MutableLiveData("")
    val creditCardCvv = MutableLiveData("")
    val creditCardCvvError = MutableLiveData("")

    var errorMessage = SingleLiveEvent<CharSequence>()

    init {

        // A plain MutableLiveData starts with no value, so this gives observers a definite false
        // from the start.
        isLoading.value = false
    }


    fun addCardSuccess(creditCardId: Int) {
        transitionToIdle()
        addCardSuccess.value = true
        errorMessage.postValue("")
    }

    /**
     * addCardSuccess is set with setValue and must run on the main thread; the two posted values
     * reach observers on a later main-loop pass.
     */
    fun addCardError(error: TheLottThrowable) {
        transitionToIdle()
        generalLottError.postValue(error)
        addCardSuccess.value = false

        errorMessage.postValue(I18nHelper.formatStr("success::Oops!::%s", error.toDisplayableString()))
    }

    // A card the gateway refuses is shown as a failed add.
    override fun onSDKError(error: Exception?) = addCardError(TheLottThrowable(error?.message))


    /**
     * Only sets busy here; isLoading stays true until the caller's callback leads to
     * addCardSuccess, addCardError or some other idle transition.
     */
    fun addNewCreditCard(callback: CreditCardUseCase.IAddCreditCard, nonce: String, deviceData: String?, nominateAutoPlay: Boolean) {
        transitionToBusy()
        creditCardUseCase.addNewCreditCard(callback, nonce, deviceData, nominateAutoPlay)
    }
}

/*
 * Holds the expiry month, year and CVV fields for updating a saved credit card, each paired with
 * an error field, and sends the update through the credit card use case. updateCreditCard marks
 * the model busy; the callback's success or failure returns it to idle, fires updateCardSuccess,
 * records an analytics event that includes the autoPlay flag, and sets or clears errorMessage.
 * Exceptions from the payment SDK use the same failure path as use-case errors.
 */
package com.ixdaren.android.viewmodels.account.creditcard

import androidx.lifecycle.MutableLiveData
import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardUpdate
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.account.CreditCardUseCase
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.viewmodels.account.PayPalViewModel
import com.ixdaren.api.ResponseUtil

class UpdateCreditCardViewModel(accountUseCase: AccountUserCase, private val creditCardUseCase: CreditCardUseCase) :
        PayPalViewModel(accountUseCase) {

    val updateCardSuccess = SingleLiveEvent<Boolean>()

    /**
     * Only read when analytics are sent, so callers should set it before calling updateCreditCard.
     */
    var autoPlay = false

    val creditCardMonth = MutableLiveData<String>()
    val creditCardMonthError = MutableLiveData<String>()
    val creditCardYear = MutableLiveData<String>()
    val creditCardYearError = MutableLiveData<String>()
    val creditCardCvv = MutableLiveData<String>()
    val creditCardCvvError = MutableLiveData<String>()
    var errorMessage: SingleLiveEvent<CharSequence> = SingleLiveEvent()

    /**
     * Empty strings give observers a non-null starting value for every field and error, and
     * loading starts off false.
     */
    init {
        creditCardMonth.value = ""
        creditCardMonthError.value = ""

        creditCardYear.value = ""
        creditCardYearError.value = ""

        creditCardCvv.value = ""
        creditCardCvvError.value = ""

        isLoading.value = false
    }

    private fun updateCardSuccess() {
        transitionToIdle()
        updateCardSuccess.value = true
        // Success is tracked with an empty error string.
        trackActionUpdate(true, autoPlay, "")
        errorMessage.postValue("")
    }

    private fun updateCardError(error: ResponseUtil.TheLottThrowable) {
        transitionToIdle()
        generalLottError.postValue(error)
        updateCardSuccess.value = false
        trackActionUpdate(false, autoPlay, error.toDisplayableString())
        errorMessage.postValue(I18nHelper.formatStr("success::Oops!::%s", error.toDisplayableString()))
    }

    // A new expiry or CVV the gateway refuses is shown as a failed update.
    override fun onSDKError(error: Exception?) = updateCardError(ResponseUtil.TheLottThrowable(error?.message))

    /**
     * The nonce and deviceData are passed to the use case as given, together with the card id.
     */
    fun updateCreditCard(nonce: String, deviceData: String?, creditCardId: Int) {
        transitionToBusy()
        creditCardUseCase.updateCreditCard(object : CreditCardUseCase.IUpdateCreditCard {
            override fun onSuccess() { updateCardSuccess() }

            override fun onError(error: ResponseUtil.TheLottThrowable) { updateCardError(error) }
        }, nonce, deviceData, creditCardId)
    }

    /**
     * Builds one AnalyticCardUpdate per outcome and sends it at once; errorString is empty on
     * success.
     */
    private fun trackActionUpdate(isSuccess: Boolean, autoPlay: Boolean, errorString: String) {
        val analytic = AnalyticCardUpdate(isSuccess, errorString, autoPlay)
        analytic.sendAnalytics()
    }
}

/*
 * Drives the screen that lists a user's saved credit cards, removes a card and fetches the
 * auto-play deposit method, publishing each outcome through LiveData for the view. Each public
 * request first calls transitionToBusy, then hands the use case an anonymous callback whose
 * onSuccess or onError returns the model to idle and writes the matching field. Failures from all
 * three requests go through onReceiveError, so they reach generalLottError as well as any
 * request-specific field.
 */
package com.ixdaren.android.viewmodels.account.creditcard

import androidx.lifecycle.MutableLiveData
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.account.CreditCardUseCase
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.viewmodels.account.PayPalViewModel
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse

class ManageCreditCardViewModel(accountUseCase: AccountUserCase, private val creditCardUseCase: CreditCardUseCase) :
        PayPalViewModel(accountUseCase) {

    /**
     * Written with setValue, which LiveData allows only on the main thread, so this relies on the
     * success callback arriving there.
     */
    val creditCardList = MutableLiveData<List<RegisteredCreditCardDetails>>()

    /**
     * True after a removal succeeds and false after it fails; as a single event it reaches an
     * observer once rather than replaying on re-subscribe.
     */
    val removeCardSuccess = SingleLiveEvent<Boolean>()

    val autoPlayDepositMethod = MutableLiveData<AutoPlayDepositApiResponse>()

    /**
     * Holds an empty string when there is no error: it is cleared before each removal and after a
     * successful one, and set to formatted text only when removal fails.
     */
    var errorMessage: SingleLiveEvent<CharSequence> = SingleLiveEvent()

    private fun onReceiveCreditCardsList(list: List<RegisteredCreditCardDetails>) {
        transitionToIdle()
        creditCardList.setValue(list)
    }

    /**
     * Public and shared by the list, removal and deposit-method failures, so any change here
     * affects all three flows.
     */
    fun onReceiveError(theLottThrowable: ResponseUtil.TheLottThrowable) {
        transitionToIdle()
        generalLottError.postValue(theLottThrowable)
    }

    private fun removeCardSuccess() {
        removeCardSuccess.value = true
        errorMessage.postValue("")
    }

    private fun removeCardError(error: ResponseUtil.TheLottThrowable) {
        onReceiveError(error)
        removeCardSuccess.value = false
        // The error's displayable text is substituted for the %s in the formatted string.
        errorMessage.postValue(I18nHelper.formatStr("success::Something went wrong.::%s", error.toDisplayableString()))
    }

    private fun onReceiveAutoPlayDepositMethod(cardDetails: AutoPlayDepositApiResponse) {
        transitionToIdle()
        autoPlayDepositMethod.value = cardDetails
    }

    private fun onAutoPlayDepositMethodError(error: ResponseUtil.TheLottThrowable) {
        onReceiveError(error)
        // Setting null replaces any earlier deposit method, so observers see the failure rather
        // than stale data.
        autoPlayDepositMethod.value = null
    }

    fun getAutoPlayDepositMethod() {
        transitionToBusy()
        creditCardUseCase.getAutoPlayDepositMethod(
                object : CreditCardUseCase.IAutoPlayDepositMethod {
                    override fun onSuccess(cardDetails: AutoPlayDepositApiResponse) {
                        onReceiveAutoPlayDepositMethod(cardDetails)
                    }

                    override fun onError(error: ResponseUtil.TheLottThrowable) {
                        onAutoPlayDepositMethodError(error)
                    }
                })
    }

    fun queryCardList() {
        transitionToBusy()
        creditCardUseCase.getCreditCardList(object : CreditCardUseCase.IGetCreditCardList {
            override fun onSuccess(cards: List<RegisteredCreditCardDetails>) {
                onReceiveCreditCardsList(cards)
            }

            override fun onError(error: ResponseUtil.TheLottThrowable) {
                onReceiveError(error)
            }
        })
    }

    fun removeCreditCard(creditCardId: Int) {
        val callback = object : CreditCardUseCase.IRemoveCreditCard {
            override fun onSuccess() {
                transitionToIdle()
                removeCardSuccess()
            }

            override fun onError(error: ResponseUtil.TheLottThrowable) {
                transitionToIdle()
                removeCardError(error)
            }
        }

        // Clears the previous message before the new request, so an old failure is not shown while
        // this one runs.
        errorMessage.postValue("")
        transitionToBusy()
        creditCardUseCase.removeCreditCard(callback, creditCardId)
    }

}

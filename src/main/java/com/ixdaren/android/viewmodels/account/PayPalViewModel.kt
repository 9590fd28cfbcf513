/*
 * Keeps a screen's PayPal and Braintree account state as LiveData and runs the account requests
 * through AccountUserCase. Each request first sets isLoading to true. Its callback then sets it
 * back to false and writes either the result or the error into generalLottError. Adding an account
 * turns a Braintree nonce into PaypalSessionDetails, sends it, and on success reloads the account
 * so that isPayPalConnected and payPalUserDetails follow the server. As the IPayPalSDKListener,
 * the class also maps SDK events (nonce, device data, cancel, errors) onto these same observable
 * fields.
 */
package com.ixdaren.android.viewmodels.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.braintreepayments.api.models.PaymentMethodNonce
import com.ixdaren.android.managers.IPayPalSDKListener
import com.ixdaren.android.usercase.IApiResponseCallback
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.model.request.PaypalSessionDetails
import com.ixdaren.api.model.response.Paypal

/**
 * Exposes the data to be used in the View.
 */
open class PayPalViewModel(private val accountUseCase: AccountUserCase)
    : ViewModel(), IPayPalSDKListener {
    /**
     * True while a request is in flight; every success and error path below clears it through
     * transitionToIdle.
     */
    val isLoading = MutableLiveData<Boolean>()
    val generalLottError = MutableLiveData<TheLottThrowable>()
    /**
     * Starts false and stays false until getPayPalAccount returns an account.
     */
    val isPayPalConnected = MutableLiveData(false)
    val payPalUserDetails = SingleLiveEvent<Paypal>()
    val clientToken = SingleLiveEvent<String>()
    val paymentNonce = SingleLiveEvent<PaymentMethodNonce>()
    val deviceData = SingleLiveEvent<String>()

    val userCancelledBrainTreeAgreement = SingleLiveEvent<Boolean>()

    /**
     * Lateinit, so any read before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mNavigator: ViewModelNavigator

    /**
     * Loads the linked account; the result goes to onReceiveGetPayPalAccount and any error goes to
     * onReceiveError.
     */
    fun getPayPalAccount() {
        transitionToBusy()
        val callback = object : AccountUserCase.IPayPalAccountCallback {
            override fun onError(error: TheLottThrowable) {
                onReceiveError(error)
            }

            override fun onSuccess(payPal: Paypal?) {
                onReceiveGetPayPalAccount(payPal)
            }
        }

        accountUseCase.getPayPalAccount(callback)
    }

    /**
     * A null account means disconnected: null gives isPayPalConnected false and payPalUserDetails
     * null, while any account gives true and its details.
     */
    fun onReceiveGetPayPalAccount(payPal: Paypal?) {
        transitionToIdle()
        isPayPalConnected.value = payPal != null
        payPalUserDetails.value = payPal
    }

    /**
     * The token is published with setValue, so this callback has to be delivered on the main
     * thread.
     */
    fun getBrainTreeClientToken() {
        transitionToBusy()
        val callback = object : AccountUserCase.IGetBrainTreeClientTokenCallback {

            override fun onError(error: TheLottThrowable) {
                onReceiveError(error)
            }

            override fun onSuccess(token: String) {
                transitionToIdle()
                this@PayPalViewModel.clientToken.value = token
            }
        }

        accountUseCase.getBrainTreeClientToken(callback)
    }

    fun queryBrainTreeClientTokenBySession() {
        transitionToBusy()
        val callback = object : AccountUserCase.IGetBrainTreeClientTokenCallback {

            override fun onError(error: TheLottThrowable) {
                onReceiveError(error)
            }

            override fun onSuccess(newClientToken: String) {
                transitionToIdle()
                // postValue can be called from any thread and hands the value to observers on the
                // main thread; a second post before dispatch replaces the first.
                clientToken.postValue(newClientToken)
            }
        }
        accountUseCase.getBrainTreeClientTokenBySession(callback)

    }

    /**
     * Leaves isLoading and every LiveData untouched, so the caller's callback alone receives the
     * token or the error.
     */
    fun queryBrainTreeClientTokenBySessionAsync(callback: AccountUserCase.IGetBrainTreeClientTokenCallback) {
        accountUseCase.getBrainTreeClientTokenBySession(callback)
    }

    /**
     * On success the account is reloaded through getPayPalAccount, so isLoading goes false, then
     * true, then false again before the new state shows.
     */
    private fun addAccount(payPalSessionDetails: PaypalSessionDetails, nominateAutoPlay: Boolean) = run {
        transitionToBusy()
        val callback = object : IApiResponseCallback {
            override fun onError(error: TheLottThrowable) {
                onReceiveError(error)
            }

            override fun onSuccess() {
                transitionToIdle()
                getPayPalAccount()
            }
        }
        accountUseCase.addPayPalAccount(
            payPalSessionDetails,
            nominateAutoPlay,
            callback
        )
    }


    /**
     * Same as adding with nominateAutoPlay false.
     */
    fun addPayPalAccount(paymentMethodNonce: PaymentMethodNonce) {
        addAndNominatePayPalAccount(paymentMethodNonce, false)
    }

    fun addAndNominatePayPalAccount(paymentMethodNonce: PaymentMethodNonce, nominateAutoPlay: Boolean) {
        addAccount(getPayPalSessionDetails(paymentMethodNonce), nominateAutoPlay)
    }

    /**
     * Pairs the nonce string with a JSON form of the whole nonce object built by JavaUtil.toJSON.
     */
    fun getPayPalSessionDetails(paymentMethodNonce: PaymentMethodNonce) = PaypalSessionDetails(
            paymentMethodNonce.nonce, getTokenizedPaymentPayloadJson(paymentMethodNonce))

    private fun getTokenizedPaymentPayloadJson(paymentMethodNonce: PaymentMethodNonce): String =
            JavaUtil.toJSON(paymentMethodNonce)

    /**
     * On success, local state is cleared directly instead of being fetched again from the server.
     */
    fun removeAccount() = run {
        transitionToBusy()
        val callback = object : IApiResponseCallback {
            override fun onError(error: TheLottThrowable) {
                onReceiveError(error)
            }

            override fun onSuccess() {
                transitionToIdle()
                isPayPalConnected.value = false
                payPalUserDetails.value = null
            }
        }

        accountUseCase.removePayPalAccount(callback)
    }


    fun transitionToBusy() {
        isLoading.value = true
    }

    fun transitionToIdle() {
        isLoading.value = false
    }

    /**
     * The shared error path for every request callback in this class.
     */
    private fun onReceiveError(error: TheLottThrowable) {
        transitionToIdle()
        generalLottError.value = error
    }

    /**
     * Wraps the exception's message so that SDK failures reach observers through the same
     * generalLottError as request failures.
     */
    override fun onError(error: Exception) {
        transitionToIdle()
        generalLottError.value = TheLottThrowable(error.message)
    }

    override fun userCancelled() {
        transitionToIdle()
        userCancelledBrainTreeAgreement.value = true
    }

    /**
     * The error may be null, in which case the throwable is built with a null message.
     */
    override fun onSDKError(error: java.lang.Exception?) {
        transitionToIdle()
        generalLottError.value = TheLottThrowable(error?.message)
    }

    override fun onPaymentNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        transitionToIdle()
        paymentNonce.value = paymentMethodNonce
    }

    /**
     * Device data does not touch isLoading.
     */
    override fun onReceiveDeviceData(deviceData: String) {
        this.deviceData.value = deviceData
    }

    interface ViewModelNavigator {
        fun goToConnectPayPal()
        fun goToDisconnectPayPal()
    }
}

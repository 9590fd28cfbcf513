package com.ixdaren.android.managers

import android.util.Log

import androidx.fragment.app.Fragment

import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Card
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.BraintreeResponseListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.CardBuilder
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PaymentMethodNonce

abstract class AbstractBrainTreeFragmentUtil(private val fragment: Fragment, private val payPalSDKListener: IPayPalSDKListener?) :
        PaymentMethodNonceCreatedListener, BraintreeErrorListener,  BraintreeCancelListener,
        BraintreeResponseListener<String> {

    private var brainTreeFragment: BraintreeFragment? = null


    /**
     * Swaps the Braintree fragment and adds this object as its listener, so errors reach onError;
     * a tokenize method's callback then takes the nonce in its place. onBrainTreeAdded is not called.
     */
    fun applyClientTokenSync(newClientToken: String) {
        this.brainTreeFragment = BraintreeFragment.newInstance(this.fragment, newClientToken)
        this.brainTreeFragment?.addListener(this)
    }

    /**
     * If newInstance throws, brainTreeFragment keeps its earlier value and the failure goes to
     * onError, not onSDKError.
     */
    fun initBrainTree(clientToken: String) {
        try {
            brainTreeFragment = BraintreeFragment.newInstance(fragment, clientToken)
            Log.i(this.fragment.javaClass.simpleName, "mBraintreeFragment is ready to use!!")
            // Registered before onBrainTreeAdded so requests a subclass makes there already report
            // back to this object.
            this.brainTreeFragment?.addListener(this)
            onBrainTreeAdded()
        } catch (e: InvalidArgumentException) {
            Log.e(this.fragment.javaClass.simpleName, "here was an issue with brainTree initializing")
            payPalSDKListener?.onError(e)
        }
    }

    abstract fun onBrainTreeAdded()
    fun requestBillingAgreement() {
        val request = PayPalRequest()
                .billingAgreementDescription("Save your PayPal account for future purchases on the Lott Website and App.")
                .displayName("The Lott Website and App")

        // Expects brainTreeFragment set by initBrainTree or applyClientTokenSync; the outcome
        // arrives through the listener methods below.
        PayPal.requestBillingAgreement(this.brainTreeFragment, request)
    }

    fun requestDeviceData() {
        // The result comes back through onResponse, which forwards it to onReceiveDeviceData.
        DataCollector.collectDeviceData(this.brainTreeFragment, this)
    }

    /**
     * Device data goes straight to callback rather than through onResponse.
     */
    open fun requestDeviceDataAsync(callback: BraintreeResponseListener<String>) {
        DataCollector.collectDeviceData(this.brainTreeFragment, callback)
    }

    /**
     * Removes only this object; callbacks added by the tokenize methods are not removed here.
     */
    fun removeSDKListener() {
        brainTreeFragment?.removeListener(this)
    }

    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        payPalSDKListener?.onPaymentNonceCreated(paymentMethodNonce)
    }

    override fun onError(error: Exception?) {
        Log.e(this.fragment.javaClass.simpleName, "BrainTree error received:${error?.message}")
        payPalSDKListener?.onSDKError(error)
    }

    /**
     * Logged at error level, but reported to the listener as a cancellation, not an error.
     */
    override fun onCancel(requestCode: Int) {
        Log.e(this.fragment.javaClass.simpleName, "User cancelled:$requestCode")
        payPalSDKListener?.userCancelled()
    }


    override fun onResponse(deviceData: String) {
        //Device data received
        payPalSDKListener?.onReceiveDeviceData(deviceData)
    }


    /**
     * Tokenizes the given card details; the nonce is delivered to [callback].
     */
    open fun tokenizeCreditCardAsync(callback: PaymentMethodNonceCreatedListener, cardNum: String, expiryMon: String,
                                     expiryYear: String, cardCvv: String) {
        //Nothing to do until BrainTree has been initialised

        if (this.brainTreeFragment == null) return

        //Build the creditcard builder based on user input
        val builder = CardBuilder()
                .cardNumber(cardNum)
                .expirationMonth(expiryMon)
                .expirationYear(expiryYear)
                .cvv(cardCvv)

        // Registered before Card.tokenize so the created nonce can reach callback.
        this.brainTreeFragment?.addListener(callback)

        //Tokenize the card
        Card.tokenize(this.brainTreeFragment, builder)
    }

    /**
     * Tokenizes the given CVV; the nonce is delivered to [callback].
     */
    open fun tokenizeCvvAsync(callback: PaymentMethodNonceCreatedListener, cardCvv: String) {
        //Nothing to do until BrainTree has been initialised
        if (this.brainTreeFragment == null) return

        //Build the creditcard builder based on user input
        val builder = CardBuilder()
                .cvv(cardCvv)

        this.brainTreeFragment?.addListener(callback)

        //Tokenize the card
        Card.tokenize(this.brainTreeFragment, builder)
    }

    open fun tokenizeExpiryAndCvvAsync(callback: PaymentMethodNonceCreatedListener, expiryMon: String, expiryYear: String,
                                       cardCvv: String) {
        //Nothing to do until BrainTree has been initialised
        if (this.brainTreeFragment == null) return

        //Build the creditcard builder based on user input
        val builder = CardBuilder()
                .expirationMonth(expiryMon)
                .expirationYear(expiryYear)
                .cvv(cardCvv)

        this.brainTreeFragment?.addListener(callback)

        //Tokenize the card
        Card.tokenize(this.brainTreeFragment, builder)
    }

}

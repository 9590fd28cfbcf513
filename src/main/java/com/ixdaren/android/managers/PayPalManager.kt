/*
 * Adapter around a Braintree fragment that turns SDK callbacks into calls on an optional
 * PayPalSDKListener. initBrainTree must run first with a client token. On success it registers
 * this object for all four SDK listener interfaces and calls the subclass hook onBrainTreeAdded.
 * The billing agreement and device data requests then use that fragment, and their results come
 * back through the overridden callbacks.
 */
package com.ixdaren.android.managers

import android.util.Log

import androidx.fragment.app.Fragment

import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.BraintreeResponseListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PaymentMethodNonce

abstract class PayPalManager: PaymentMethodNonceCreatedListener, BraintreeErrorListener, BraintreeCancelListener, BraintreeResponseListener<String> {
    private val fragment: Fragment
    private val payPalSDKListener: PayPalSDKListener?

    private var mBraintreeFragment: BraintreeFragment? = null

    constructor(fragment: Fragment, payPalSDKListener: PayPalSDKListener?) {
        this.fragment = fragment
        this.payPalSDKListener = payPalSDKListener
    }

    /**
     * If newInstance throws, mBraintreeFragment keeps its previous value, the listener's onError
     * gets the exception, and onBrainTreeAdded is not called.
     */
    fun initBrainTree(clientToken: String) {
        try {
            mBraintreeFragment = BraintreeFragment.newInstance(fragment, clientToken)
            Log.i(fragment::class.java.simpleName, "mBraintreeFragment is ready to use!!")
            mBraintreeFragment?.addListener(this)
            this.onBrainTreeAdded()
        }
        catch (e: InvalidArgumentException) {
            Log.e(fragment::class.java.simpleName,"here was an issue with brainTree initializing")
            payPalSDKListener?.onError(e)
        }
    }

    /**
     * Depends on a prior successful initBrainTree. The outcome arrives through
     * onPaymentMethodNonceCreated, onCancel or onError.
     */
    fun requestBillingAgreement(){
        val request = PayPalRequest()
                .billingAgreementDescription("Save your PayPal account for future purchases on the Sample Draws Website and App.")
                .displayName("Sample Draws Website and App")
        PayPal.requestBillingAgreement(mBraintreeFragment, request)
    }

    /**
     * The collected string arrives through onResponse and is forwarded as receivedDeviceData.
     */
    fun requestDeviceData(){
        DataCollector.collectDeviceData(mBraintreeFragment, this)
    }

    /**
     * Stops this object from receiving further SDK callbacks. Nothing happens if initialization
     * never succeeded.
     */
    fun removeSDKListener(){
        mBraintreeFragment?.removeListener(this)
    }

    abstract fun onBrainTreeAdded()

    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        payPalSDKListener?.onPaymentNonceCreated(paymentMethodNonce)
    }

    /**
     * Runtime SDK errors go to onSDKError, while initialization failures go to the listener's
     * onError.
     */
    override fun onError(error: Exception?) {
        Log.e(fragment::class.java.simpleName, "BrainTree error received:" + (error?.message) )
        payPalSDKListener?.onSDKError(error)
    }

    override fun onCancel(requestCode: Int) {
        Log.e(fragment::class.java.simpleName, "User cancelled:" + requestCode );
        payPalSDKListener?.userCancelled()
    }


    override fun onResponse(deviceData: String) {
        payPalSDKListener?.receivedDeviceData(deviceData)
    }

    /**
     * receivedDeviceData has an empty default, so implementers that never request device data need
     * not override it.
     */
    interface PayPalSDKListener {
        fun onError(error: Exception?)

        fun onPaymentNonceCreated(paymentMethodNonce: PaymentMethodNonce)

        fun onSDKError(error: Exception?)

        fun receivedDeviceData(deviceData: String) { }

        fun userCancelled()
    }
}

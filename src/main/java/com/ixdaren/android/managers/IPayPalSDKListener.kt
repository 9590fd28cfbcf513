/*
 * Callbacks for Braintree payment outcomes, errors, cancellation and device data; only
 * onReceiveDeviceData has a default empty body.
 */
package com.ixdaren.android.managers

import com.braintreepayments.api.models.PaymentMethodNonce

interface IPayPalSDKListener {
    fun onPaymentNonceCreated(paymentMethodNonce: PaymentMethodNonce)
    fun onError(error: Exception)
    fun userCancelled()
    fun onReceiveDeviceData(deviceData: String) {}
    fun onSDKError(error: Exception?)
}

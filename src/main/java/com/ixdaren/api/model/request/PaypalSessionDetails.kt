/*
 * Pair of strings, a payment nonce and a tokenize payload JSON string, nested in PayPal requests.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaypalSessionDetails(
        @Expose @SerializedName("PaymentNonce") val paymentNonce: String,
        @Expose @SerializedName("TokenizePaymentPayloadJson") val tokenizePaymentPayloadJson: String
)

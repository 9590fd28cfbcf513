/*
 * Auto-play deposit settings from the server: a payment method name plus optional credit card or
 * Paypal details, each null when absent.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.SubscriptionCreditCardDetails

class AutoPlayDepositApiResponse(
        @Expose @SerializedName("PaymentMethod") val paymentMethod: String,
        @Expose @SerializedName("CreditCard") val creditCard: SubscriptionCreditCardDetails?,
        @Expose @SerializedName("Paypal") val paypal: Paypal?
) : APIResponse() {
}

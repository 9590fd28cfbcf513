/*
 * Request body carrying a PaymentSession and the integer id of the card to update, extending
 * LoggedInRequest so its fields are serialized too.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.PaymentSession

class BraintreeUpdateCreditCardRequest(
        @Expose @SerializedName("PaymentSession") val paymentSession: PaymentSession,
        @Expose @SerializedName("CreditCardId") val creditCardId: Int
) : com.ixdaren.api.model.request.LoggedInRequest() {

}

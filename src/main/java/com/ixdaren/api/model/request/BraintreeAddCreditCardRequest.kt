/*
 * Request body carrying a PaymentSession and a NominateAutoPlay flag; it also extends
 * LoggedInRequest, whose declared fields Gson serializes alongside these.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.PaymentSession

class BraintreeAddCreditCardRequest(
        @Expose @SerializedName("PaymentSession") val paymentSession: PaymentSession,
        @Expose @SerializedName("NominateAutoPlay") val nominateAutoPlay: Boolean
) : com.ixdaren.api.model.request.LoggedInRequest() {
}

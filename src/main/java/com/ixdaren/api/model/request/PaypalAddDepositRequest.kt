/*
 * Request body that combines a customer session, PayPal session details, deposit details and a
 * NominateAutoPlay flag. The PayPal details travel under PaypalSessionDetails even though the
 * property is named paymentSessionDetails.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

class PaypalAddDepositRequest(
        @Expose @SerializedName("CustomerSession") val customerSession: CustomerSession,
        @Expose @SerializedName("PaypalSessionDetails") val paymentSessionDetails: PaypalSessionDetails,
        @Expose @SerializedName("PaypalDepositDetails") val paypalDepositDetails: PaypalDepositDetails,
        @Expose @SerializedName("NominateAutoPlay") val nominateAutoPlay: Boolean
)

/*
 * Request body with the same shape as PaypalAddDepositRequest but without PayPal session details:
 * customer session, deposit details and NominateAutoPlay flag.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

class PaypalDepositRequest(
        @Expose @SerializedName("CustomerSession") val customerSession: CustomerSession,
        @Expose @SerializedName("PaypalDepositDetails") val paypalDepositDetails: PaypalDepositDetails,
        @Expose @SerializedName("NominateAutoPlay") val nominateAutoPlay: Boolean
)

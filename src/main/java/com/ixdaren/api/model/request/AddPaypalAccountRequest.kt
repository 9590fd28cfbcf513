/*
 * Request body pairing a customer session with PayPal session details and a NominateAutoPlay flag;
 * the property paymentSessionDetails is serialized under the key PaypalSessionDetails.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

class AddPaypalAccountRequest(
        @Expose @SerializedName("CustomerSession") val customerSession: CustomerSession,
        @Expose @SerializedName("PaypalSessionDetails") val paymentSessionDetails: PaypalSessionDetails,
        @Expose @SerializedName("NominateAutoPlay") val nominateAutoPlay: Boolean
)

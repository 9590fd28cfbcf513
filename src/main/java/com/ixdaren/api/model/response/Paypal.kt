/*
 * Holds a PayPal email and payer id, plus a mutable authorised flag that defaults to false.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Paypal(
    @Expose @SerializedName("PaypalEmail") val paypalEmail: String,
    @Expose @SerializedName("PayerId") val payerId: String) {
    var authorised = false
}

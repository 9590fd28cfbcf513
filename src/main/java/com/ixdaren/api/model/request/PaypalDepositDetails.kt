/*
 * Deposit amount as a Double plus a device data string, nested inside PayPal deposit requests.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaypalDepositDetails(
        @Expose @SerializedName("Amount") val amount: Double,
        @Expose @SerializedName("DeviceData") val deviceData: String
)

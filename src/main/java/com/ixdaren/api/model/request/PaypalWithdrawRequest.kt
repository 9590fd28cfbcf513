/*
 * Request body carrying a customer session and a Double amount, serialized under CustomerSession
 * and Amount.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

class PaypalWithdrawRequest(
        @Expose @SerializedName("CustomerSession") val customerSession: CustomerSession,
        @Expose @SerializedName("Amount") val amount: Double
)

/*
 * Reports a PayPal deposit's amount and the account balance as Doubles, and is open so that
 * subclasses can extend it.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

open class PaypalDepositResponse(
    @Expose @SerializedName("Amount") val amount: Double,
    @Expose @SerializedName("AccountBalance") val accountBalance: Double) : APIResponse()

/*
 * The result of a withdrawal, giving the balance before, the balance after and the amount taken,
 * read by Gson from capitalised keys.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

data class WithdrawResponse(
        @SerializedName("AccountBalanceBefore")
        val accountBalanceBefore: Double,
        @SerializedName("AccountBalanceAfter")
        val accountBalanceAfter: Double,
        @SerializedName("Amount")
        val amount: Double) : APIResponse()

/*
 * The result of checking a deposit: whether it goes over the weekly spend limit, how much of that
 * limit remains, and a message.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

class ValidateDepositResponse(
        @Expose
        @SerializedName("DepositOverSpendLimit") val depositOverSpendLimit: Boolean,
        @Expose
        @SerializedName("RemainingWeeklySpendLimit") val remainingWeeklySpendLimit: Double,
        @Expose
        @SerializedName("Message") val message: String) : APIResponse()

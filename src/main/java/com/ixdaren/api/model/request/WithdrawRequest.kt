/*
 * Gson request body for a withdrawal, carrying the customer's session, the chosen bank account id
 * and a Double amount.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

data class WithdrawRequest(@SerializedName("CustomerSession") val customerSession: CustomerSession,
                           @SerializedName("BankAccountId") val bankAccountId: Long,
                           @SerializedName("Amount") val amount: Double)

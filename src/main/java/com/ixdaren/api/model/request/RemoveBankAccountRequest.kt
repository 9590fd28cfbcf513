/*
 * Request body naming the bank account to remove by its Long id, alongside the customer session.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

class RemoveBankAccountRequest(
        @Expose @SerializedName("CustomerSession") val customerSession: CustomerSession,
        @Expose @SerializedName("BankAccountId") val bankAccountId: Long
)

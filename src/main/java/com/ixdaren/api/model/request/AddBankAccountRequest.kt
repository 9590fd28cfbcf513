/*
 * Request body holding a customer session and a bank account's number, BSB number and name, each
 * written by Gson under the capitalised key shown.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

class AddBankAccountRequest(
        @Expose @SerializedName("CustomerSession") val customerSession: CustomerSession,
        @Expose @SerializedName("AccountNumber") val accountNumber: String,
        @Expose @SerializedName("BsbNumber") val bsbNumber: String,
        @Expose @SerializedName("AccountName") val accountName: String
) {
}

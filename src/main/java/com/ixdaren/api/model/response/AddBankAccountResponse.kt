/*
 * Response to adding a bank account; the new BankAccountId is nullable, so it may be missing.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

class AddBankAccountResponse(
        @Expose
        @SerializedName("BankAccountId") val bankAccountId: Long?
) : APIResponse()

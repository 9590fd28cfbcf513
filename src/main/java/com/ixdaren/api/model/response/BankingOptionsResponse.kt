/*
 * Gson response listing banking options: bank accounts, a BPay customer reference and a cheque
 * reference number, all mutable nullable fields that Gson fills after construction.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

class BankingOptionsResponse : APIResponse() {
    @SerializedName("BankAccountDetails")
    var accountDetails: List<BankAccountDetail>? = null

    @SerializedName("BPayCustomerReference")
    var bpayCustomerReference: String? = null

    @SerializedName("ChequeReferenceNumber")
    var chequeReferenceNumber: String? = null

    class BankAccountDetail {
        @SerializedName("AccountName")
        var accountName: String? = null

        @SerializedName("AccountNumber")
        var accountNumber: String? = null

        @SerializedName("BSBNumber")
        var bsbNumber: String? = null

        /**
         * Stays 0 when the JSON omits BankAccountId, because the no-arg constructor's initializer
         * runs first.
         */
        @SerializedName("BankAccountId")
        var bankAccountId: Long = 0
    }
}

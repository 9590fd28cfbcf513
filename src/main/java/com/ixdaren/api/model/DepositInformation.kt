package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

/**
 * The config's PaymentMethod entry: the BPAY biller code and the account for direct deposits.
 */
class DepositInformation {
    @SerializedName("BillerCode")
    var billerCode: String? = null
    @SerializedName("AccountName")
    var accountName: String? = null
    @SerializedName("BsbNumber")
    var bsbNumber: String? = null
    @SerializedName("AccountNumber")
    var accountNumber: String? = null
}

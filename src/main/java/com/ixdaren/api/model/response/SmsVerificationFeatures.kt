/*
 * Holds two SMS verification flags that Gson reads, and both default to false.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.SerializedName

data class SmsVerificationFeatures(
        @SerializedName("isAddBankAccountEnabled") val isAddBankAccountEnabled: Boolean = false,
        @SerializedName("isChangePasswordEnabled") val isChangePasswordEnabled: Boolean = false
) {
    /**
     * True when at least one of the two flags is on.
     */
    fun isEnable() = isAddBankAccountEnabled || isChangePasswordEnabled
}

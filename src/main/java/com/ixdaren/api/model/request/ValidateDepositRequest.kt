/*
 * Request body sending a customer session and a Double deposit amount under CustomerSession and
 * DepositAmount.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

class ValidateDepositRequest(@Expose @SerializedName("CustomerSession") val customerSession: CustomerSession,
                             @Expose @SerializedName("DepositAmount") val depositAmount: Double)

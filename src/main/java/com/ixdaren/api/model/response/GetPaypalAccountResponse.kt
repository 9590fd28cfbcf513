/*
 * Wraps the PayPal account object read from the response's Paypal key.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

class GetPaypalAccountResponse(@Expose @SerializedName("Paypal") val paypal: Paypal) : APIResponse()

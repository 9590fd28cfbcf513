/*
 * Response to adding a card through Braintree; carries the nullable new CreditCardId.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

class BraintreeAddCreditCardResponse(
        @Expose @SerializedName("CreditCardId") val creditCardId: Int?
) : APIResponse() {
}

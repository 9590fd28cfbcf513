/*
 * Parameters holding a customer session and the integer id of a credit card, both mutable.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

/**
 * Every property has a default (creditCardId is 0), so Kotlin also generates a no-argument
 * constructor and fields can be set afterwards.
 */
class RemoveCardParameters(
    @SerializedName("CustomerSession")
    var customerSession: CustomerSession = CustomerSession(),

    @SerializedName("CreditCardId")
    var creditCardId: Int = 0
)

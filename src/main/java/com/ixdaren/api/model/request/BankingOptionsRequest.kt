/*
 * Request body whose only content is a customer session built from a plain session id string.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

class BankingOptionsRequest(sessionId: String) {

    @SerializedName("CustomerSession")
    var customerSession: CustomerSession

    /**
     * Wraps the caller's raw id in a CustomerSession so callers never construct one themselves.
     */
    init {
        customerSession = CustomerSession(sessionId)
    }
}

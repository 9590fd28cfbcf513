/*
 * Request body for a ticket history query: a session, a purchase date range, a maximum count and
 * an offset.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

@Suppress("unused")
class TicketHistoryRequest(sessionId: String, purchaseDateStart: String, purchaseDateEnd: String, maxCount: Int, offset: Int) {

    var PurchaseDateStart: String
    var PurchaseDateEnd: String
    val MaxCount: Int
    val Offset: Int

    @SerializedName("CustomerSession")
    var customerSession: CustomerSession

    init {
        // Each date string gets a lowercase z appended, so an input already ending in z would end
        // with two.
        PurchaseDateStart = purchaseDateStart + "z"
        PurchaseDateEnd = purchaseDateEnd + "z"
        MaxCount = maxCount
        Offset = offset
        // The session is built from the plain id, as in BankingOptionsRequest.
        customerSession = CustomerSession(sessionId)
    }
}

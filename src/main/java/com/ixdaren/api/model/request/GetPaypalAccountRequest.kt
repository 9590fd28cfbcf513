/*
 * Request body that sends only a customer session under the key CustomerSession.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerSession

class GetPaypalAccountRequest(
        @Expose @SerializedName("CustomerSession") val customerSession: CustomerSession
)

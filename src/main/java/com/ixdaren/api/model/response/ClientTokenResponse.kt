/*
 * Response carrying a client token string, null when the server omits it.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

class ClientTokenResponse(
        @Expose @SerializedName("Token") val token: String?
) : APIResponse()

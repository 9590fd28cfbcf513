/*
 * Holds an access token that Gson writes under the key Token.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.SerializedName

data class CustomerSessionTokenData(
  @SerializedName("Token") val accessToken : String
)

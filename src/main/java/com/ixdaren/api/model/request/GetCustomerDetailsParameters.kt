/*
 * Request parameters that nest a token object under CustomerSession, so the token appears as
 * CustomerSession.Token.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.SerializedName

data class GetCustomerDetailsParameters(
  @SerializedName("CustomerSession") val customerSession : CustomerSessionTokenData
) {

  /**
   * Lets callers pass a raw token string, which is wrapped in CustomerSessionTokenData.
   */
  constructor(token: String) : this(CustomerSessionTokenData(token))
}

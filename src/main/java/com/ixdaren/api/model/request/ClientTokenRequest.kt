/*
 * Request body sending a single web client id under WebClientId.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClientTokenRequest(@Expose @SerializedName("WebClientId") val webClientId: String)

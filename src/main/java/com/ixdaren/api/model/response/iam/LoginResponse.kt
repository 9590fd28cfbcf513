/*
 * Login reply read by Gson, holding the access and refresh token strings, the token type and
 * expires_in as an Int.
 */
package com.ixdaren.api.model.response.iam

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.GenericApiModel

data class LoginResponse(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("expires_in") val expiresIn: Int,
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("token_type") val tokenType: String
): GenericApiModel()

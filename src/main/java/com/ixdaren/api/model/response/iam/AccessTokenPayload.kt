/*
 * Token claims read by Gson under JWT-style keys, with some renamed in Kotlin, such as sub to
 * customerId and session_key to sessionId.
 */
package com.ixdaren.api.model.response.iam

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.GenericApiModel

/**
 * Every field is nullable, and Gson yields null for an access_level that matches no AccessLevel
 * constant. mfaEnabled is typed as a String, not a Boolean.
 */
data class AccessTokenPayload(
        @SerializedName("nbf") val nbf: Long?,
        @SerializedName("exp") val exp: Long?,
        @SerializedName("iss") val issuer: String?,
        @SerializedName("aud") val audience: List<String>?,
        @SerializedName("client_id") val clientId: String?,
        @SerializedName("sub") val customerId: String?,
        @SerializedName("auth_time") val authTime: Long?,
        @SerializedName("idp") val idp: String?,
        @SerializedName("session_key") val sessionId: String?,
        @SerializedName("access_level") val accessLevel: AccessLevel?,
        @SerializedName("mfa_enabled") val mfaEnabled: String?,
        @SerializedName("scope") val scope: List<String>?,
        @SerializedName("amr") val amr: List<String>?
) : GenericApiModel()

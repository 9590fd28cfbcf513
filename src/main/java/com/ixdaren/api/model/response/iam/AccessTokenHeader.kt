/*
 * Token header read by Gson under the JWT names alg, kid, typ and x5t; every field is nullable, so
 * an absent key arrives as null.
 */
package com.ixdaren.api.model.response.iam

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.GenericApiModel

data class AccessTokenHeader(
        @SerializedName("alg") val algorithm: String?,
        @SerializedName("kid") val keyIdentifier: String?,
        @SerializedName("typ") val type: String?,
        @SerializedName("x5t") val thumbprint: String?
) : GenericApiModel()

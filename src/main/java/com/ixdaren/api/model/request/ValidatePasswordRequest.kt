/*
 * Gson request body for a password validation call, serialized under "Password".
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.SerializedName

data class ValidatePasswordRequest(
        @SerializedName("Password") val password: String
)

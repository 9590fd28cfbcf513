/*
 * Gson request body for a username check, serialized under the "Username" key.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.SerializedName

data class ValidateUsernameRequest (
        @SerializedName("Username") val name: String
)

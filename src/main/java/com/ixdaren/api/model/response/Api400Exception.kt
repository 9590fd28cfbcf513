/*
 * Server error payload that is also throwable, with its error code as the message.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.SerializedName

data class Api400Exception(
        @SerializedName("error") val error: String,
        @SerializedName("error_description") val description: String? = null
) : Exception(error)

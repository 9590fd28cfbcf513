/*
 * Gson model of the error and error_description pair, open for subclassing.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.GenericApiModel

open class ApiError400(
        @SerializedName("error") val error: String,
        @SerializedName("error_description") val description: String?
) : GenericApiModel()

/*
 * A Gson response telling whether a requested username is free.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.APIResponse

class ValidateUsernameResponse : APIResponse() {
    /**
     * Null when the key is absent, so callers must handle three states.
     */
    @Expose
    @SerializedName("UsernameAvailable")
    var usernameAvailable: Boolean? = null
}

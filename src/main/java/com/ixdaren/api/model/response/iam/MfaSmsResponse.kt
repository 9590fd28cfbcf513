/*
 * Reply to an SMS MFA request, holding the oob_code, the binding method and the challenge types as
 * a single String.
 */
package com.ixdaren.api.model.response.iam

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.GenericApiModel

data class MfaSmsResponse(
        @SerializedName("oob_code") val oobCode: String,
        @SerializedName("binding_method") val bindingMethod: String,
        @SerializedName("challenge_types") val challengeTypes: String
) : GenericApiModel()

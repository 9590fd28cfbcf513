/*
 * Gson-mapped multi-factor response body; mfa_token is required, while challenge types,
 * out-of-band channels and the masked mobile are nullable with null defaults.
 */
package com.ixdaren.api.model.response.iam

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.GenericApiModel

data class MfaTokenResponse(
    @SerializedName("mfa_token") val mfaToken: String,
    @SerializedName("challenge_types") val challengeTypes: List<String>? = null,
    @SerializedName("oob_channels") val oobChannels: List<String>? = null,
    @SerializedName("masked_oob_mobile") val maskedOobMobile: String? = null
) : GenericApiModel()

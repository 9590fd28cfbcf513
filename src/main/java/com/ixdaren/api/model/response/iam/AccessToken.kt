/*
 * Holds one token as its parsed header, its parsed payload and its signature string.
 */
package com.ixdaren.api.model.response.iam

data class AccessToken(
        val header: AccessTokenHeader,
        val payload: AccessTokenPayload,
        val signature: String
)

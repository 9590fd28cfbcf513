/*
 * Splits a dot-separated token into sections and decodes the first two from URL-safe Base64 into
 * JSON text. Gson then reads that text into header and payload objects, and the third section is
 * kept as the signature string. A new Gson instance is built on each call and carries a custom
 * deserializer for AccessLevel values.
 */
package com.ixdaren.api.helpers

import com.google.gson.GsonBuilder
import com.ixdaren.api.model.response.iam.AccessLevel
import com.ixdaren.api.model.response.iam.AccessToken
import com.ixdaren.api.model.response.iam.AccessTokenHeader
import com.ixdaren.api.model.response.iam.AccessTokenPayload
import com.ixdaren.api.util.Base64
import java.nio.charset.Charset

class AccessTokenParser {

    fun execute(accessToken: String): AccessToken {
        // The token needs at least three sections, or the index reads below throw
        // IndexOutOfBoundsException. Any sections after the third are ignored; for example,
        // "a.b.c" gives ["a", "b", "c"].
        val tokenSections = accessToken.split(".")

        val gson = GsonBuilder()
                .registerTypeAdapter(AccessLevel::class.java,
                        TokenAccessDeserializer()
                ).create()

        val header = gson.fromJson(decodeJson(tokenSections[0]), AccessTokenHeader::class.java)
        val payload = gson.fromJson(decodeJson(tokenSections[1]), AccessTokenPayload::class.java)
        // The signature stays as encoded text and is neither decoded nor checked here.
        val signature = tokenSections[2]
        return AccessToken(header, payload, signature)
    }

    // Flag 8 selects the URL-safe Base64 alphabet used by token sections
    private fun decodeJson(json: String) =
            String(Base64.decode(json, 8), Charset.forName("UTF-8"))

}

package com.ixdaren.api.helpers

import android.util.Base64
import com.ixdaren.api.model.response.iam.AccessLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The IAM access token: base64url JSON sections give the session key, customer and access level. */
class AccessTokenParserTest {

    private fun section(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private fun parse(payload: String) =
        AccessTokenParser().execute(section("""{"alg":"RS256","typ":"JWT"}""") + "." + section(payload) + ".c2ln")

    @Test
    fun readsSessionCustomerAndAccessLevel() {
        // "S~>?" encodes with '_' in the URL-safe alphabet, so the section needs the URL-safe decode
        val token = parse("""{"sub":"C123","session_key":"S~>?","access_level":"HIGH","mfa_enabled":"true"}""")
        assertEquals("RS256", token.header.algorithm)
        assertEquals("S~>?", token.payload.sessionId)
        assertEquals("C123", token.payload.customerId)
        assertEquals(AccessLevel.HIGH, token.payload.accessLevel)
        assertEquals("c2ln", token.signature)
    }

    @Test
    fun accessLevelMatchesExactNamesOnly() {
        assertEquals(AccessLevel.BASIC, parse("""{"access_level":"BASIC"}""").payload.accessLevel)
        assertNull(parse("""{"access_level":"high"}""").payload.accessLevel)
        assertNull(parse("""{"sub":"C1"}""").payload.accessLevel)
    }
}

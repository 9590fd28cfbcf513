package com.ixdaren.api.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.ixdaren.api.model.response.iam.AccessLevel
import java.lang.reflect.Type

/**
 * Reads the access_level claim: the exact name of an AccessLevel, anything else gives null.
 */
internal class TokenAccessDeserializer : JsonDeserializer<AccessLevel?> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AccessLevel? =
            AccessLevel.values().firstOrNull { json.isJsonPrimitive && it.name == json.asString }
}

/*
 * Pairs a name with an API key and a URL read from JSON. The name alone decides equality and hash,
 * and compareTo orders a pair against a plain String name rather than against another pair.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

class KeyUrlPair internal constructor(@field:SerializedName(value = "Name") val name: String) : Comparable<String> {
    @SerializedName(value = "APIKey")
    var apiKey: String? = null
    @SerializedName(value = "URL")
    var url: String? = null

    /**
     * apiKey and url play no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null) {
            val otherPair = other as KeyUrlPair?
            return name == otherPair!!.name
        }
        return false
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun compareTo(other: String): Int {
        return name.compareTo(other)
    }
}

/*
 * Models a jurisdiction code with a display name. Equality, hashing and ordering all use only the
 * code, uppercased with the default locale, so "nsw" and "NSW" are equal and sort together.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

class Jurisdiction : Comparable<Jurisdiction> {
    @SerializedName("Jurisdiction")
    var jurisdiction: String? = null
    @SerializedName("DisplayName")
    var displayName: String? = null

    /**
     * Only the codes are compared here; displayName plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null) {
            val otherJur = other as Jurisdiction
            return jurisdiction!!.uppercase(Locale.getDefault()) == otherJur.jurisdiction!!.uppercase(Locale.getDefault())
        }
        return false
    }

    override fun hashCode(): Int {
        // A null code hashes to 0.
        return jurisdiction?.uppercase(Locale.getDefault())?.hashCode() ?: 0
    }

    override operator fun compareTo(other: Jurisdiction): Int {
        return jurisdiction!!.uppercase(Locale.getDefault()).compareTo(other.jurisdiction!!.uppercase(Locale.getDefault()))
    }
}

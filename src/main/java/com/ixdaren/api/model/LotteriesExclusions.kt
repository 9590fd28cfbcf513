/*
 * Holds geolocation and jurisdiction exclusion settings from JSON: two Jurisdiction lists, each
 * with its own enable flag and message template. Each message method builds a probe Jurisdiction
 * from a code and finds the matching list entry through Jurisdiction's case-insensitive equals. It
 * then puts that entry's display name in place of the {STATE} placeholder.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

class LotteriesExclusions {
    @SerializedName("isAllowLottoOnGeoFail")
    var isAllowLottoOnGeoFail: Boolean = false

    /**
     * Stays 0 when the key is missing from the JSON.
     */
    @SerializedName("CacheGeoLocationSeconds")
    var cacheGeoLocationSeconds: Int = 0

    @SerializedName("Jurisdictions")
    var jurisdictions: ArrayList<Jurisdiction>? = null

    @SerializedName("StatesByGeoLocation")
    var statesByGeoLocation: ArrayList<Jurisdiction>? = null

    @SerializedName("StatesByGeoLocationEnabled")
    var statesByGeoLocationEnabled: Boolean = false

    @SerializedName("JurisdictionsEnabled")
    var jurisdictionsEnabled: Boolean = false

    @SerializedName("StatesByGeoLocationMessage")
    var statesByGeoLocationMessage: String? = null

    @SerializedName("JurisdictionsMessage")
    var jurisdictionsMessage: String? = null

    fun getStatesByGeoLocationMessage(jurisdiction: String): String {
        val jur = Jurisdiction().apply {
            this.jurisdiction = jurisdiction
        }
        // indexOf relies on Jurisdiction.equals, so "vic" finds an entry coded "VIC". If nothing
        // matches, indexOf returns -1 and the list read below throws.
        val statePosition = this.statesByGeoLocation!!.indexOf(jur)
        // Every exact "{STATE}" is replaced; for example, "Not available in {STATE}" with display
        // name "Victoria" becomes "Not available in Victoria".
        return this.statesByGeoLocationMessage!!.replace(
            "{STATE}",this.statesByGeoLocation!![statePosition].displayName!!, false)
    }

    fun getJurisdictionsMessage(jurisdiction: String): String {
        val jur = Jurisdiction().apply {
            this.jurisdiction = jurisdiction
        }
        // Same lookup as above, but against jurisdictions and jurisdictionsMessage.
        val statePosition = this.jurisdictions!!.indexOf(jur)
        return this.jurisdictionsMessage!!.replace(
            "{STATE}", this.jurisdictions!![statePosition].displayName!!, false)
    }
}

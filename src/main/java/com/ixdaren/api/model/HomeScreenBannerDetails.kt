/*
 * Gson fills each field from the key in its SerializedName; an absent key leaves the field null.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

/**
 * One state's home screen banner; start and end dates are "yyyy-MM-dd'T'HH:mm:ss" text.
 */
class HomeScreenBannerDetails {
    @SerializedName("company")
    var company: String? = null
    @SerializedName("product")
    var product: String? = null
    @SerializedName("leftText")
    var leftText: String? = null
    @SerializedName("rightText")
    var rightText: String? = null
    @SerializedName("actionUrl")
    var actionUrl: String? = null
    @SerializedName("iconUrl")
    var iconUrl: String? = null
    /**
     * Kept as text; nothing here parses or checks the dates, so a bad value stays as given.
     */
    @SerializedName("startDate")
    var startDate: String? = null
    @SerializedName("endDate")
    var endDate: String? = null
}

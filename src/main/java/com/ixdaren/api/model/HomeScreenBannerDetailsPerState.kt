/*
 * Holds one optional banner-details object for each state or territory code, filled by Gson from
 * the JSON keys NSW, NT, QLD, SA, TAS, VIC and ACT. A key missing from the JSON leaves its field
 * null. The isEmpty extension treats a banner as empty only when all eight fields it checks are
 * null.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

class HomeScreenBannerDetailsPerState {
        @SerializedName("NSW")
        var homeScreenBannerDetailsNSW : HomeScreenBannerDetails? = null
        @SerializedName("NT")
        var homeScreenBannerDetailsNT : HomeScreenBannerDetails? = null
        @SerializedName("QLD")
        var homeScreenBannerDetailsQLD: HomeScreenBannerDetails? = null
        @SerializedName("SA")
        var homeScreenBannerDetailsSA: HomeScreenBannerDetails? = null
        @SerializedName("TAS")
        var homeScreenBannerDetailsTAS: HomeScreenBannerDetails? = null
        @SerializedName("VIC")
        var homeScreenBannerDetailsVIC: HomeScreenBannerDetails? = null
        @SerializedName("ACT")
        var homeScreenBannerDetailsACT: HomeScreenBannerDetails? = null
}

/**
 * Only null counts as missing, so a blank string or any single non-null field makes the banner
 * non-empty.
 */
fun HomeScreenBannerDetails.isEmpty() : Boolean {
    return this.company == null  && this.product == null && this.leftText == null &&
           this.rightText == null && this.actionUrl == null && this.iconUrl == null &&
            this.startDate == null && this.endDate == null
}

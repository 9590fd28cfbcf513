/*
 * Groups notification product config entries under a jurisdiction id; both fields are read from
 * JSON and stay null when their keys are missing.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

class NotificationJurisdictionConfigEntry {
    @SerializedName("jurisdictionId")
    var jurisdictionId: String? = null
    @SerializedName("products")
    var products: ArrayList<NotificationProductConfigEntry>? = null
}

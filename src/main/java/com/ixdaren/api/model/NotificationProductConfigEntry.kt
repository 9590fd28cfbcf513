package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

/**
 * One product's play list message; "ProductCommon" as productId applies to every product.
 */
class NotificationProductConfigEntry {
    @SerializedName("productId")
    var productId: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("isDismissible")
    var isDismissible: Boolean = false
    @SerializedName("startDate")
    var startDate: String? = null
    @SerializedName("endDate")
    var endDate: String? = null
}

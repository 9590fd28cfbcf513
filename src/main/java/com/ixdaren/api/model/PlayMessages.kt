/*
 * Holds an optional play message for each product, read from JSON keyed by product name. Each
 * message has a title, a body, a link and start and end draw numbers. getProductPlayMessageDetail
 * maps a product id string to the matching field and returns null for unknown ids or for products
 * missing from the JSON.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

class PlayMessages {
    class PlayMessageDetail {
        /**
         * Both draw numbers stay 0 when their keys are missing.
         */
        @SerializedName("endDrawNumber")
        var endDrawNumber: Int = 0
        @SerializedName("startDrawNumber")
        var startDrawNumber: Int = 0
        @SerializedName("title")
        var title: String? = null
        @SerializedName("body")
        var body: String? = null
        @SerializedName("link")
        var link: String? = null
    }

    @SerializedName("Powerball")
    var powerball: PlayMessageDetail? = null
    @SerializedName("SetForLife")
    var setForLife: PlayMessageDetail? = null
    @SerializedName("OzLotto")
    var ozLotto: PlayMessageDetail? = null
    @SerializedName("IxdarenLotto")
    var ixdarenLotto: PlayMessageDetail? = null
    @SerializedName("MonWedLotto")
    var monWedLotto: PlayMessageDetail? = null
    @SerializedName("LuckyLotteries2")
    var luckyLotteries2: PlayMessageDetail? = null
    @SerializedName("LuckyLotteries5")
    var luckyLotteries5: PlayMessageDetail? = null

    fun getProductPlayMessageDetail (productId : String) : PlayMessages.PlayMessageDetail? {
        // Matching is exact and case-sensitive, and each case string equals the field's JSON key:
        // "Powerball" finds powerball, but "powerball" gives null.
        return when (productId) {
            "Powerball" -> powerball
            "OzLotto" -> ozLotto
            "SetForLife" -> setForLife
            "IxdarenLotto" -> ixdarenLotto
            "MonWedLotto" -> monWedLotto
            "LuckyLotteries2" -> luckyLotteries2
            "LuckyLotteries5" -> luckyLotteries5
            else -> null
        }
    }
}

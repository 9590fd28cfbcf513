/*
 * Holds one product that Gson reads from the JSON keys id, productId, shortName and longName. It
 * also maps product names to numeric ids and back through two hand-kept tables, which must list
 * the same pairs.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.SerializedName

data class ProductData(@SerializedName("id") val id: Int,
                       @SerializedName("productId") val productId: String,
                       @SerializedName("shortName") val shortName: String,
                       @SerializedName("longName") val longName: String) {

    companion object {
        /**
         * Matching is exact and case-sensitive, so any unlisted name gives -1.
         */
        fun getIdFor(name: String): Int {
            return when (name) {
                "IxdarenLotto" -> 1
                "OzLotto" -> 2
                "Powerball" -> 3
                "Super66" -> 4
                "Pools" -> 5
                "MonWedLotto" -> 6
                "LuckyLotteries2" -> 7
                "LuckyLotteries5" -> 8
                "LottoStrike" -> 9
                "SetForLife" -> 10
                else -> -1
            }
        }

        /**
         * Maps each name in input order and joins the ids with ", ". For example, ["OzLotto",
         * "Bogus"] gives "2, -1", and an empty list gives "".
         */
        fun productFiltersToIdString(productsIds: List<String>): String =
                productsIds.map {
                    getIdFor(it)
                }.joinToString()

        /**
         * Reverses getIdFor for ids 1 to 10. Any other id, including -1, gives an empty string.
         */
        fun getProductNameForId(id: Int): String {
            return when (id) {
                1 -> "IxdarenLotto"
                2 -> "OzLotto"
                3 -> "Powerball"
                4 -> "Super66"
                5 -> "Pools"
                6 -> "MonWedLotto"
                7 -> "LuckyLotteries2"
                8 -> "LuckyLotteries5"
                9 -> "LottoStrike"
                10 -> "SetForLife"
                else -> ""
            }
        }
    }

}

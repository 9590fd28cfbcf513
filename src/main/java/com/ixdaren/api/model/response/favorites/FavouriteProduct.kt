/*
 * Gson model for one product within a favourite, grouping its FavouriteGame lines with the draw
 * count, weekdays and select method.
 */
package com.ixdaren.api.model.response.favorites

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of games works because FavouriteGame is also Serializable. Absent keys fall
 * back to the defaults, so selectMethod becomes 1 and both counts become 0.
 */
class FavouriteProduct(
    @Expose
    @SerializedName("gameCount")
    var gameCount: Int = 0,

    @Expose
    @SerializedName("productId")
    var productId: Int = 0,

    @Expose
    @SerializedName("games")
    var games: List<FavouriteGame> = listOf(),

    @Expose
    @SerializedName("drawCount")
    var drawCount: Int = 0,

    @Expose
    @SerializedName("daysOfWeek")
    var daysOfWeek: List<String>? = listOf(),

    @Expose
    @SerializedName("selectMethod")
    var selectMethod: Int = 1

) : Serializable {

    // Only filled in by deserialization
    @Expose
    @SerializedName("addonCount")
    val addonCount: Int = 0
}

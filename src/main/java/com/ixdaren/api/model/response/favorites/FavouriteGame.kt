/*
 * Gson model for one game line inside a FavouriteProduct, holding the selected numbers, the system
 * and game numbers, and the pick flags.
 */
package com.ixdaren.api.model.response.favorites

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets this class travel inside a serialized FavouriteProduct. When keys are missing,
 * the defaults apply, so an absent selected gives an empty list and an absent powerHit gives
 * false.
 */
class FavouriteGame(

    @Expose
    @SerializedName("systemNumber")
    var systemNumber: Int? = null,

    @Expose
    @SerializedName("gameNumber")
    var gameNumber: Int? = null,

    @Expose
    @SerializedName("selected")
    var selected: List<Int> = listOf(),

    @Expose
    @SerializedName("autoPick")
    var autoPick: Boolean? = null,

    @Expose
    @SerializedName("powerBallNumber")
    var powerBallNumber: Int? = null,

    @Expose
    @SerializedName("powerHit")
    var powerHit: Boolean? = false

) : Serializable {

    // Only filled in by deserialization
    @Expose
    @SerializedName("boxed")
    val boxed: Boolean = false
}

/*
 * Gson model that carries only the account id and item number, a small subset of
 * FavouriteDetailsItem's fields.
 */
package com.ixdaren.api.model.response.favorites

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FavouriteDetailsItemRequest(

    @Expose
    @SerializedName("accountId")
    var accountId: Long = 0L,

    @Expose
    @SerializedName("itemNo")
    var itemNo: Int? = null

)

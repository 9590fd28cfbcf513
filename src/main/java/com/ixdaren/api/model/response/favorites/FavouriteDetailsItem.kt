/*
 * Gson model for one favourite entry, nesting a list of FavouriteProduct objects, each of which
 * nests FavouriteGame objects. Every field carries @Expose, so it is kept even by a Gson instance
 * that skips fields without that annotation.
 */
package com.ixdaren.api.model.response.favorites

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * keys missing from the JSON keep these defaults: for example, isValid stays true and products
 * stays an empty list.
 */
class FavouriteDetailsItem(

    @Expose
    @SerializedName("accountId")
    var accountId: Long = 0L,

    @Expose
    @SerializedName("changeTimeAsEpoch")
    var changeTimeAsEpoch: Long? = null,

    @Expose
    @SerializedName("companyId")
    var companyId: Int? = null,

    @Expose
    @SerializedName("isValid")
    var isValid: Boolean = true,

    @Expose
    @SerializedName("favouriteType")
    var favouriteType: String? = null,

    @Expose
    @SerializedName("itemName")
    var itemName: String? = null,

    @Expose
    @SerializedName("isProductRestructure")
    var isProductRestructure: Boolean? = null,

    @Expose
    @SerializedName("itemNo")
    var itemNo: Int? = null,

    @Expose
    @SerializedName("products")
    var products: List<FavouriteProduct> = listOf(),

    @Expose
    @SerializedName("transactionType")
    var transactionType: Int? = null,

    @Expose
    @SerializedName("lastUpdatedOutletId")
    var lastUpdatedOutletId: Long? = null,

    @Expose
    @SerializedName("couponType")
    var couponType: Int? = null

)

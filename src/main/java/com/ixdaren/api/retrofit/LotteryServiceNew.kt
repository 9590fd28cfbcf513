/*
 * Declares two Retrofit GET endpoints: one lists products for a company, the other lists draws for
 * one product, filtered by status and paged with a count and skip offset. Both return a Call that
 * the caller must execute or enqueue.
 */
package com.ixdaren.api.retrofit

import com.ixdaren.api.model.response.OpenDrawData
import com.ixdaren.api.model.response.ProductData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Kotlin fills in omitted default arguments before the call reaches Retrofit, so all five query
 * parameters are sent on each draw request.
 */
interface LotteryServiceNew {

    //endpoint that returns a list of products
    @GET("products")
    fun getProductResponse(@Query("companyId") companyId: String): Call<List<ProductData>>

    //endpoint that returns draws for a particular product
    @GET("products/draws")
    fun getOpenDrawsForProduct(@Query("companyId") companyId: String,
                               @Query("productIds") productId: String,
                               @Query("drawStatus") drawStatus: String = "DrawOpen",
                               @Query("maxCount") maxCount: Int = 20,
                               @Query("skipCount") skipCount: Int = 0
    ): Call<List<OpenDrawData>>

}

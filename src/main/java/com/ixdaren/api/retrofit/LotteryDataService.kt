/*
 * Declares a Retrofit endpoint that POSTs product-option parameters as the request body to the
 * lotto product-options path and suspends until the response is parsed.
 */
package com.ixdaren.api.retrofit

import com.ixdaren.api.model.request.LottoProductOptionsParameters
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LotteryDataService {

    //endpoint for lotto product options
    @POST("lotto/productoptions")
    suspend fun getProductOptions(@Body para: LottoProductOptionsParameters): LottoProductOptionsAPIResponse

}

/*
 * Fetches the app's config file and a list of closed-agency coordinates through Retrofit.
 */
package com.ixdaren.api.retrofit

import com.ixdaren.api.model.CoordinateStringModel
import com.ixdaren.api.model.response.ConfigAPIResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * ConfigService abstracts config files into a Retrofit interface
 */
interface ConfigService {

    /**
     * Both values fill a single segment, android + lite + "_" + version, and each value is
     * URL-encoded.
     */
    @GET("android{lite}_{version}")
    fun getConfig(@Path("lite") lite:String, @Path("version")  version:String): Call<ConfigAPIResponse>

    @GET
    fun getClosedAgencies(@Url url:String,
                          @Header("apikey")    key: String?): Call<Array<CoordinateStringModel>>

}

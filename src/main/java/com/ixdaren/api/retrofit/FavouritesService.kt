/*
 * Reads, creates, updates and deletes customer favourites on CustomerFavourites/Details, passing
 * the token in the x-authorization-token header, which Retrofit omits when the token is null. All
 * methods suspend. Those returning Response hand HTTP errors back for the caller to check, and the
 * others throw HttpException.
 */
package com.ixdaren.api.retrofit

import com.ixdaren.api.model.response.favorites.FavouriteDetailsItem
import com.ixdaren.api.model.response.favorites.FavouriteDetailsItemRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * FavouritesService abstracts Customer favourites API into a Retrofit interface
 */
interface FavouritesService {

    /**
     * With itemNo 42 this requests CustomerFavourites/Details/?itemNo=42 and parses one item,
     * whereas the token-only overload below parses a list.
     */
    @GET( "CustomerFavourites/Details/")
    suspend fun getFavouriteDetails(@Query(value = "itemNo")  itemNo:Int,
                                    @Header(value = "x-authorization-token")token:String?):FavouriteDetailsItem

    @GET( "CustomerFavourites/Details/")
    suspend fun getFavouriteDetails(@Header(value = "x-authorization-token")token:String?):Response<List<FavouriteDetailsItem>>



    @POST("CustomerFavourites/Details")
    suspend fun createFavourite(@Body favouriteDetailsItem: FavouriteDetailsItem?,
                                @Header(value = "x-authorization-token")token:String?): Response<FavouriteDetailsItem>

    @PUT("CustomerFavourites/Details")
    suspend fun updateFavourite(@Body favouriteDetailsItem: FavouriteDetailsItem?,
                                @Header(value = "x-authorization-token")token:String?): Any

    @HTTP(method = "DELETE", path = "CustomerFavourites/Details", hasBody = true)
    suspend fun deleteFavourite(@Body favouriteSummaryItem: FavouriteDetailsItemRequest?,
                                @Header(value = "x-authorization-token")token:String?): Response<Unit>

}

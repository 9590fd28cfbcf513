/*
 * Implements IFavouritesRepository as suspend functions over FavouritesService, passing the
 * caller's token with each request. Errors are handled differently by each method: listing throws,
 * create returns a flag, update and delete return nothing.
 */
package com.ixdaren.api.repository.api

import com.ixdaren.api.FavouritesApiException
import com.ixdaren.api.model.response.favorites.FavouriteDetailsItem
import com.ixdaren.api.model.response.favorites.FavouriteDetailsItemRequest
import com.ixdaren.api.repository.IFavouritesRepository
import com.ixdaren.api.retrofit.FavouritesService

internal class FavouritesAPIRepository(private val favouritesService: FavouritesService) : IFavouritesRepository {

    override suspend fun getFavouriteDetails(token: String, itemNo: Int): FavouriteDetailsItem {
        // The service takes the item number first and the token second, the reverse of this
        // method's order.
        return favouritesService.getFavouriteDetails(itemNo, token)
    }

    override suspend fun getFavouriteDetails(token: String): List<FavouriteDetailsItem> {
        val response = favouritesService.getFavouriteDetails(token)
        if (!response.isSuccessful) {
            // Both arguments are embedded in a string template, so a missing error body becomes
            // the text "null".
            throw FavouritesApiException("${response.errorBody()?.string()}")
        }
        val favourites = response.body()
        // A null body and an empty list both give the caller emptyList().
        return if (favourites.isNullOrEmpty()) {
            emptyList()
        } else {
            favourites
        }
    }

    override suspend fun createFavourite(token: String, favouriteDetailsItem: FavouriteDetailsItem): Boolean {
        val response = favouritesService.createFavourite(favouriteDetailsItem, token)
        // A non-2xx status is reported as false rather than thrown.
        return response.isSuccessful
    }

    override suspend fun updateFavourite(token: String, favouriteDetailsItem: FavouriteDetailsItem){
        // Whatever the service returns is discarded, so this method returns Unit.
        favouritesService.updateFavourite(favouriteDetailsItem, token)
    }

    override suspend fun deleteFavourite(token: String, favouriteDetailsItem: FavouriteDetailsItemRequest){
        favouritesService.deleteFavourite(favouriteDetailsItem, token)
    }
}

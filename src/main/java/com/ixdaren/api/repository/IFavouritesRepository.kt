/*
 * Suspend-based contract for favourites, with each call taking a token string; details are read as
 * a whole list or by item number, and entries are created, updated or deleted.
 */
package com.ixdaren.api.repository

import com.ixdaren.api.model.response.favorites.FavouriteDetailsItem
import com.ixdaren.api.model.response.favorites.FavouriteDetailsItemRequest

interface IFavouritesRepository {
    suspend fun getFavouriteDetails(token: String):List<FavouriteDetailsItem>
    suspend fun getFavouriteDetails(token: String,itemNo:Int): FavouriteDetailsItem
    suspend fun updateFavourite(token: String, favouriteDetailsItem: FavouriteDetailsItem): Any?
    suspend fun createFavourite(token: String, favouriteDetailsItem: FavouriteDetailsItem): Boolean
    suspend fun deleteFavourite(token: String, favouriteDetailsItem: FavouriteDetailsItemRequest)
}

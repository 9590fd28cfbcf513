/*
 * Keeps favourites in one list held by the companion object, so every instance and every call
 * reads and changes the same items. The list is seeded at class load with five items.
 * createFavourite, updateFavourite and deleteFavourite change it in place. The list-returning
 * getFavouriteDetails hands back that same list, so callers see later changes. Tokens are accepted
 * but never read.
 */
package com.ixdaren.api.repository.mock

import com.ixdaren.api.model.response.favorites.FavouriteDetailsItem
import com.ixdaren.api.model.response.favorites.FavouriteDetailsItemRequest
import com.ixdaren.api.model.response.favorites.FavouriteGame
import com.ixdaren.api.model.response.favorites.FavouriteProduct
import com.ixdaren.api.repository.IFavouritesRepository
import com.ixdaren.api.retrofit.FavouritesService

class FavouritesMockRepository(private val favouritesService: FavouritesService) :
        IFavouritesRepository {

    /**
     * Finds the item by itemNo with indexOfFirst. When no item matches, the index is -1 and the
     * list access throws IndexOutOfBoundsException.
     */
    override suspend fun getFavouriteDetails(token: String, itemNo: Int): FavouriteDetailsItem {

        val foundIndex: Int =
                mockFavDetailItemList.indexOfFirst { favouriteDetailsItem -> favouriteDetailsItem.itemNo == itemNo }

        return mockFavDetailItemList[foundIndex]
    }

    override suspend fun getFavouriteDetails(
        token: String
    ): MutableList<FavouriteDetailsItem> {
        return mockFavDetailItemList
    }

    override suspend fun createFavourite(
        token: String,
        favouriteDetailsItem: FavouriteDetailsItem
    ): Boolean {

        // The new itemNo is one past the highest itemNo in the list. With the five seeded items
        // numbered 1..5, the next item gets 6, and numbers stay unique after deletes.
        favouriteDetailsItem.itemNo = (mockFavDetailItemList.maxOfOrNull { favouriteDetailsItemInList -> favouriteDetailsItemInList.itemNo ?: 0 } ?: 0) + 1

        mockFavDetailItemList.add(favouriteDetailsItem)

        return true
    }


    /**
     * Replaces the stored item at the index of its itemNo, keeping its place in the list. A null
     * itemNo leaves the list unchanged, and an itemNo not in the list gives index -1, so the
     * assignment throws.
     */
    override suspend fun updateFavourite(
        token: String,
        favouriteDetailsItem: FavouriteDetailsItem
    ) {

        if (favouriteDetailsItem.itemNo != null) {
            val foundIndex: Int =
                    mockFavDetailItemList.indexOfFirst { favouriteDetailsItemInList -> favouriteDetailsItemInList.itemNo == favouriteDetailsItem.itemNo }

            mockFavDetailItemList[foundIndex] = favouriteDetailsItem
        }

    }


    /**
     * Removes the first item whose itemNo equals the request's. With no match the index is -1 and
     * removeAt throws.
     */
    override suspend fun deleteFavourite(
        token: String,
        favouriteDetailsItem: FavouriteDetailsItemRequest
    ) {

        val foundIndex: Int =
                mockFavDetailItemList.indexOfFirst { favouriteDetailsItemInList -> favouriteDetailsItemInList.itemNo == favouriteDetailsItem.itemNo }

        mockFavDetailItemList.removeAt(foundIndex)
    }

    companion object{

        private const val MY_GAMES_COUNT = 4
        private const val MY_SIZE = 5
        private const val MY_SYSTEM = 6

        /**
         * Seeds items 1..5, each with one product of four games. Each game's productId is (i % 3)
         * + 1, so the games of item 5 get 3.
         */
        var mockFavDetailItemList: MutableList<FavouriteDetailsItem> = (1..MY_SIZE).map { i: Int ->
            FavouriteDetailsItem().apply {
                itemName = "Mocked Favourite No: $i"
                itemNo = i
                favouriteType = "Retail"
                products = List(1) {
                    FavouriteProduct().apply {
                        gameCount = MY_GAMES_COUNT
                        games = List(MY_GAMES_COUNT) { gameIndex ->
                            FavouriteGame().apply {
                                // Resolves to the enclosing product's productId
                                productId = (i % 3) + 1
                                systemNumber = MY_SYSTEM
                                // The six selected numbers are 1..6 shifted by the game's index,
                                // so game 2 gets 3, 4, 5, 6, 7, 8.
                                selected = (1..MY_SYSTEM).map {
                                    it + gameIndex
                                }
                            }
                        }
                    }

                }
            }
        }.toMutableList()
    }
}

/*
 * Wraps one favourite entry from the favourites response as a serializable model, copying its
 * fields and deriving product flags from the first product's id after toProductIdName. The
 * constructor does all the work: it draws a new favouriteId from the shared FavouriteIdGenerator
 * and builds the display name. The methods then read the kept products list to build a bet, turn
 * each game into ball selections or check for standard and Power Hit entries. price and
 * pricedDrawNumber are mutable and start at zero.
 */
package com.ixdaren.model

import com.ixdaren.android.data.BallSelectionModel
import com.ixdaren.android.extension.LotteriesBetBuilder
import com.ixdaren.android.utility.toProductIdName
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.LotteriesProduct
import com.ixdaren.api.model.response.favorites.FavouriteDetailsItem
import com.ixdaren.api.model.response.favorites.FavouriteGame
import com.ixdaren.api.model.response.favorites.FavouriteProduct

import java.io.Serializable
import java.math.BigDecimal

class FavouriteDetailsModel(detailItem: FavouriteDetailsItem, productName: String?, val productStandardGameSystemNumber: Int) : Serializable {

    /**
     * Any type other than "Internet", including null, counts as retail.
     */
    val isRetail: Boolean = detailItem.favouriteType != "Internet"

    var price: BigDecimal = BigDecimal.ZERO

    val changeTimeAsEpoch: Long? = detailItem.changeTimeAsEpoch

    val accountId = detailItem.accountId

    val itemNo: Int = detailItem.itemNo ?: 0

    /**
     * The generator is called once per construction, so each model gets its id when it is built.
     */
    val favouriteId = FavouriteIdGenerator.getInstance().next()

    /**
     * first() throws NoSuchElementException if the item has no products, so at least one product
     * is required.
     */
    val productId: String = detailItem.products.first().productId.toProductIdName()

    val companyId = detailItem.companyId ?: 0

    /**
     * Falls back to the upper-cased product name plus item number, e.g. "Lotto" with item 3 gives
     * "LOTTO 3".
     */
    var favName: String = detailItem.itemName?.toUpperCase()
            ?: "${(productName ?: "").toUpperCase()} ${detailItem.itemNo}"

    val fullProductName = productName ?: ""

    val products: List<FavouriteProduct> = detailItem.products

    val isPowerBall: Boolean = "Powerball" == productId

    val isIxdarenLotto: Boolean = "IxdarenLotto" == productId

    val isMonWedLotto: Boolean = "MonWedLotto" == productId

    /**
     * Either of two product ids counts as Set For Life.
     */
    val isSetForLife: Boolean = listOf<String>("SetForLife", "SetForLife744").contains(productId)

    val isProductRestructure = detailItem.isProductRestructure

    val favouriteType = detailItem.favouriteType

    val transactionType = detailItem.transactionType

    val lastUpdatedOutletId = detailItem.lastUpdatedOutletId

    val couponType = detailItem.couponType

    var pricedDrawNumber = 0

    fun toLotteriesProduct(): LotteriesProduct? {
        try {
            // valueOf needs an exact enum constant name, and an unknown id makes the method return
            // null instead of throwing.
            return LotteriesProduct.valueOf(productId)
        } catch (exception: IllegalArgumentException) {
            // Product name does not match
        }
        return null
    }

    fun convertToMyLotteriesBet(firstDrawNum: Int?): LotteriesBet? {
        return LotteriesBetBuilder(this).buildMyoLotteriesBet(firstDrawNum)
    }

    fun buildSelectModelList(): List<BallSelectionModel> {
        val games = mutableListOf<FavouriteGame>()
        products.forEach { product -> product.games.forEach { game -> games.add(game) } }
        // Builds one selection per game across all products, in product order and then game order,
        // and adds the power ball to the special balls.
        return games.mapTo(mutableListOf<BallSelectionModel>(), { it ->
            val selectionModel = BallSelectionModel()
            it.selected.forEach { number -> selectionModel.normalBalls.add(number.toInt()) }
            selectionModel.specialBalls.add(it.powerBallNumber)
            selectionModel
        })
    }

    /**
     * Returns true at the first game whose system number matches the one given at construction,
     * and false when there are no games.
     */
    fun existsAtLeastOneStandardEntry(): Boolean {
        products.forEach { product ->
            product.games.forEach { game ->
                if (game.systemNumber == productStandardGameSystemNumber)
                    return true
            }
        }
        return false
    }

    fun existsAtLeastOnePowerHitEntry(): Boolean {
        var powerHit = false
        // Only Powerball favourites are scanned, and a null powerHit counts as false.
        if (isPowerBall) {
            products.forEach { product ->
                product.games.forEach { game ->
                    if (game.powerHit == true) powerHit = true
                }
            }
        }
        return powerHit
    }
}

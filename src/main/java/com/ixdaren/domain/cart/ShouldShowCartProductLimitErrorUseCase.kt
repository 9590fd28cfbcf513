/*
 * Lists the lucky-lottery products whose count in the local cart is above their per-session ticket
 * limit, with one entry per product. When the restriction config flag is off, it returns an empty
 * list without any lookup. Otherwise it collects the supported product ids in the cart and asks
 * GetProductOptionsUseCase for their limits. It then compares each returned limit with how many
 * cart items carry that product id.
 */
package com.ixdaren.domain.cart

import com.ixdaren.android.data.shopping_cart.LocalCart
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.domain.cart.model.OverLimitCartItems
import com.ixdaren.domain.lotteryData.GetProductOptionsUseCase

class ShouldShowCartProductLimitErrorUseCase(
    private val getProductOptionsUseCase: GetProductOptionsUseCase,
    private val configManager: ConfigManager
) {
    suspend operator fun invoke(cart: LocalCart): List<OverLimitCartItems> {
        if (!configManager.isLuckyLotteriesRestrictionEnabled) {
            return emptyList()
        }
        val items = cart.items
        // Ids stay duplicated, one per matching cart item, and are handed to the limit lookup in
        // that form.
        val productsInCart = items
            .filter { SUPPORTED_PRODUCTS.contains(it.draw.productId) }
            .map { it.draw.productId }

        val productTickets: Map<String, Int?> = getProductOptionsUseCase
            .getMaxTicketsInSession(productsInCart)
        val list = mutableListOf<OverLimitCartItems>()
        productTickets.forEach { ( productId, productTickets) ->
            val productCount = items.count { it.draw.productId == productId }
            // A null or zero limit means no limit. For example, a limit of 3 with 4 items adds an
            // entry, while 3 items does not.
            if (productTickets != null && productTickets > 0  && productCount > productTickets) {
                list.add(OverLimitCartItems(productId, getProductOptionsUseCase.productName(productId), productTickets))
            }
        }
        return list
    }

    private companion object {
        val SUPPORTED_PRODUCTS = listOf(
            LottoProductProvider.ProductType.LUCKYLOTTO2.productId,
            LottoProductProvider.ProductType.LUCKYLOTTO5.productId
        )
    }
}

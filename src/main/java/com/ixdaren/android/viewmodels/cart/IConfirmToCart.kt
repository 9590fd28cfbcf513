/*
 * Receives confirmed ticket data to add to the cart, with or without checkout.
 */
package com.ixdaren.android.viewmodels.cart

interface IConfirmToCart {
    fun addToCartAndCheckout(data: ConfirmToCartData)

    fun addToCartOnly(data: ConfirmToCartData)
}

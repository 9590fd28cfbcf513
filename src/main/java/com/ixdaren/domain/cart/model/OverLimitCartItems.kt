/*
 * One product over its cart limit, given as its id, display name and maximum allowed items.
 */
package com.ixdaren.domain.cart.model

data class OverLimitCartItems(val productId: String, val productName: String,  val maxItems: Int)

/*
 * Supplies a fixed list of two products for company product queries. The list is either returned
 * directly or passed to a subscriber through ResponseUtil.checkResponse. The subscriber path first
 * waits 500 ms on the main dispatcher.
 */
package com.ixdaren.dev.repos

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.Product
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.LotteriesProductsParameters
import com.ixdaren.api.model.response.ProductAPIResponse
import com.ixdaren.api.repository.ProductRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductRepoDev: ProductRepository {
    override fun getCompanyProducts(usesNewApi: Boolean?, request: LotteriesProductsParameters, subscriber: ResponseSubscriber<*>) {
        // The coroutine runs on the main dispatcher, so checkResponse reaches the subscriber on
        // the main thread. The usesNewApi argument is ignored.
        MainScope().launch {
            delay(500L)
            ResponseUtil.checkResponse(getCompanyProducts(request), subscriber)
        }
    }

    /**
     * The request is not read: every call succeeds with the same two products, LuckyLotteries5
     * first.
     */
    override fun getCompanyProducts(request: LotteriesProductsParameters): ProductAPIResponse {
        return ProductAPIResponse().apply {
            success = true
            products = listOf(
                Product("LuckyLotteries5", "my lucky product 5"),
                Product("LuckyLotteries2", "my lucky product 2")
            )
        }
    }
}

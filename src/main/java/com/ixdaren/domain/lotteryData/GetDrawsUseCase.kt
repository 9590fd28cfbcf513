/*
 * Fetches lottery draws for a company's products from LottoDrawRepository and groups them by
 * product id. getDraws either serves the requested products from an in-memory map or queries the
 * repository synchronously, and getFirstDraw reduces that result to one draw per product.
 * getOpenDraws instead wraps the callback-based repository call in a coroutine on the IO
 * dispatcher.
 */
package com.ixdaren.domain.lotteryData

import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.RequestBuilder
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.OpenDrawParameters
import com.ixdaren.api.model.response.ProductDrawAPIResponse
import com.ixdaren.api.repository.LottoDrawRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetDrawsUseCase(
    configManager: ConfigManager,
    private val lottoDrawRepo: LottoDrawRepository
) {

    /**
     * Read once at construction, so later config changes do not affect this instance.
     */
    private val isNewDrawsApiEnabled = configManager.isNewDrawsAPIEnabled

    private var drawCache: MutableMap<String, List<Draw>> = mutableMapOf()

    suspend fun getFirstDraw(companyId: String, products: Set<String>, fromCache: Boolean): Map<String, Draw> {
        val allDraws = getDraws(companyId, products, fromCache)
        val firstDraws = mutableMapOf<String, Draw>()
        allDraws.forEach {
            // first() would throw on an empty list; lists built by queryForDraws hold at least one
            // draw, and products without draws are absent from the map.
            firstDraws[it.key] = it.value.first()
        }

        return firstDraws
    }

    suspend fun getDraws(companyId: String, products: Set<String>, fromCache: Boolean): Map<String, List<Draw>> {
        if (fromCache) {
            val productDrawsFromCache = mutableMapOf<String, List<Draw>>()
            drawCache.forEach { (productId, draws) ->
                if (products.contains(productId)) {
                    productDrawsFromCache[productId] = draws
                }
            }

            // Keys are unique and filtered to requested products, so equal sizes mean every
            // product was found; finding 2 of 3 falls through to a query for all three.
            if (productDrawsFromCache.size == products.size) {
                return productDrawsFromCache
            }
        }

        return queryForDraws(companyId, products)
    }

    private suspend fun queryForDraws(companyId: String, productIds: Set<String>): Map<String, List<Draw>> {
        val request = RequestBuilder.buildGetLottoDrawsRequest(companyId, productIds, 100)

        val response = lottoDrawRepo.getLottoDrawsSync(isNewDrawsApiEnabled, request)
        val allDraws = response.draws

        val productDraws = mutableMapOf<String, MutableList<Draw>>()

        // Each product's list keeps the order the repository returned.
        allDraws.forEach { draw ->
            var drawsForProduct = productDraws[draw.productId]
            if (drawsForProduct == null) {
                drawsForProduct = mutableListOf()
                productDraws[draw.productId] = drawsForProduct
            }

            drawsForProduct.add(draw)
        }

        return productDraws
    }

    suspend fun getOpenDraws(companyId: String, productIds: Set<String>): ProductDrawAPIResponse? {
        return withContext(Dispatchers.IO) {
            val request = RequestBuilder.buildGetLottoDrawsRequest(companyId, productIds, 30)
            queryOpenDraws(request)
        }
    }

    private suspend fun queryOpenDraws(request: OpenDrawParameters): ProductDrawAPIResponse? {
        // The callback must fire exactly once: a second resume throws IllegalStateException, and
        // none leaves the caller suspended.
        return suspendCoroutine { continuation ->
            lottoDrawRepo.getLottoDraws(isNewDrawsApiEnabled, request, object : ResponseSubscriber<ProductDrawAPIResponse> {
                override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                    // Only the error message survives; the original throwable type is lost.
                    continuation.resumeWithException(Exception(theLottThrowable.errorMessage))
                }

                override fun onSuccess(response: ProductDrawAPIResponse?) {
                    // A null body resumes as a null result, not an error.
                    continuation.resume(response)
                }
            })
        }
    }
}

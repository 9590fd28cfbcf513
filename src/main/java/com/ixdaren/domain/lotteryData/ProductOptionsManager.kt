/*
 * Fetches a lotto product options response from the repository on first use and caches it. Lookups
 * of selection options and stdSystem by product id are answered from that cached response. The
 * request parameters are built once, lazily, from the jurisdiction's company and the configured
 * supported products. clear() drops only the cached response, so the next lookup refetches with
 * the same parameters.
 */
package com.ixdaren.domain.lotteryData

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.api.model.LotteriesOptionsSelectionSet
import com.ixdaren.api.model.ProductOption
import com.ixdaren.api.model.request.LottoProductOptionsParameters
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse
import com.ixdaren.api.repository.ILotteryDataRepository
import kotlinx.coroutines.runBlocking

class ProductOptionsManager(
    private val repo: ILotteryDataRepository,
    private val config: ConfigManager,
    private val sharedPrefRepository: SharedPrefRepository
) {
    private var resp: LottoProductOptionsAPIResponse? = null
    /**
     * Evaluated at the first fetch, so later changes to the jurisdiction or the config are not
     * seen by this instance.
     */
    private val para: LottoProductOptionsParameters by lazy {
        val p = LottoProductOptionsParameters()
        p.CompanyId = sharedPrefRepository.getJurisdiction().company.toString()
        p.ProductIds = config.config?.lottoSupportedProducts
        p
    }

    // Loads the product options once, blocking until the repository responds.
    private val resp1: LottoProductOptionsAPIResponse?
        get() {
            if (resp == null) {
                runBlocking { resp = repo.getProductOptions(para) }
            }
            return resp
        }

    suspend fun getSelectionOptions(productId: String?): Map<String, LotteriesOptionsSelectionSet>? {
        val resp = resp1
        // The product id must be a key of productOptions. A missing key yields null, and the cast
        // to the non-null ProductOption type then throws.
        return if (resp != null) (resp.productOptions[productId] as ProductOption).selectionOptions else
            return null
    }

    fun stdSystem(productId: String): Int? {
        val resp = resp1
        return if (resp != null) (resp.productOptions[productId] as ProductOption).stdSystem else null
    }

    /**
     * Needs no fetched response. The title is built anew from the company and product id on each
     * call.
     */
    fun productName(productId: String): String {
        return CompanyProduct(
            sharedPrefRepository.getJurisdiction().company.toString(),
            productId
        ).productScreenTitle
    }

    fun clear() {
        resp = null
    }
}

/*
 * Fetches lotto product options from the repository and answers per-product questions from the
 * held response. Each suspend query goes through getResp, which calls the repository only when no
 * response with non-empty options is held, so an empty result is fetched again on the next call.
 * The request parameters are built on first use and kept, while clear drops only the response. The
 * single-product lookups return null when the repository gives null, whereas
 * getMaxTicketsInSession throws.
 */
package com.ixdaren.domain.lotteryData

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.TheLottException
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.LotteriesOptionsSelectionSet
import com.ixdaren.api.model.ProductOption
import com.ixdaren.api.model.request.LottoProductOptionsParameters
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse
import com.ixdaren.api.repository.ILotteryDataRepository

/**
 *
 * Caches the lotto product options response
 */

class GetProductOptionsUseCase(
    private val repo: ILotteryDataRepository,
    private val config: ConfigManager,
    private val sharedPrefRepository: SharedPrefRepository
) {

    private var resp : LottoProductOptionsAPIResponse? = null

    /**
     * Built once, so the company and product ids read at the first fetch stay in use even after
     * clear.
     */
    private val para by lazy {
        LottoProductOptionsParameters().apply {
            CompanyId = sharedPrefRepository.getJurisdiction().company.toString()
            ProductIds = config.config?.lottoSupportedProducts
        }
    }

    private suspend fun getResp() : LottoProductOptionsAPIResponse? {
        // True for a null response, null options or an empty map.
        if(resp?.productOptions?.isNotEmpty() != true) {
            resp = repo.getProductOptions(para)
        }
        return resp
    }

    // A product id missing from a loaded response fails the cast to ProductOption
    suspend fun getSelectionOptions(productId: String) : Map<String, LotteriesOptionsSelectionSet>? =
            getResp()?.let { (it.productOptions[productId] as ProductOption).selectionOptions }

    suspend fun stdSystem(productId: String) : Int? =
            getResp()?.let { (it.productOptions[productId] as ProductOption).stdSystem }

    /**
     * Ids absent from the options are dropped, so asking for two ids when only one is loaded
     * yields a one-entry map.
     */
    suspend fun getMaxTicketsInSession(productIds : List<String>) : Map<String, Int> {
        return handleResponseAndThrow(getResp())
                .filter{productIds.contains(it.key)}
                .mapValues { it.value.maxTicketInSession}
    }

    suspend fun maxSequential(productId: String) : Int? =
            getResp()?.let { (it.productOptions[productId] as ProductOption).maxSequential }

    /**
     * Reads the jurisdiction on every call and never touches the held response.
     */
    fun productName(productId: String) : String =
        CompanyProduct(sharedPrefRepository.getJurisdiction().company.toString(), productId).productScreenTitle

    fun clear(){
        resp = null
    }

    private fun handleResponseAndThrow(resp: LottoProductOptionsAPIResponse?) : HashMap<String, ProductOption>{
        val optionsData = resp?.productOptions
        if(optionsData != null)  return  optionsData

        // Error details are used only when present; otherwise a bare exception is thrown.
        if(resp != null && resp.errorInfo != null)
            throw TheLottException(ResponseUtil.TheLottThrowable.buildFrom(resp))

        throw TheLottException(ResponseUtil.TheLottThrowable())
    }
}

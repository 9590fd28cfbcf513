/*
 * Creates Retrofit Call objects for lottery product, draw and result endpoints without starting
 * them, so the caller decides whether to enqueue or execute. Most methods go through the Akamai
 * service, while the two marked NEW LOTTO use the new lotto service and return plain lists. A
 * Retrofit Call can run only once, so callers should ask for a fresh one, or clone it, for each
 * request.
 */
package com.ixdaren.api.repository.api

import com.ixdaren.api.model.request.DrawResultParameters
import com.ixdaren.api.model.request.GetLuckyLotteriesDrawResultsRequest
import com.ixdaren.api.model.request.LotteriesProductsParameters
import com.ixdaren.api.model.request.LottoProductOptionsParameters
import com.ixdaren.api.model.request.OpenDrawParameters
import com.ixdaren.api.model.request.ProductOneDrawResultParameters
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse
import com.ixdaren.api.model.response.OpenDrawData
import com.ixdaren.api.model.response.ProductAPIResponse
import com.ixdaren.api.model.response.ProductData
import com.ixdaren.api.model.response.ProductDrawAPIResponse
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse
import com.ixdaren.api.model.response.ProductResultAPIResponse
import com.ixdaren.api.retrofit.RetrofitInitializer
import retrofit2.Call

class CallBuilder {
    /**
     * The companion object lets callers use these as CallBuilder.getX(...) without creating an
     * instance.
     */
    companion object {

        // AKAMAI
        fun getProductOpenDrawsResponseCaller(para: OpenDrawParameters?): Call<ProductDrawAPIResponse> {
            // The nullable parameter is handed straight to the service, so how a null is sent
            // depends on that service's declaration.
            return RetrofitInitializer.getAkamaiService().getProductOpenDraws(para)
        }

        // AKAMAI
        fun getLuckyCurrentDrawsResponseCaller(para: OpenDrawParameters?): Call<LuckyCurrentDrawAPIResponse> {
            return RetrofitInitializer.getAkamaiService().getLuckyCurrentDraws(para)
        }

        // AKAMAI
        fun getLuckyDrawResultResponseCaller(para: GetLuckyLotteriesDrawResultsRequest?): Call<GetLuckyLotteriesResultsResponse> {
            return RetrofitInitializer.getAkamaiService().getLuckyLotteriesDrawResults(para)
        }

        // AKAMAI
        fun getProductDrawResultsCall(request: DrawResultParameters?): Call<ProductResultAPIResponse> {
            return RetrofitInitializer.getAkamaiService().getProductDrawResults(request)
        }

        // AKAMAI
        fun getProductOptionCall(request: LottoProductOptionsParameters?): Call<LottoProductOptionsAPIResponse> {
            return RetrofitInitializer.getAkamaiService().getLottoProductOptions(request)
        }

        // AKAMAI
        fun getCompanyProductsCall(request: LotteriesProductsParameters?): Call<ProductAPIResponse> {
            // This overload takes a request object, and the one below takes a company id string,
            // so a bare null argument would be ambiguous between them.
            return RetrofitInitializer.getAkamaiService().getProductResponse(request)
        }

        // NEW LOTTO
        fun getCompanyProductsCall(companyId: String?): Call<List<ProductData>> {
            // The !! throws NullPointerException for a null companyId before any request is built,
            // even though the parameter is declared nullable.
            return RetrofitInitializer.getNewLottoService().getProductResponse(companyId!!)
        }

        // NEW LOTTO
        fun getProductOpenDrawsCall(companyId: String, productId: String): Call<List<OpenDrawData>> {
            // Both ids are non-null here, so the compiler rejects nulls rather than failing at run
            // time.
            return RetrofitInitializer.getNewLottoService().getOpenDrawsForProduct(companyId, productId)
        }

        // AKAMAI
        fun getProductOneDrawResult(param: ProductOneDrawResultParameters?): Call<ProductOneDrawResultAPIResponse> {
            return RetrofitInitializer.getAkamaiService().getProductOneDrawResult(param)
        }


    }
}

/*
 * Contract for loading lotto product options through a suspend call whose result is nullable, so
 * callers must handle a missing response.
 */
package com.ixdaren.api.repository

import com.ixdaren.api.model.request.LottoProductOptionsParameters
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse

interface ILotteryDataRepository {
    /**
     * @return LottoProductOptionsAPIResponse
     */
    suspend fun getProductOptions(para: LottoProductOptionsParameters): LottoProductOptionsAPIResponse?
}

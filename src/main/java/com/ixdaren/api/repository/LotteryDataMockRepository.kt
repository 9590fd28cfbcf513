/*
 * ILotteryDataRepository that ignores its parameters and returns the preset response held in the
 * companion object.
 */
package com.ixdaren.api.repository

import com.ixdaren.api.model.request.LottoProductOptionsParameters
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse

/**
 * A false implement of ILotteryDataRepository that returns a preset response.
 */
class LotteryDataMockRepository: ILotteryDataRepository {

    companion object {
        /**
         * Shared by every instance; set it before calling, or getProductOptions returns null.
         */
        var mockResponse: LottoProductOptionsAPIResponse? = null
    }

    override suspend fun getProductOptions(para: LottoProductOptionsParameters): LottoProductOptionsAPIResponse? {
        return mockResponse
    }

}

/*
 * Network-backed ILotteryDataRepository that forwards product-option requests unchanged to the
 * injected LotteryDataService.
 */
package com.ixdaren.api.repository

import com.ixdaren.api.model.request.LottoProductOptionsParameters
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse
import com.ixdaren.api.retrofit.LotteryDataService

/**
 * The Actual implement of ILotteryDataRepository。
 * Constructor parameters, lotteryDataService: LotteryDataService
 */
class LotteryDataAPIRepository(private val lotteryDataService: LotteryDataService
): ILotteryDataRepository {
    /**
     * Returns the service result as it is, null included; there is no try/catch, so any exception
     * from the service reaches the caller.
     */
    override suspend fun getProductOptions(para: LottoProductOptionsParameters): LottoProductOptionsAPIResponse? {
        return lotteryDataService.getProductOptions(para)
    }
}

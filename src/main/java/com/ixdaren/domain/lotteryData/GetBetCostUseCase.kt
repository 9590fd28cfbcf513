/*
 * Prices lottery bets through LottoBetCostRepository, running the blocking work on the IO
 * dispatcher. getBetCostBatch prices a list of bets in one synchronous call. getSingleDrawCost
 * turns a saved favourite into one bet for the product's first draw, prices it and returns the
 * total only when it reaches one cent. getBetCost adapts the repository's Rx observable into a
 * suspend call.
 */
package com.ixdaren.domain.lotteryData

import com.ixdaren.android.extension.LotteriesBetBuilder
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.LottoCostBetsItem
import com.ixdaren.api.model.request.LottoBetCostParameters
import com.ixdaren.api.model.request.LottoCostBatchParameters
import com.ixdaren.api.model.response.LottoBetCostResponse
import com.ixdaren.api.repository.LottoBetCostRepository
import com.ixdaren.model.FavouriteDetailsModel

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import rx.Subscriber

class GetBetCostUseCase(
    private val getBetCostRepository: LottoBetCostRepository,
    private val getDrawsUseCase: GetDrawsUseCase
) {
    suspend fun getBetCostBatch(companyId: String, bets: List<LotteriesBet>): Array<LottoCostBetsItem> = withContext(Dispatchers.IO) {
        getBetCostRepository.getLottoBetCostBatchSync(LottoCostBatchParameters(bets, companyId)).costResults
    }

    suspend fun getSingleDrawCost(companyId: String, favourite: FavouriteDetailsModel): BigDecimal? =
        withContext(Dispatchers.IO) {
            val productDraw = getDrawsUseCase.getFirstDraw(companyId, setOf(favourite.productId),
                fromCache = true)
            // The first draw comes from cache and is keyed by product id. A missing entry makes
            // checkNotNull throw IllegalStateException with this message.
            val draw = checkNotNull(productDraw[favourite.productId]) { "Failed to find draw" }
            val bet = LotteriesBetBuilder(favourite).buildMyoLotteriesBet(draw.drawNumber)
            // buildMyoLotteriesBet may return null; the safe call then skips setting drawCount,
            // and the bet is still passed on to pricing.
            bet?.drawCount = if (favourite.isSetForLife) {
                7
            } else {
                1
            }

            val lottoBetCostResponse: LottoBetCostResponse = getBetCost(LottoBetCostParameters(bet, companyId))

            // Totals that JavaUtil.greaterEqualTo1Cent rejects come back as null rather than as a
            // price.
            return@withContext if (JavaUtil.greaterEqualTo1Cent(lottoBetCostResponse.totalPrice)) {
                lottoBetCostResponse.totalPrice
            } else {
                null
            }
        }

    /**
     * Resumes the coroutine with the onNext value or with the onError exception. onCompleted does
     * no work.
     */
    private suspend fun getBetCost(params: LottoBetCostParameters) =
        suspendCoroutine<LottoBetCostResponse> { continuation ->
            getBetCostRepository.getLottoBetCost(params)
                .subscribe(object : Subscriber<LottoBetCostResponse>() {
                    override fun onNext(t: LottoBetCostResponse) {
                        continuation.resume(t)
                    }

                    override fun onError(e: Throwable) {
                        continuation.resumeWithException(e)
                    }

                    override fun onCompleted() {
                    }
                })
        }
}

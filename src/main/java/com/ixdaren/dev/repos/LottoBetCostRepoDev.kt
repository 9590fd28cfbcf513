package com.ixdaren.dev.repos

import com.ixdaren.android.utility.isProductLuckyLotteries2
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.LottoCostBetsItem
import com.ixdaren.api.model.request.LottoBetCostParameters
import com.ixdaren.api.model.request.LottoCostBatchParameters
import com.ixdaren.api.model.response.LottoBetCostResponse
import com.ixdaren.api.model.response.LottoCostBatchBetAPIResponse
import com.ixdaren.api.repository.LottoBetCostRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import rx.Observable
import java.math.BigDecimal

class LottoBetCostRepoDev: LottoBetCostRepository {
    override fun getLottoBetCost(para: LottoBetCostParameters): Observable<LottoBetCostResponse> {
        TODO("Not yet implemented")
    }

    override fun getOneLottoBetCost(para: LottoBetCostParameters, subscriber: ResponseSubscriber<*>) {
        TODO("Not yet implemented")
    }

    override fun getLottoBetCostBatch(param: LottoCostBatchParameters, subscriber: ResponseSubscriber<LottoCostBatchBetAPIResponse>) {
        TODO("Not yet implemented")
    }

    /**
     * runBlocking blocks the calling thread for about 500 ms. A null request or null bets list
     * throws NullPointerException. first() throws NoSuchElementException when there are no
     * non-sequential bets.
     */
    override fun getLottoBetCostBatchSync(request: LottoCostBatchParameters?): LottoCostBatchBetAPIResponse {
        return runBlocking {
            delay(500L)
            val resp = LottoCostBatchBetAPIResponse()
            val betsItems = request!!.bets!!.filter {it.sequential == false}
            val sequentialBetsItems = request!!.bets!!.filter {it.sequential}
            val product = betsItems.first().productId
            // The product matched by isProductLuckyLotteries2 costs 2.00 and any other product
            // costs 5.00. Commission is a tenth of the price, for example 0.5 when the price is
            // 5.00.
            val price = if (product.isProductLuckyLotteries2()) 2.00 else 5.00
            val commission = price*0.1

            resp.costResults = buildList {
                (1..betsItems.size).forEach {i ->
                    add(LottoCostBetsItem().apply {
                        // The i-th item is priced at i times the unit price: with price 5.00 and
                        // three bets, subscriptions are 5, 10, 15 and commissions 0.5, 1.0, 1.5.
                        // BigDecimal(Double) keeps the exact binary value, so a commission such as
                        // 0.2 carries a long fraction.
                        subscription = BigDecimal(price * i)
                        this.commission = BigDecimal(i * commission)
                    })
                }
                (1..sequentialBetsItems.size).forEach {i ->
                    add(LottoCostBetsItem().apply {
                        // Numbering restarts at 1 for the sequential group, so its costs do not
                        // continue on from the non-sequential items.
                        subscription = BigDecimal(price * i)
                        this.commission = BigDecimal(i * commission)
                    })
                }
            }.toTypedArray()

            resp
        }
    }
}

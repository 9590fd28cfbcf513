/*
 * Loads lottery product options from the bundled devel/product_options.json asset and parses them
 * with Gson. Most calls get a fixed failure response instead. Which calls fail depends on the
 * count field held in the RepoDev companion object, so any other code that changes that shared
 * counter also shifts which calls fail.
 */
package com.ixdaren.dev.repos

import com.google.gson.GsonBuilder
import com.ixdaren.android.application.Syretra
import com.ixdaren.api.model.ErrorInfo
import com.ixdaren.api.model.ProductOption
import com.ixdaren.api.model.request.LottoProductOptionsParameters
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse
import com.ixdaren.api.repository.ILotteryDataRepository
import kotlinx.coroutines.delay

class LotteryDataRepoDev: RepoDev(), ILotteryDataRepository {
    /**
     * Counter trace: count starts at 2, so the remainders tested run 2, 0, 1, 2, and so on. The
     * first call succeeds after 500 ms, and the next two fail after 3000 ms each. The
     * post-increment means the remainder is taken from the value before it is raised.
     */
    override suspend fun getProductOptions(para: LottoProductOptionsParameters): LottoProductOptionsAPIResponse {
        // Two of every three calls return a simulated error
        if (Math.floorMod(count++, 3) < 2) {
            delay(3000L)
            return errorMing()
        }
        delay(500L)
        val fileName = "devel/product_options.json"
        // The use block closes the reader even when reading throws. If the asset is missing, open
        // throws an IOException to the caller.
        val text = Syretra.getContext().assets.open(fileName).bufferedReader().use { it.readText() }
        // Malformed JSON makes Gson throw a JsonSyntaxException here instead of returning a failed
        // response.
        return GsonBuilder().create().fromJson(text, LottoProductOptionsAPIResponse::class.java)
    }

    private fun buildResponse() = LottoProductOptionsAPIResponse().apply {
        productOptions = hashMapOf(
                "LuckyLotteries2" to ProductOption().apply {
                    maxSequential = 10
                    maxTicketInSession = 10
                },
                "LuckyLotteries5" to ProductOption().apply {
                    maxSequential = 20
                    maxTicketInSession = 5
                }
        )
    }

    /**
     * Builds a failed response whose success is false. Its errorInfo holds zero ids, a fixed
     * message and the reference "0-0". productOptions is not assigned.
     */
    fun errorMing(): LottoProductOptionsAPIResponse {
        val resp = LottoProductOptionsAPIResponse()

        resp.errorInfo = ErrorInfo().apply {
            systemId = 0
            errorNo = 0
            displayMessage = "error string"
            contactSupport = false
            supportErrorReference = "0-0"
        }
        resp.success = false
        return resp
    }
}

/*
 * Serves lottery draw data for development without a network. Each asynchronous call waits half a
 * second on the main coroutine dispatcher, then passes a response and the caller's subscriber to
 * ResponseUtil.checkResponse. Open draws for lucky lotteries and the lucky current draw are parsed
 * with Gson from JSON files in the app assets under devel/. Every other open-draw request gets a
 * fixed error response. Open-draw requests for lucky products alternate between success and error
 * through the shared RepoDev.count counter, so each result depends on how many such requests came
 * before.
 */
package com.ixdaren.dev.repos

import com.google.gson.GsonBuilder
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.isProductLuckyLotteries
import com.ixdaren.android.utility.isProductLuckyLotteries2
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.ErrorInfo
import com.ixdaren.api.model.LuckyDraw
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.OpenDrawParameters
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse
import com.ixdaren.api.model.response.ProductDrawAPIResponse
import com.ixdaren.api.repository.LottoDrawRepository

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DrawRepoDev  : LottoDrawRepository {
    override fun getLottoDraws(useNewApi : Boolean?, para: OpenDrawParameters?, subscriber: ResponseSubscriber<*>?) {
        // A new MainScope per call runs this body on the main thread, and the 500 ms delay
        // imitates network latency before the subscriber hears anything.
        MainScope().launch {

           delay(500L)
           val drawParams= para

            // Only the first entry of productFilter decides the branch. A null parameter object, a
            // null filter or a first product that is not a lucky lottery all lead to the error
            // response.
            if (drawParams != null && drawParams.productFilter?.first()?.let { it.isProductLuckyLotteries() } == true) {
                // Two of every three lucky requests succeed, the third returns an error
                if ((RepoDev.count++).mod(3) < 2) {
                    // The post-increment tests the old count: counts 0 and 1 succeed, 2 fails, and
                    // 3 succeeds again, with the counter growing across calls.
                    ResponseUtil.checkResponse(
                        getOpenDrawsLucky((drawParams.productFilter?.first() as String)), subscriber
                    )
                } else {
                    ResponseUtil.checkResponse(
                        buildLottoDrawsError(), subscriber
                    )
                }

            } else {
                ResponseUtil.checkResponse(
                    buildLottoDrawsError(), subscriber
                )
            }
        }

    }
    override fun getLottoDrawsSync(useNewApi : Boolean?, para: OpenDrawParameters?): ProductDrawAPIResponse {
        // Calling the blocking variant throws NotImplementedError, so it gives no result here.
        TODO("Not yet implemented")
    }

    /**
     * The para argument is not read, so every call gets the same asset-loaded current draw after
     * the delay.
     */
    override fun getLuckyCurrentDraw(para: OpenDrawParameters?, subscriber: ResponseSubscriber<*>?) {
        MainScope().launch {

                delay(500L)

                ResponseUtil.checkResponse(
                    getCurrentDrawLucky(), subscriber
                )
        }
    }




    /**
     * Builds a successful current-draw response in code, with two jackpot draws for
     * LuckyLotteries2 and LuckyLotteries5 that carry fixed numbers and far-future dates.
     */
    private fun buildCurrentDrawLucky(): LuckyCurrentDrawAPIResponse {
        val api =  LuckyCurrentDrawAPIResponse()
        api.success = true
        val drawLucky1 = LuckyDraw()
        drawLucky1.apply {
            productId ="LuckyLotteries2"
            drawNumber = 1234
            drawDisplayName = "bla"
            drawDate = "2400-01-01T00:00:00"
            drawType="Jackpot"
            div1Amount=1000000.0
            drawCloseDateTimeUTC= "2400-01-01T00:00:00"

        }
        val drawLucky2 = LuckyDraw()
        drawLucky2.apply {
            productId ="LuckyLotteries5"
            drawNumber = 5678
            drawDisplayName = "bla"
            drawDate = "2400-01-01T00:00:00"
            drawType="Jackpot"
            div1Amount=5000000.0
            drawCloseDateTimeUTC= "2400-01-01T00:00:00"
        }
        api.currentDraws = listOf(drawLucky1, drawLucky2)
        return api
    }
    /**
     * The error branches share this response: it is marked failed and carries errorNo 123 with a
     * display message for subscribers.
     */
    private fun buildLottoDrawsError(): ProductDrawAPIResponse {
        val api =  ProductDrawAPIResponse()
        api.success = false
        val errorInfo =  ErrorInfo().apply {
            errorNo = 123L
            displayMessage = "Not mocked here yet"
        }
        api.errorInfo = errorInfo
        return api
    }
    /**
     * Both draws take the given product id and differ only in drawNumber and div1Amount.
     */
    private fun buildLottoDrawsLucky(id: String): ProductDrawAPIResponse {
        val api =  ProductDrawAPIResponse()
        api.success = true
        val drawLucky1 = Draw()
        drawLucky1.apply {
            productId =id
            drawNumber = 1234
            drawDisplayName = "bla"
            drawDate = "2400-01-01T00:00:00"
            drawType="Jackpot"
            div1Amount=1000000.0
            drawCloseDateTimeUTC= "2400-01-01T00:00:00"

        }
        val drawLucky2 = Draw()
        drawLucky2.apply {
            productId =id
            drawNumber = 5678
            drawDisplayName = "bla"
            drawDate = "2400-01-01T00:00:00"
            drawType="Jackpot"
            div1Amount=5000000.0
            drawCloseDateTimeUTC= "2400-01-01T00:00:00"
        }
        api.draws = listOf(drawLucky1, drawLucky2)
        return api
    }


    private fun getOpenDrawsLucky(id: String): ProductDrawAPIResponse {
        // The asset is chosen by product. An id matched by isProductLuckyLotteries2 reads
        // devel/open_draws_lucky2.json, and any other lucky id reads devel/open_draws_lucky5.json.
        val fileName="devel/open_draws_lucky${if (id.isProductLuckyLotteries2()) 2 else 5}.json"
        val gson = GsonBuilder().create()
        val inputStream = Syretra.getContext().assets.open(fileName)
        // The use call closes the reader, and with it the asset stream, after reading, even if
        // readText throws.
        val json = inputStream.bufferedReader().use { it.readText() }
        // Gson maps the JSON onto ProductDrawAPIResponse, and JSON keys with no matching field are
        // ignored.
        return gson.fromJson(json, ProductDrawAPIResponse::class.java)
    }
    private fun getCurrentDrawLucky(): LuckyCurrentDrawAPIResponse {
        // Unlike the open-draw files, the current-draw file is the same for every request.
        val fileName="devel/current_draw_lucky.json"
        val gson = GsonBuilder().create()
        val inputStream = Syretra.getContext().assets.open(fileName)
        val json = inputStream.bufferedReader().use { it.readText() }
        return gson.fromJson(json, LuckyCurrentDrawAPIResponse::class.java)
    }
}

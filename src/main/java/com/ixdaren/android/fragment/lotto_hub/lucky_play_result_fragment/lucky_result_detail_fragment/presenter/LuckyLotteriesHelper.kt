/*
 * Turns a lucky-lotteries results response into the models the result screens use: buildDrawResult
 * keeps the draw identity of an existing DrawResult and derives balls and dividends from the
 * response rows, while createDivisions builds labelled LuckyDivision rows for the first ten
 * divisions.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.presenter

import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyDivision
import com.ixdaren.api.model.Division
import com.ixdaren.api.model.DrawResult
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse

class LuckyLotteriesHelper {

    companion object {
        fun buildDrawResult(currentResult: DrawResult, jackpotDiv: Int, response: GetLuckyLotteriesResultsResponse): DrawResult {
            val drawResult = DrawResult()

            with(drawResult) {
                productId = currentResult.productId
                drawNumber = currentResult.drawNumber
                drawDate = currentResult.drawDate
                // Maps the one-based division to a zero-based row, so jackpotDiv 1 reads
                // results[0], and space-separated text such as "4 9 21" becomes [4, 9, 21].
                primaryNumbers = response.results[jackpotDiv - 1].winningNumbers.split(" ").map { it.toInt() }
                // Each of the first three rows must hold a single integer here, otherwise toInt
                // throws.
                secondaryNumbers = response.results.take(3).map { it.winningNumbers.toInt() }
                dividends = response.results.map {
                    Division().apply {
                        division = it.divisionNo
                        blocDividend = it.dividend
                        blocNumberOfWinners = it.winnerCount
                    }
                }
            }

            return drawResult
        }
    }

    fun createDivisions(response: GetLuckyLotteriesResultsResponse): List<LuckyDivision> {
        return response.results.take(10).map {
            LuckyDivision(
                Division().apply {
                    division = it.divisionNo
                    blocDividend = it.dividend
                    companyDividend = it.dividend
                    blocNumberOfWinners = it.winnerCount
                },
                if (it.divisionNo <= 3) {
                    it.winningNumbers[0].toString()
                } else ""
            )
        }
    }
}

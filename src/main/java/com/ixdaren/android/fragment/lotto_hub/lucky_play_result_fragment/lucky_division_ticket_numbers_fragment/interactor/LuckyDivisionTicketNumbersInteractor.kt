/*
 * Fetches lucky-lottery draw results for one product and draw number and hands the outcome to the
 * presenter. The repository is obtained once from IxdarenAPI when the interactor is created, and
 * it is reused for every query.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.interactor

import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.LuckyDivisionTicketNumbersMVP
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.GetLuckyLotteriesDrawResultsRequest
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse
import com.ixdaren.api.repository.LuckyResultsRepository

class LuckyDivisionTicketNumbersInteractor(val presenter: LuckyDivisionTicketNumbersMVP.Presenter.ForInteractor) : LuckyDivisionTicketNumbersMVP.Interactor {

    val repo : LuckyResultsRepository = IxdarenAPI.getLuckyResultsRepository()

    override fun queryLuckyLotteriesDrawResults(productId: String, drawNum: Int) {
        val request = GetLuckyLotteriesDrawResultsRequest()
        request.drawNo = drawNum
        request.productId = productId

        // Each query gets its own subscriber, which only forwards results. A success goes to
        // onReceiveLuckyLotteriesDrawResults and an error goes to onError, with no change to
        // either.
        val subscriber = object : ResponseSubscriber<GetLuckyLotteriesResultsResponse> {
            override fun onSuccess(response: GetLuckyLotteriesResultsResponse) {
                presenter.onReceiveLuckyLotteriesDrawResults(response)
            }

            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                presenter.onError(theLottThrowable)
            }
        }

        // Results reach the presenter only through the subscriber; this method returns nothing to
        // its caller.
        repo.getLuckyLotteriesDrawResults(request, subscriber)
    }
}

/*
 * Runs the ticket detail screen's network requests and reports each outcome to the presenter.
 * queryLuckyDrawResult fetches the results for one product and draw. cancelTicket sends a single
 * cancel request with the stored session id. cancelTickets installs a
 * BonusTicketCancellationHelper and starts a chain in which each successful response triggers the
 * next queued serial. Only the last response reaches onReceiveCancelTicketResponse, and a failure
 * at any step clears the queue and reports through onErrorCancelTicket.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.interactor

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.BonusTicketCancellationHelper
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.ITicketHistoryDetailMvp
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.RequestBuilder
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.LotteriesProduct
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.GetLuckyLotteriesDrawResultsRequest
import com.ixdaren.api.model.response.CancelLotteriesBetResponse
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse

class TicketDetailInteractor : ITicketHistoryDetailMvp.IInteractor {

    val presenter: ITicketHistoryDetailMvp.IPresenter.ForInteractor
    val sharedPref: SharedPreferenceWrapper
    /**
     * Starts empty, so a direct cancelTicket call with nothing queued sends its response straight
     * to the presenter. The callbacks read this field when they run, so they see the helper set by
     * cancelTickets.
     */
    private var helper = BonusTicketCancellationHelper()

    constructor(presenter: ITicketHistoryDetailMvp.IPresenter.ForInteractor, sharedPref: SharedPreferenceWrapper) {
        this.presenter = presenter
        this.sharedPref = sharedPref
    }

    override fun queryLuckyDrawResult(product: LotteriesProduct, drawNo: Int) {
        val luckyResultsRepository = IxdarenAPI.getLuckyResultsRepository()
        val request = GetLuckyLotteriesDrawResultsRequest()
        request.drawNo = drawNo
        request.productId = product.name
        luckyResultsRepository.getLuckyLotteriesDrawResults(request, object : ResponseSubscriber<GetLuckyLotteriesResultsResponse> {
            override fun onSuccess(response: GetLuckyLotteriesResultsResponse?) {
                if (response != null) {
                    // An empty results array is reported as an error through a bare throwable,
                    // just like a null response.
                    if (JavaUtil.isEmptyArray(response.results)) {
                        presenter.onError(ResponseUtil.TheLottThrowable())
                    } else {
                        presenter.onReceiveLuckyDrawResult(response.results)
                    }
                } else {
                    presenter.onError(ResponseUtil.TheLottThrowable())
                }
            }

            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
                // A null throwable is dropped, and the presenter then gets no callback at all.
                theLottThrowable?.let(presenter::onError)
            }
        })
    }

    override fun cancelTicket(ticketSerial: Long) {
        val loginRepository = IxdarenAPI.getLoginRepository()
        loginRepository.cancelTicket(RequestBuilder.buildCancelLotteriesBetRequest(sharedPref.sessionId, ticketSerial),
                object : ResponseSubscriber<CancelLotteriesBetResponse> {

                    override fun onSuccess(response: CancelLotteriesBetResponse?) {
                        // Order matters here. Null is checked first, then any queued serial is
                        // cancelled before anything is reported. For example, associated serials
                        // 11 and 12 with ticket 10 give the queue [11, 12, 10]. cancelTickets
                        // sends 11, each success then sends the next, and only 10's response
                        // reaches the presenter.
                        when {
                            response == null -> {
                                presenter.onErrorCancelTicket(ResponseUtil.TheLottThrowable())
                                // Clearing the queue stops the remaining serials from being sent
                                // after a failed step.
                                if (helper.isNext()) {
                                    helper.clear()
                                }
                            }
                            helper.isNext() -> cancelTicket(helper.getNextTicket())
                            else -> presenter.onReceiveCancelTicketResponse(response)
                        }
                    }

                    override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
                        // When the throwable is null, the queue is left as it is and the presenter
                        // is not told.
                        theLottThrowable?.apply {
                            if (helper.isNext()) {
                                helper.clear()
                            }
                            presenter.onErrorCancelTicket(this)
                        }
                    }
                })
    }

    override fun cancelTickets(helper: BonusTicketCancellationHelper) {
        this.helper = helper
        // Takes the first serial and starts the chain; the onSuccess handler in cancelTicket sends
        // each following one.
        if (helper.isNext()) {
            cancelTicket(helper.getNextTicket())
        }
    }
}

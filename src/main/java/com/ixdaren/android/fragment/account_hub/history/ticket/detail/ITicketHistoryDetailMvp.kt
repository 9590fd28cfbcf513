/*
 * Declares the contracts for the ticket history detail screen, split into an interactor, a
 * presenter and a view. User events arrive at the presenter through ForView, requests go down to
 * IInteractor, and their results come back through ForInteractor. The presenter then drives
 * IView's populate, show, hide and navigate calls. For bonus tickets, a
 * BonusTicketCancellationHelper is passed to cancelTickets, which works through its queued serials
 * one request at a time.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail

import com.ixdaren.android.fragment.LifeCycleEvents
import com.ixdaren.android.fragment.RefreshableFragmentActions
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.LotteriesProduct
import com.ixdaren.api.model.LuckyLotteriesDrawResult
import com.ixdaren.api.model.response.CancelLotteriesBetResponse

interface ITicketHistoryDetailMvp {

    interface IInteractor {

        fun queryLuckyDrawResult(product: LotteriesProduct, drawNo: Int)

        fun cancelTicket(ticketSerial: Long)

        /**
         * In TicketDetailInteractor the given helper replaces any earlier one, and its serials are
         * taken from the front of its list. An empty helper sends no request and produces no
         * callback.
         */
        fun cancelTickets(helper: BonusTicketCancellationHelper)
    }

    interface IPresenter {

        interface ForInteractor {

            /**
             * In TicketDetailInteractor this receives failures of the lucky draw query, including
             * a null response or an empty result array.
             */
            fun onError(theLottThrowable: ResponseUtil.TheLottThrowable)

            fun onReceiveLuckyDrawResult(results: Array<LuckyLotteriesDrawResult>)

            /**
             * In TicketDetailInteractor this is called once per cancel chain, with the response
             * for the last serial. With a helper, that serial is the main ticket, because it is
             * added after the associated serials.
             */
            fun onReceiveCancelTicketResponse(response: CancelLotteriesBetResponse)

            /**
             * Receives failures of any cancel request in a chain. By the time it is called, the
             * interactor has already dropped the serials still queued.
             */
            fun onErrorCancelTicket(theLottThrowable: ResponseUtil.TheLottThrowable)
        }

        interface ForView : LifeCycleEvents {

            fun onClickDrawNumber(ticketNumber: String, drawNum: Int)

            fun onClickDivisionsButton()

            fun isMultiDrawTicket(): Boolean

            fun isMultiDrawSingle(): Boolean

            fun refreshTicketDetails()

            fun onPostCreateOptionsMenu()

            fun onConfirmCancellation()

            fun onCancelConfirmationAccepted()

            fun onConfirmBonusTicketCancellation()
        }
    }

    /**
     * The populate methods take the same summary and details objects that BundleUtil stores under
     * the ticket-summary and ticket-details keys.
     */
    interface IView : RefreshableFragmentActions {

        fun populateTicketPanel(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, multiDrawSingle: Boolean, drawNumber: Int, jurisdiction: JurisdictionId)

        fun populateGameTable(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, multiDrawSingle: Boolean, drawNumber: Int)

        fun populateDrawTable(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended)

        fun hideDrawTable()

        fun hideHeaderButton()

        fun populateNumberTable(detailExt: TicketDetailsExtended)

        fun showWinningNumbersPanel(jurisdiction: JurisdictionId, winNumExt: TicketWinningNumberExtended)

        fun dismissWinningBallPanel()

        fun showWinningBanner(displayValue: String)

        fun showExchangeTicketBanner()

        fun showHoldTightBanner()

        fun dismissWinningBanner()

        fun dismissHoldTightBanner()

        fun hideExchangeTicketBanner()

        fun showDivisionButton(resId: Int)

        fun updateTitleText(productName: String)

        fun updateTitleColor(bgColorResId: Int, fgColorResId: Int)

        fun showCancelButton()

        fun showCancelConfirmation()

        fun showCancelBonusTicketConfirmationPrompt()

        fun showCancelFailure(theLottThrowable: ResponseUtil.TheLottThrowable)

        fun hideGameTable()

        fun populateTicketEntryPane(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, jurisdiction: JurisdictionId)

        fun navigateBack()

        fun navigateToDivisions(companyId: String, productName: String, productId: String, drawNo: Int, drawDate: String)

        fun navigateToMultiSingleDetail(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, drawNum: Int)

        fun dismissTicketEntryPane()

        fun showConfetti(colourResIds: ArrayList<Int>)
    }
}

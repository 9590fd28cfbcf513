/*
 * Shows a multi-draw ticket, passing the summary's serial, true for multi-draw and false for
 * multi-draw single, so construction clears the cached ticket details. Once detail arrives it
 * fills the ticket panel, the entry pane, the win banner with confetti, and the per-draw table.
 * Header buttons come only from the summary path: there is no division button, and the
 * detail-based hook does nothing. Tapping a draw opens the single-draw view for that draw, reusing
 * the cached detail.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.presenter

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.ITicketHistoryDetailMvp
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.LottoHelper

class MultiDrawTicketDetailPresenter(repo: AccountUserCase, view: ITicketHistoryDetailMvp.IView, sharedPref: SharedPreferenceWrapper, ticketSummaryExt: TicketSummaryExtended)
    : AbstractTicketDetailPresenter(repo, view, sharedPref, ticketSummaryExt, ticketSummaryExt.tickerSerial, true, false) {

    /**
     * Does nothing until both the summary and the cached detail exist, so taps before the detail
     * fetch completes are ignored.
     */
    override fun onClickDrawNumber(ticketNumber: String, drawNum: Int) {
        ticketSummaryExt ?: return
        val ticDetailExt = account.getTickets().getTicketDetailSync(ticketSerial) ?: return
        if(view.isAdded)
            view.navigateToMultiSingleDetail(ticketSummaryExt!!, ticDetailExt, drawNum)
    }

    override fun handleTicketSummaryAndDetails(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended,

                                               multiDrawSingle: Boolean, drawNumber: Int) {
        val jurisdiction = LottoHelper.getJurisdiction()
        view.populateTicketPanel(summaryExt, detailExt, multiDrawSingle, drawNumber, jurisdiction)
        view.populateTicketEntryPane(summaryExt, detailExt, jurisdiction)
        populateMultiDrawView(summaryExt, detailExt)
    }

    override fun supportsDivisionButton(): Boolean = false

    override fun onClickDivisionsButton() {}

    /**
     * Left empty, so once detail is cached onPostCreateOptionsMenu does not change the header
     * button.
     */
    override fun handleShowHideHeaderButtonWithTicketDetails() {

    }

    private fun populateMultiDrawView(ticketSumExt: TicketSummaryExtended, detailExt: TicketDetailsExtended) {
        // The win banner and confetti appear only when some prize exists and the ticket is not
        // cancelled; the confetti colours need product to have been set by updateHeader.
        if (detailExt.existsAnyPrize() && ticketSumExt.isNotCancelledTicket()) {
            //has win
            view.showWinningBanner(detailExt.buildWinBannerMessageForMultiDraw())
            view.showConfetti(confettiColours)
        } else {
            view.dismissWinningBanner()
        }
        populateDrawTable(ticketSumExt, detailExt)
    }

    private fun populateDrawTable(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended) {
        view.populateDrawTable(summaryExt, detailExt)
    }
}

/*
 * Shows a lucky-product ticket on the single-draw path and fills the number table twice. It fills
 * it at once from the detail, then again once lucky draw results arrive and their winning numbers
 * have been applied to the same detail object. pendingDetailExt carries that detail between the
 * two steps.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.presenter

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.ITicketHistoryDetailMvp
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.api.model.LuckyLotteriesDrawResult

class LuckyTicketDetailPresenter(repo: AccountUserCase, view: ITicketHistoryDetailMvp.IView, sharedPref: SharedPreferenceWrapper, ticketSummaryExt: TicketSummaryExtended)
    : SingleDrawTicketDetailPresenter(repo, view, sharedPref, ticketSummaryExt, false, 0) {

    private var pendingDetailExt: TicketDetailsExtended? = null

    override fun onReceiveLuckyDrawResult(results: Array<LuckyLotteriesDrawResult>) {
        pendingDetailExt?.let {
            it.updateSequentialLuckyTicketPrizeWithWinningNumber(results)
            view.populateNumberTable(it)
        }
        // Cleared after one use, so results that arrive later do not repopulate the table.
        pendingDetailExt = null
    }

    override fun populateTicketDetailTable(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, drawNumber: Int) {
        pendingDetailExt = detailExt
        view.populateNumberTable(detailExt)
    }
}

/*
 * Shows the detail screen for Lucky tickets by reusing the single-draw fragment and swapping in
 * its own presenter and game table. The factory stores the summary and an is-from-account flag in
 * the arguments, and onStart reads that flag to decide on the bottom bar. initPresenter builds
 * LuckyTicketDetailPresenter from the summary alone. Every populateGameTable call becomes a number
 * table built from LuckyNumberRowView rows. The winning numbers panel is suppressed, and the
 * divisions button opens the lucky result detail through a navigation event.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.view

import android.os.Bundle
import android.widget.LinearLayout

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.BundleUtil
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.ITicketHistoryDetailMvp
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.presenter.LuckyTicketDetailPresenter
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyResultDetailNavigateEvent
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.widgets.ticket.game_display.HeaderRowView
import com.ixdaren.android.widgets.ticket.game_display.LuckyNumberRowData
import com.ixdaren.android.widgets.ticket.game_display.LuckyNumberRowView
import com.ixdaren.api.model.JurisdictionId
import com.syretra.android.R

class LuckyTicketDetailFragment : SingleDrawTicketDetailFragment() {

    override fun onStart() {
        super.onStart()
        val args: Bundle? = getArguments()
        // The bottom bar is hidden when the arguments lack is_from_account or set it false,
        // because getBoolean defaults to false. With no arguments at all, it is left untouched.
        if (args != null && !args.getBoolean("is_from_account")) {
            setBottomBar(false)
        }
    }


    /**
     * Only productId, drawNo and drawDate reach the event; companyId and productName are dropped.
     */
    override fun navigateToDivisions(companyId: String, productName: String, productId: String, drawNo: Int, drawDate: String) {
        val event: LuckyResultDetailNavigateEvent = LuckyResultDetailNavigateEvent(productId, drawNo, drawDate)
        fragmentCallbackListener.navigateTo(event)
    }

    /**
     * Only the summary is used, so the details, the multi-draw flag and the draw number passed in
     * are ignored.
     */
    override fun initPresenter(summaryExt: TicketSummaryExtended,
                               detailExt: TicketDetailsExtended?,
                               multiDrawSingleFlag: Boolean,
                               drawNumber: Int) {
        val repo: AccountUserCase = Syretra.getAccountRepository()
        val view: ITicketHistoryDetailMvp.IView = this
        val sp: SharedPreferenceWrapper = SharedPreferenceWrapper.getInstance()
        presenter = LuckyTicketDetailPresenter(repo, view, sp, summaryExt)
    }

    override fun populateGameTable(summaryExt: TicketSummaryExtended,
                                   detailExt: TicketDetailsExtended,
                                   multiDrawSingle: Boolean,
                                   drawNumber: Int) {
        // The multi-draw flag and the draw number are ignored, so every ticket shows the same
        // number table.
        populateNumberTable(detailExt)
    }

    /**
     * Rows are appended to the table in the builder's order, after whatever it already holds. With
     * no context or no built rows, only showDetailTable takes effect. getView()!! throws if the
     * fragment's view has not been created.
     */
    override fun populateNumberTable(detailExt: TicketDetailsExtended) {
        super.showDetailTable()
        val rowsBuilder = LuckyNumberRowView.obtainBuilder(detailExt)
        val rowsData: List<LuckyNumberRowData>? = rowsBuilder.build()

        val context = getContext()
        context?.let { ctx ->
            rowsData?.let { data ->
                for (rowData in data) {
                    if (rowData.isHeader) {
                        val header: HeaderRowView = HeaderRowView(ctx)
                        header.inflateView()
                        // Only the first header column is filled.
                        header.setHeaders(rowData.displayValue, null, null)
                        getView()!!.findViewById<LinearLayout>(R.id.ticketDetailTable).addView(header)
                    } else {
                        val row: LuckyNumberRowView = LuckyNumberRowView(ctx)
                        row.inflateView()
                        row.setData(rowData)
                        getView()!!.findViewById<LinearLayout>(R.id.ticketDetailTable).addView(row)
                    }
                }
            }
        }
    }

    override fun showWinningNumbersPanel(jurisdiction: JurisdictionId, winNumExt: TicketWinningNumberExtended) {
        // don't show winning numbers
    }

    companion object {
        /**
         * isFromAccount is carried in the arguments so onStart can decide whether to hide the
         * bottom bar.
         */
        fun newInstanceFromTicketList(summaryExt: TicketSummaryExtended, isFromAccount: Boolean): LuckyTicketDetailFragment {
            val fragment: LuckyTicketDetailFragment = LuckyTicketDetailFragment()
            val args: Bundle? = BundleUtil()
                    .putTicketSummaryExt(summaryExt)
                    .putIsFromAccount(isFromAccount)
                    .getArgs()
            fragment.setArguments(args)
            return fragment
        }
    }
}

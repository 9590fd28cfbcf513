/*
 * Shows a multi-draw ticket's detail as one tappable panel per draw, and passes a tap on a panel
 * on to the single-draw view for that draw. newInstanceFromTicketList packs the ticket summary and
 * flags into the arguments. onCreate unpacks them, builds the presenter from the summary, and
 * records whether the screen was opened from the account area. The presenter drives
 * populateDrawTable and navigateToMultiSingleDetail, and each panel's callback hands the tapped
 * draw number back to the presenter through onClickDraw. Because that callback uses the presenter,
 * onCreate must have built it before any panel is tapped.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.FragmentNavigationEventBuilder
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.BundleUtil
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.presenter.MultiDrawTicketDetailPresenter
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.widgets.history.TicketListView
import com.ixdaren.android.widgets.ticket.TicketPanelDataBuilder
import com.ixdaren.android.widgets.ticket.TicketPanelView
import com.syretra.android.R

/**
 * Consumer: Account > Ticket History List > Ticket Detail
 * Purpose: Display a multi draw ticket
 */
class MultiDrawTicketDetailFragment: AbstractTicketDetailFragment() {
    /**
     * Defaults to true, so setBottomBar is left alone unless the arguments say otherwise; onCreate
     * overwrites it only when arguments exist.
     */
    private var isFromAccount = true

    companion object{
        /**
         * Entry point from the ticket list.
         * Packs the ticket summary and flags into the fragment arguments.
         */
        fun newInstanceFromTicketList(summaryExt: TicketSummaryExtended, isFromAccount: Boolean): MultiDrawTicketDetailFragment {
            val args = with(BundleUtil()){
                // The multi-draw-single flag is always stored as true here, whatever the caller
                // passes.
                putTicketSummaryExt(summaryExt).putMultiDrawSingle(true)
                    .putIsFromAccount(isFromAccount)
                    .getArgs()
            }

            return MultiDrawTicketDetailFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * ticketNumber is captured once per panel, so every tap from that panel reports the same
     * ticket together with the tapped draw.
     */
    private fun buildCallBack(ticketNumber: String): TicketListView.ITicketListListener{
        return object: TicketListView.ITicketListListener{
            override fun onClickOnTicket(ticketIdentifier: String) {
                // The identifier is read as a draw number: "3" leads to
                // onClickDrawNumber(ticketNumber, 3), while a result of the default 0 or a
                // negative number is dropped by the check below.
                val drawNumber = JavaUtil.parseInteger(ticketIdentifier, 0)
                if(drawNumber < 1){
                    return
                }
                onClickDraw(ticketNumber, drawNumber)
            }

            override fun onReachBottom() {

            }

            override fun onRequestToRefresh() {

            }
        }
    }

    override fun getClassNameTag(): String {
        return IxdarenFragment.TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, neither the presenter nor isFromAccount is set here.
        arguments?.let {
            with(BundleUtil(it)){
                val summaryExt = fetchTicketSummaryExt()
                // The presenter is created only when a summary was stored.
                if(summaryExt != null) {
                    initPresenter(summaryExt)
                }
                isFromAccount = fetchIsFromAccount()
            }
        }
    }

    override fun onStart(){
        super.onStart()
        // Runs on every start, so setBottomBar(false) is applied again each time the fragment
        // returns when it was not opened from the account area.
        if(!isFromAccount){
            setBottomBar(false)
        }
    }

    private fun initPresenter(ticketSummary: TicketSummaryExtended){
        // When the account repository is unavailable, no presenter is assigned.
        Syretra.getAccountRepository()?.let { repo ->
            presenter = MultiDrawTicketDetailPresenter(
                repo,
                this,
                SharedPreferenceWrapper.getInstance(),
                ticketSummary
            )
        }
    }

    override fun navigateToDivisions(companyId: String, productName: String, productId: String, drawNo: Int, drawDate: String) {
    }

    /**
     * Each non-null entry of winningNumberExtArray becomes one panel appended to the
     * ticketDetailTable layout; a null array adds nothing, and null entries are skipped.
     */
    override fun populateDrawTable(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended) {
        super.showDetailTable()

        val drawArray = detailExt.winningNumberExtArray?: emptyArray()
        drawArray.forEach {
            if (it == null) return@forEach
            // The ticket's not-cancelled state is passed into the panel data for every draw.
            val panelData = TicketPanelDataBuilder().buildForDrawListView(summaryExt.isNotCancelledTicket(), it)
            val itemPanelView = TicketPanelView(context)
            itemPanelView.show(panelData, false)
            val ticketNumber = detailExt.ticketDetails.ticketNumber
            itemPanelView.setCallBack(buildCallBack(ticketNumber))

            val panelLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Margins given in dp (left 8, top 12, right 6, bottom 12) are converted to pixels by
            // AndroidHelper.dpToPx.
            panelLayoutParams.setMargins(
                AndroidHelper.dpToPx(8),
                AndroidHelper.dpToPx(12),
                AndroidHelper.dpToPx(6),
                AndroidHelper.dpToPx(12))
            itemPanelView.layoutParams = panelLayoutParams

            view!!.findViewById<LinearLayout>(R.id.ticketDetailTable).addView(itemPanelView)
        }
    }

    override fun populateGameTable(summaryExt: TicketSummaryExtended,
                                   detailExt: TicketDetailsExtended,
                                   multiDrawSingle: Boolean,
                                   drawNumber:Int) {
    }

    private fun onClickDraw(ticketNumber: String, drawNumber: Int){
        presenter.onClickDrawNumber(ticketNumber, drawNumber)
    }

    override fun navigateToMultiSingleDetail(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, drawNum: Int) {
        // The event is built from the summary, detail and draw number and handed to
        // fragmentCallbackListener, which performs the move.
        with(FragmentNavigationEventBuilder()){
            val navEvent = buildNavEventToMultiSingleTicketDetail(summaryExt, detailExt, drawNum)
            fragmentCallbackListener.navigateTo(navEvent)
        }
    }
}

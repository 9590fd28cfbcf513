/*
 * Drives the detail screen for a single draw, filling the view from a ticket summary and its
 * details and choosing which header button to show. handleTicketSummaryAndDetails fills the ticket
 * panel and the entry pane, then populateSingleView picks one of two paths. A cancelled ticket
 * gets only the game table. Otherwise the draw's winning numbers drive the ball panel, the banners
 * and the detail table. The header button logic reads cached details by ticketSerial, and a shown
 * cancel button rules out the division button. The summary, multiDrawSingle and drawNumber are
 * shared by every method here.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.presenter

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.ITicketHistoryDetailMvp
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.api.model.JurisdictionId
import com.syretra.android.R

/**
 * Shows one draw: a single-draw ticket, or, when multiDrawSingle is true, the draw drawNumber of a
 * multi-draw ticket. The serial passed to the base comes from the summary; with no summary the base
 * reports the missing ticket and goes back.
 */
open class SingleDrawTicketDetailPresenter(repo: AccountUserCase,
                                           view: ITicketHistoryDetailMvp.IView,
                                           sharedPref: SharedPreferenceWrapper,
                                           ticketSummaryExt: TicketSummaryExtended?,
                                           multiDrawSingle: Boolean,
                                           drawNumber: Int)
    : AbstractTicketDetailPresenter(
        repo, view, sharedPref,
        ticketSummaryExt, ticketSummaryExt?.tickerSerial ?: 0,
        false, multiDrawSingle, drawNumber) {

    /**
     * A cancelled ticket gets no header button. A draw taken from a multi-draw ticket skips the
     * base behaviour and goes straight to the detail-based choice below.
     */
    override fun onPostCreateOptionsMenu() {
        if (isCancelledTicket) return
        if (multiDrawSingle) handleShowHideHeaderButtonWithTicketDetails()
        else super.onPostCreateOptionsMenu()
    }

    override fun handleShowHideHeaderButtonWithTicketDetails() {
        if (isCancelledTicket) return

        // Cancelling stays possible unless the cached details prove the draw has moved past status
        // 3. For example, status 4 blocks it, while status 3 still allows it if the summary says
        // canCancel.
        var canShowCancelTicketBtn = true
        var numbersExt: TicketWinningNumberExtended?
        val ticketDetailsExt: TicketDetailsExtended? = account.tickets.getTicketDetailSync(ticketSerial)

        if (ticketDetailsExt != null) {
            numbersExt = ticketDetailsExt.findFirstWinningNumbersExt()
            // draw is finished or results are available, we don't want to alow cancellation
            if (numbersExt != null && numbersExt.obtainDrawStatusExt().intValue > 3) {
                canShowCancelTicketBtn = false
            }
        }

        // Showing the cancel button returns early, so the division button can never appear
        // alongside it. A draw taken from a multi-draw ticket never gets the cancel button.
        if (canShowCancelTicketBtn && ticketSummaryExt != null && ticketSummaryExt!!.ticketSummary.canCancel && !isMultiDrawSingle()) {
            view.showCancelButton()
            return
        }

        val winningNumbers: TicketWinningNumberExtended?
        val ticketDetailSync: TicketDetailsExtended? = account.tickets.getTicketDetailSync(ticketSerial)
        // With no cached details, or no winning numbers for this draw, neither button is shown or
        // hidden here, and the header keeps whatever state it had.
        if (ticketDetailSync != null) {
            if (multiDrawSingle) {
                winningNumbers = ticketDetailSync.findWinningNumbersExtForMultiDraw(drawNumber)
            } else {
                winningNumbers = ticketDetailSync.findWinningNumbersExtForSingleDraw()
            }
            winningNumbers?.let {
                // Check if the Division button should be shown
                if (supportsDivisionButton() && winningNumbers.isDivisionReady()) {
                    // Show button, either "Divisions" or "Prizes" based on the product
                    // (old Set for Life and Lucky products show "Prizes")
                    if (winningNumbers.isOldSetForLifeProduct() || winningNumbers.isLuckyProduct()) {
                        view.showDivisionButton(R.string.prizes_button_text)
                    } else {
                        view.showDivisionButton(R.string.divisions_button_text)
                    }
                } else {
                    view.hideHeaderButton()
                }
            }
        }
    }


    /**
     * A missing summary counts as not cancelled, so the header and divisions paths still run.
     */
    private val isCancelledTicket: Boolean
        get() = ticketSummaryExt?.isCancelledTicket() ?: false

    /**
     * Rows are added only while the fragment is attached. Subclasses may override this to build a
     * different table.
     */
    protected open fun populateTicketDetailTable(summaryExt: TicketSummaryExtended,
                                            detailExt: TicketDetailsExtended,
                                            drawNumber: Int) {
        if (view.isAdded()) {
            view.populateGameTable(summaryExt, detailExt, multiDrawSingle, drawNumber)
        }
    }

    override fun onClickDrawNumber(ticketNumber: String, drawNum: Int) {
        // do not do anything for single draw
    }

    /**
     * The draw number follows the chosen draw for a multi-draw single, but the date is always the
     * summary's first draw date. For example, with firstDrawNo 1200 and drawNumber 1203, it passes
     * 1203 with the first draw's date.
     */
    override fun onClickDivisionsButton() {
        if (ticketSummaryExt == null) {
            handleNullTicketSummary()
        } else {
            val companyId = ticketSummaryExt!!.ticketSummary.companyId.name
            val productName: String = ticketSummaryExt!!.ticketSummary.productName
            val productId = ticketSummaryExt!!.ticketSummary.productId.name
            val drawNo: Int = if (multiDrawSingle) drawNumber else ticketSummaryExt!!.ticketSummary.firstDrawNo
            val drawDate: String = ticketSummaryExt!!.ticketSummary.firstDrawDate.toApiFormatString()
            view.navigateToDivisions(companyId, productName, productId, drawNo, drawDate)
        }
    }

    /**
     * The jurisdiction is read once and shared by the panel, the entry pane and the ball panel. A
     * multi-draw single hides the entry pane instead of filling it.
     */
    override fun handleTicketSummaryAndDetails(summaryExt: TicketSummaryExtended,
                                               detailExt: TicketDetailsExtended,
                                               multiDrawSingle: Boolean,
                                               drawNumber: Int) {
        val jurisdiction: JurisdictionId = LottoHelper.getJurisdiction()
        view.populateTicketPanel(summaryExt, detailExt, multiDrawSingle, drawNumber, jurisdiction)
        if (multiDrawSingle) view.dismissTicketEntryPane()
        else view.populateTicketEntryPane(summaryExt, detailExt, jurisdiction)
        populateSingleView(jurisdiction, summaryExt, detailExt)
    }

    /**
     * A cancelled ticket hides both winning panels and goes straight to view.populateGameTable,
     * bypassing populateTicketDetailTable and its isAdded check.
     */
    private fun populateSingleView(jurisdiction: JurisdictionId, summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended) {
        if (summaryExt.isCancelledTicket()) {
            proceedCancelledView(summaryExt, detailExt, multiDrawSingle, drawNumber)
        } else {
            val winNumExt: TicketWinningNumberExtended? = if (multiDrawSingle) {
                detailExt.findWinningNumbersExtForMultiDraw(drawNumber)
            } else {
                detailExt.findWinningNumbersExtForSingleDraw()
            }

            when {
                // The ball panel and the banner come from the same winning numbers. When no
                // numbers match this draw, both are hidden.
                winNumExt != null -> {
                    proceedWinningNumbers(winNumExt, jurisdiction)
                    proceedWinningBanner(winNumExt, detailExt)
                }
                else -> {
                    view.dismissWinningBallPanel()
                    view.dismissWinningBanner()
                }
            }
            populateTicketDetailTable(summaryExt, detailExt, drawNumber)
        }
    }

    private fun proceedCancelledView(summaryExt: TicketSummaryExtended,
                                      detailExt: TicketDetailsExtended,
                                      multiDrawSingle: Boolean,
                                      drawNumber: Int) {
        view.dismissWinningBallPanel()
        view.dismissWinningBanner()
        view.populateGameTable(summaryExt, detailExt, multiDrawSingle, drawNumber)
    }

    /**
     * The three cases are exclusive, and a prize takes priority over hold-tight. Each branch
     * leaves at most one banner visible, and confetti appears only with the winning banner.
     */
    protected fun proceedWinningBanner(winNumExt: TicketWinningNumberExtended,
                                       detailExt: TicketDetailsExtended) {
        if (winNumExt.existsAnyPrize()) {
            val message: String = if (multiDrawSingle) {
                detailExt.buildWinBannerMessageForMultiDrawSingle(drawNumber)
            } else {
                detailExt.buildWinBannerMessageForSingleDraw()
            }
            view.dismissHoldTightBanner()
            view.showWinningBanner(message)
            view.showConfetti(confettiColours)
        } else if (winNumExt.isHoldTightPeriod()) {
            view.showHoldTightBanner()
            view.dismissWinningBanner()
        } else {
            view.dismissHoldTightBanner()
            view.dismissWinningBanner()
        }
    }

    private fun proceedWinningNumbers(winNumExt: TicketWinningNumberExtended, jurisdiction: JurisdictionId) {
        // Lucky products never show the ball panel, even when winning numbers exist.
        if (winNumExt.existsWinningNumbers() && !winNumExt.isLuckyProduct()) {
            view.showWinningNumbersPanel(jurisdiction, winNumExt)
        } else {
            view.dismissWinningBallPanel()
        }
    }

    /**
     * Always true here, so the division button depends only on the winning numbers being
     * division-ready.
     */
    override fun supportsDivisionButton(): Boolean {
        return true
    }
}

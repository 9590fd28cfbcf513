/*
 * Turns a ticket's summary and details into GameBallsRowData, one per bet, and pushes them into a
 * GamesBallsTableView after clearing it. Winning numbers are looked up once per ticket and shared
 * by every row. The lookup is for one draw of a multi-draw ticket or for the single draw. Each
 * row's prize lozenges are looked up separately by that bet's game number.
 */
package com.ixdaren.android.widgets.ticket.game_display

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketBetExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.utility.LottoHelper

class GamesBallsTableViewBuilder(private val gameTable: GamesBallsTableView) {

    fun show(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, drawNumber: Int, multiDrawSingle: Boolean) {
        val rowDataList = buildRowList(summaryExt, detailExt, drawNumber, multiDrawSingle)
        gameTable.clean().setData(rowDataList, detailExt.isPowerBallProduct)
    }

    private fun buildRowList(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, drawNumber: Int, multiDrawSingle: Boolean): List<GameBallsRowData> {
        val results = arrayListOf<GameBallsRowData>()
        val jurisdiction = LottoHelper.getJurisdiction()
        val resp = detailExt.ticketDetails

        // When multiDrawSingle is false, drawNumber plays no part in finding the winning numbers.
        val winNumExt = if (multiDrawSingle) detailExt.findWinningNumbersExtForMultiDraw(drawNumber)
            else detailExt.findWinningNumbersExtForSingleDraw()

        // These defaults leave every row something to compare against when there is no result:
        // empty winning and supplementary arrays, and a winning power ball of 0, which
        // GameBallsRowView treats as not won.
        var winningBalls = intArrayOf()
        var supplementaries = intArrayOf()
        var winningPowerball = 0

        if(summaryExt.isNotCancelledTicket() && winNumExt != null && winNumExt.existsWinningNumbers()) {
            winningBalls = winNumExt.ticketWinningNumber.winNumbers.toIntArray()
            supplementaries = winNumExt.ticketWinningNumber.supplementaries.toIntArray()
            if(detailExt.isPowerBallProduct) {
                winningPowerball = winNumExt.ticketWinningNumber.pBWinNum
            }
        }

        // Each bet gives exactly one row, in ticket order. The table numbers rows by that
        // position, while gameNo is used only for the prize lookups.
        for(bet in resp.ticketBets) {
            val betProductType = LottoProductProvider.ProductType.valueOfWithFailSafe(bet.productID.name)
            val betSelections = bet.selections.toIntArray()
            // Tickets that are not power ball products store 0 as the bet's power ball.
            val betPowerBall = if(detailExt.isPowerBallProduct) bet.pbSelnNo else 0
            val gameNo = bet.gameNo

            val messages = buildBetLozengeList(summaryExt, detailExt, winNumExt, drawNumber, gameNo, multiDrawSingle)
            val betExt = TicketBetExtended.buildInstanceFrom(bet)
            // The entry-type label is set only for non-standard bets on mixed-entry tickets.
            // Otherwise it is null and the row adds no label lozenge.
            val betLozengeLabel = if(betExt != null && detailExt.isMixedEntry && betExt.isNonStandardEntry){
                betExt.getEntryLozengeLabel()
            } else {
                null
            }

            results.add(GameBallsRowData(jurisdiction, betProductType, betSelections, winningBalls, supplementaries, betPowerBall, winningPowerball, messages, betLozengeLabel))
        }

        return results
    }

    /**
     * Returns null, meaning no lozenges, when there are no winning numbers, the ticket is
     * cancelled, or the draw has no prize at all. Otherwise multiDrawSingle picks the multi-draw
     * or single-draw prize check and message, and the result stays null if this game won nothing.
     */
    private fun buildBetLozengeList(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, winNumExt: TicketWinningNumberExtended?, drawNumber: Int, gameNo: Int, multiDrawSingle: Boolean): List<String>? {
        var winningMessages: List<String>? = null
        if (winNumExt == null || !summaryExt.isNotCancelledTicket() || !winNumExt.existsAnyPrize()) {
            return winningMessages
        }

        if(multiDrawSingle) {
            if (detailExt.existsPrizeForMultiDraw(gameNo, drawNumber)) {
                winningMessages = detailExt.buildWonSubMessageForMultiDrawSingle(gameNo, drawNumber)
            }
        } else if (detailExt.existsPrizeForSingleDraw(gameNo)) {
            winningMessages = detailExt.buildWonSubMessageForSingleDraw(gameNo)
        }

        return winningMessages
    }

}

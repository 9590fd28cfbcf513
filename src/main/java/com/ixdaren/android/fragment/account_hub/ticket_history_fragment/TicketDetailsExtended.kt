/*
 * Adds display and lookup helpers on top of a ticket history details response. buildInstanceFrom
 * is the checked way in, refusing responses without bets or winning numbers. The status, banner
 * and range helpers read winning-number entries through finder methods inherited from
 * LuckyTicketDetailsExtended. The Lucky Lotteries helpers classify the ticket as sequential or
 * random from its bets, then read its numbers accordingly.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment

import com.ixdaren.android.extension.LotteriesBetBuilder
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.TicketStatusType
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoStrUtil
import com.ixdaren.android.utility.safeLet
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.TicketDetailsEntryType
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse

class TicketDetailsExtended
constructor(ticketDetails: GetTicketHistoryDetailsResponse) : LuckyTicketDetailsExtended(ticketDetails) {

    companion object {

        /**
         * Returns null when details is null or when JavaUtil.isEmptyArray reports ticketBets or
         * ticketWinningNumbers as empty.
         */
        fun buildInstanceFrom(details: GetTicketHistoryDetailsResponse?): TicketDetailsExtended? =
            if (details == null ||
                JavaUtil.isEmptyArray(details.ticketBets) ||
                JavaUtil.isEmptyArray(details.ticketWinningNumbers)
            ) null
            else TicketDetailsExtended(details)
    }


    fun calcDisplayStatusForMultiSingle(drawNumber: Int): TicketStatusType {

        return findWinningNumbersExtForMultiDraw(drawNumber)?.displayStatus ?: TicketStatusType.Unknown
    }

    // A ticket with more than one winning-numbers entry uses the multi-draw calculation. Otherwise
    // the single-draw entry's status is used, falling back to Unknown when no entry is found.
    fun calcDisplayStatus(): TicketStatusType {

        if (isMultiDrawTicket()) {

            return calcDisplayStatusForMultiDrawTicket()
        }

        return findWinningNumbersExtForSingleDraw()?.displayStatus ?: TicketStatusType.Unknown
    }

    fun isMultiDrawTicket(): Boolean{
        return ticketDetails!=null && ticketDetails.ticketWinningNumbers != null && ticketDetails.ticketWinningNumbers!!.size > 1
    }

    fun buildWinBannerForSfl(drawNo: Int): String {

        findWinningNumbersExtForMultiDraw(drawNo)?.let{
            return LottoStrUtil.buildWinBannerMessageSFL(it.prizeSum, getFirstDivPrizeSum(drawNo))
        }
        // Empty when no winning-numbers entry matches drawNo.
        return ""
    }

    fun buildDrawNumberRangeStr(): String {

        // Yields an empty string unless both first and last entries are found; a found entry with
        // a null ticketWinningNumber throws at the !! access.
        return safeLet(
            findFirstWinningNumbersExt(),
            findLastWinningNumbersExt()
        ) { first, last ->

            LottoStrUtil.buildDrawNumberRangeStr(first.ticketWinningNumber!!.drawNo, last.ticketWinningNumber!!.drawNo)
        } ?: ""
    }

    fun buildDrawDateRangeStr(): String {

        return safeLet(
            findFirstWinningNumbersExt(),
            findLastWinningNumbersExt()
        ) { first, last ->
            LottoStrUtil.buildDrawDateRangeStr(first.ticketWinningNumber!!.drawDate, last.ticketWinningNumber!!.drawDate)
        } ?: ""
    }

    fun convertToMyoLotteriesBet(firstDrawNum: Int?): LotteriesBet?
            = LotteriesBetBuilder(ticketDetails).buildMyoLotteriesBet(firstDrawNum)

    // Null when ticketBetExtArray is null; an index outside the array throws.
    fun obtainTicketBetDetail(index: Int): TicketBetExtended? = ticketBetExtArray?.get(index)

    fun isSequential(): Boolean = gameCount == 1 && firstGame.entryType == TicketDetailsEntryType.Sequential

    // all returns true for an empty bet list, but buildInstanceFrom never builds an instance from
    // such a response.
    fun isRandom(): Boolean = ticketDetails.ticketBets.all { it.entryType == TicketDetailsEntryType.Random }

    fun isValidLuckyLotteries(): Boolean = isSequential() || isRandom()

    // A sequential ticket counts the selections of its one game, and any other ticket counts one
    // number per game; a sequential game with selections 3, 7 and 9 gives 3.
    fun getLuckyLotteriesNumbersCount(): Int =
        if (isSequential())
            firstGame.selections.size
        else gameCount

    fun getLuckyLotteriesNumbers(): List<Int> =
        if (isSequential())
            firstGame.selections.toList()
        else
            ticketDetails.ticketBets.map { bet -> bet.selections[0] }

    fun getSerialNumber(): Long = LottoStrUtil.buildTicketSerialFrom(ticketDetails.ticketNumber)
}

/*
 * Wraps a TicketSummary with a display status and a numeric ticket serial, both worked out once by
 * buildInstanceFrom. Some checks read the raw summary fields (draw numbers, tktStatus, product,
 * type, syndicate). Others read the derived displayStatus (win, cancelled). A summary with missing
 * draw numbers or an empty ticket number yields no instance.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoStrUtil
import com.ixdaren.api.model.GenericApiModel
import com.ixdaren.api.model.TicketSummary
import com.ixdaren.api.model.TicketSummaryStatusType
import com.ixdaren.api.model.TicketSummaryTicketType

/**
 * Extends a TicketSummary with its display status and ticket serial
 */

data class TicketSummaryExtended(
    val ticketSummary: TicketSummary,
    var displayStatus: LottoProductProvider.TicketStatusType,
    val tickerSerial: Long
) : GenericApiModel() {

    // Helper to know if this is a single draw ticket or multi-draw
    fun isSingleDrawTicket(): Boolean {
        // For example, first draw 100 and last draw 100 means one draw.
        return ticketSummary.lastDrawNo == ticketSummary.firstDrawNo
    }

    fun isResultedTicket(): Boolean {
        // Statuses when a ticket has been resulted
        return ticketSummary.tktStatus?.let {
            // A null tktStatus returns false through the elvis, and only these three statuses
            // count as resulted.
            when (ticketSummary.tktStatus) {
                TicketSummaryStatusType.OpenPay,
                TicketSummaryStatusType.AllPay,
                TicketSummaryStatusType.UnpaidPrize -> true
                else -> false
            }

        } ?: false
    }

    fun isWinningTicket() : Boolean {
        // Checks the derived displayStatus, not the raw tktStatus.
        return displayStatus == LottoProductProvider.TicketStatusType.Win
    }

    fun buildWinBannerMessage(): String {
        // prizeFT is passed as the free-ticket count together with the prize.
        val freeCount: Int = ticketSummary.prizeFT
        return LottoStrUtil.buildWinBannerMessage(ticketSummary.prize, freeCount)
    }

    fun isLuckyProduct(): Boolean {
        // The numeric productId is converted to a string before matching the product type.
        val productType = LottoProductProvider.ProductType.valueOfWithFailSafe(ticketSummary.productId.toString())
        return productType.isLuckyLotteriesProduct()
    }

    fun isSetForLifeProduct(): Boolean {
        val productType = LottoProductProvider.ProductType.valueOfWithFailSafe(ticketSummary.productId.toString())
        return productType.isSetForLife()
    }

    /**
     * Both cancel checks compare against displayStatus, so they always disagree with each other.
     */
    fun isNotCancelledTicket() = LottoProductProvider.TicketStatusType.Cancelled != displayStatus
    fun isCancelledTicket() = LottoProductProvider.TicketStatusType.Cancelled == displayStatus

    fun isExchangeTicket() = ticketSummary.ticketType == TicketSummaryTicketType.ExchangeTicket

    /**
     * A null or non-positive syndicateId counts as non-syndicate: 0 gives true, 7 gives false.
     */
    fun isNotSyndicateTicket() = ticketSummary.syndicateId ?.let { it <= 0} ?: true

    companion object {
        /**
         * JvmStatic lets Java call buildInstanceFrom on the class itself.
         */
        @JvmStatic
        fun buildInstanceFrom(summary: TicketSummary) : TicketSummaryExtended? {
            // Both draw numbers and a non-empty ticket number are needed. Otherwise the result is
            // null, and callers must skip it.
            if (summary.firstDrawNo != null && summary.lastDrawNo != null && !JavaUtil.isEmptyStr(summary.ticketNumber)) {
                val displayStatus = LottoProductProvider.TicketStatusType.valueFrom(summary)
                val tktSerial = LottoStrUtil.buildTicketSerialFrom(summary.ticketNumber)
                return TicketSummaryExtended(summary, displayStatus, tktSerial)
            } else return null
        }
    }
}

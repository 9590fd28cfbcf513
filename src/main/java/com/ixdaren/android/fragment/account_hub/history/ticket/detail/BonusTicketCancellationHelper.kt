package com.ixdaren.android.fragment.account_hub.history.ticket.detail

import com.ixdaren.api.model.response.CancelLotteriesBetResponse

class BonusTicketCancellationHelper {

    private var ticketsToCancel = mutableListOf<Long>()

    constructor()

    constructor(response: CancelLotteriesBetResponse, ticketSerial: Long) {
        // longValueExact throws ArithmeticException when a serial does not fit in a Long. Serials
        // are read without a null check, so use this only when needCancelBonusTicket is true.
        ticketsToCancel = ArrayList(response.associatedSerials.map { it -> it.longValueExact() })
        // The main ticket goes last, so its bonus tickets are cancelled before it.
        ticketsToCancel.add(ticketSerial)
    }

    /**
     * Get the next ticket to cancel
     */
    fun getNextTicket() = ticketsToCancel.removeAt(0)

    /**
     * Is there a next ticket
     */
    fun isNext() = ticketsToCancel.isNotEmpty()

    /**
     * Drops any serials not yet cancelled.
     */
    fun clear() = ticketsToCancel.clear()

    companion object {
        /**
         * Determine if the ticket has associated bonus tickets that also need to be cancelled.
         */
        fun needCancelBonusTicket(response: CancelLotteriesBetResponse) = response.associatedSerials != null
    }

}

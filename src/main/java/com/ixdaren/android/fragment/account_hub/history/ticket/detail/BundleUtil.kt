/*
 * Reads and writes the ticket detail screen's arguments in an Android Bundle under fixed string
 * keys. The put methods return the same wrapper so calls can be chained, and getArgs hands back
 * the underlying bundle. The fetch methods read the same keys back and fall back to null or a
 * default when a key is missing.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail

import android.os.Bundle
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended

/**
 * The default argument starts an empty bundle for building arguments, while passing a received
 * bundle lets the same wrapper read them.
 */
class BundleUtil(val bundle: Bundle = Bundle()) {

    fun fetchTicketSummaryExt(): TicketSummaryExtended? {
        // A missing key and a value of another class both give null instead of throwing.
        if (bundle.containsKey("ticket-summary")) {
            val summary = bundle.getSerializable("ticket-summary")
            return if (summary is TicketSummaryExtended) summary else null
        }
        return null
    }

    fun fetchTicketDetailsExt(): TicketDetailsExtended? {
        if (bundle.containsKey("ticket-details")) {
            val detail = bundle.getSerializable("ticket-details")
            return if (detail is TicketDetailsExtended) detail else null
        }
        return null
    }

    fun putTicketSummaryExt(summary: TicketSummaryExtended): BundleUtil {
        bundle.putSerializable("ticket-summary", summary)
        return this
    }

    fun putTicketDetailsExt(detailExt: TicketDetailsExtended): BundleUtil {
        bundle.putSerializable("ticket-details", detailExt)
        return this
    }

    fun getArgs() = bundle

    fun putMultiDrawSingle(multiDrawSingle: Boolean): BundleUtil {
        bundle.putBoolean("ticket-multi-draw", multiDrawSingle)
        return this
    }

    fun putIsFromAccount(isFromAccount : Boolean): BundleUtil{
        bundle.putBoolean("is_from_account",isFromAccount)
        return this
    }

    fun isMultiDrawSingle(): Boolean {
        // A missing key reads as false.
        return bundle.getBoolean("ticket-multi-draw")
    }

    fun putMultiDrawSingleDrawNum(drawNum: Int): BundleUtil {
        bundle.putInt("draw-number", drawNum)
        return this
    }

    fun fetchMultiDrawSingleDrawNum(): Int {
        // A missing key reads as 0, so an unset draw number cannot be told apart from a stored 0.
        return bundle.getInt("draw-number", 0)
    }

    fun fetchIsFromAccount():Boolean{
        // A missing key defaults to true, unlike the multi-draw flag, which defaults to false.
        return bundle.getBoolean("is_from_account",true)
    }
}

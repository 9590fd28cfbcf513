/*
 * Callback contract for reporting a chosen ticket type and numbers count.
 */
package com.ixdaren.android.feature.luckyPurchase

interface ITicketSelected {
    fun onTypeSelected(isSequential : Boolean)
    fun onItemSelected(numbersCount : Int)
}

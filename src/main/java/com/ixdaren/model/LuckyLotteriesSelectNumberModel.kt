/*
 * Holds a ticket count together with its cost for a selection.
 */
package com.ixdaren.model

data class LuckyLotteriesSelectNumberModel(
        val ticketCount: Int,
        val cost: Double
)

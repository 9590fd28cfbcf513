/*
 * Serializable subscription settings defaulting to two sequential tickets, with the cost starting
 * at zero.
 */
package com.ixdaren.model

import java.io.Serializable

data class LuckyLotteriesSubsModel(
        var productId: String = "LuckyLotteries2",
        var ticketCount: Int = 2,
        var sequential: Boolean = true
) : Serializable {
    var cost: Double = 0.0
}

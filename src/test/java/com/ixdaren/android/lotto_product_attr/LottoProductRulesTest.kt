/*
 * Calls three product rules directly on the app's device runner: how a ticket summary maps to the
 * status shown in history, how a product id is rewritten, and how a draw with two ball selections
 * becomes a purchase request. Each test builds its model objects in memory and asserts on what the
 * rule returns.
 */
package com.ixdaren.android.lotto_product_attr

import com.ixdaren.android.data.BallSelectionModel
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.TicketStatusType
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.TicketSummary
import com.ixdaren.api.model.TicketSummaryStatusType
import com.syretra.android.start.AppStartTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.math.BigDecimal

/** Product rules the ticket history and the purchase request rest on. */
@RunWith(AppStartTest.Device::class)
class LottoProductRulesTest {

    /**
     * Stops Koin's global context after each test, so a test that starts it again does not find
     * one still running.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Builds a summary that holds only the status, the cash prize and the free-ticket count, which
     * are the inputs valueFrom is checked against here.
     */
    private fun summary(status: TicketSummaryStatusType, prize: BigDecimal?, freeTickets: Int?) =
        TicketSummary().apply { tktStatus = status; this.prize = prize; prizeFT = freeTickets }

    @Test
    fun ticketStatusShownInHistory() {
        // A cash prize gives Win even when the status is Cancelled, and one free ticket with a
        // zero prize also gives Win. AllPay with neither gives NoWin, OpenPay gives Pending, and
        // Open with no prize data gives Unknown.
        assertEquals(TicketStatusType.Win, TicketStatusType.valueFrom(summary(TicketSummaryStatusType.Cancelled, BigDecimal.TEN, 0)))
        assertEquals(TicketStatusType.Win, TicketStatusType.valueFrom(summary(TicketSummaryStatusType.AllPay, BigDecimal.ZERO, 1)))
        assertEquals(TicketStatusType.NoWin, TicketStatusType.valueFrom(summary(TicketSummaryStatusType.AllPay, BigDecimal.ZERO, 0)))
        assertEquals(TicketStatusType.Pending, TicketStatusType.valueFrom(summary(TicketSummaryStatusType.OpenPay, BigDecimal.ZERO, 0)))
        assertEquals(TicketStatusType.Unknown, TicketStatusType.valueFrom(summary(TicketSummaryStatusType.Open, null, null)))
    }

    @Test
    fun oldSetForLifeIdIsReplaced() {
        // The bare SetForLife id becomes SetForLife744, and an id the provider does not know
        // becomes None rather than an error.
        assertEquals("SetForLife744", LottoProductProvider.sanitiseProductId("SetForLife"))
        assertEquals("None", LottoProductProvider.sanitiseProductId("NoSuchGame"))
    }

    @Test
    fun purchaseRequestHoldsOneGamePerSelection() {
        val draw = Draw().apply { productId = "OzLotto"; drawNumber = 1500; drawDate = "2026-12-22" }
        val selections = listOf(
            BallSelectionModel().apply { normalBalls = mutableListOf(1, 2, 3, 4, 5, 6, 7) },
            BallSelectionModel().apply { normalBalls = mutableListOf(8, 9, 10, 11, 12, 13, 14) })
        val product = LottoProductProvider.getLottoProduct(draw.productId)
        // Two selections for one draw yield a single bet whose games keep the selections' order,
        // so the second selection is games[1]. The draw's number becomes firstDrawNumber, and its
        // date, a Tuesday, gives daysOfWeek.
        val bet = product.buildLottoBetPurchaseParameter("s1", draw, selections, 0, false).bets.single()
        assertEquals(2, bet.gameCount)
        assertEquals(listOf(8, 9, 10, 11, 12, 13, 14), bet.games[1].selections)
        assertEquals(1500, bet.firstDrawNumber)
        assertEquals("Tuesday", bet.daysOfWeek)
        assertEquals(14, product.getNumOfDays(3))
    }
}

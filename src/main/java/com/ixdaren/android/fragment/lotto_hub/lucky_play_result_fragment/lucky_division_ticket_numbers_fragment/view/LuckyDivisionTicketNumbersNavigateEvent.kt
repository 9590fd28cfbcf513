/*
 * Navigation event that opens the division ticket-number screen for a product type, draw and
 * division.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.view

import androidx.fragment.app.FragmentManager

import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.api.model.LuckyLotteriesDrawResult

class LuckyDivisionTicketNumbersNavigateEvent(private val productType: LottoProductProvider.ProductType, private val drawNum: Int, private val divisionNum: Int, private val divisionData: LuckyLotteriesDrawResult?) : NavigateEvent() {
    override fun navigate(fm: FragmentManager, containerId: Int) {
        val productId: String = productType.productId

        // The product type is reduced to its productId string, and the fragment built from the
        // arguments is handed to NavigateEvent.show with the given manager and container.
        super.show(LuckyDivisionTicketNumbersFragment.newInstance(productId, drawNum, divisionNum, divisionData), fm, containerId)
    }
}

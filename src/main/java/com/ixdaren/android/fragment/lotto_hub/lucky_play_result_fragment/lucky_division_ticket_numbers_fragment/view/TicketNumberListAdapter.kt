/*
 * Adapter that lists ticket-number strings, with one row per number.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder
import com.syretra.android.R

class TicketNumberListAdapter(
    ticketNumbers: List<String>
) : ProductListAdapter<String>(ticketNumbers) {
    override fun getViewHolder(parent: ViewGroup?, productType: LottoProductProvider.ProductType, viewType: Int): ProductViewHolder<String> {
        // productType and viewType are ignored, so every row inflates ticket_number_row and is
        // wrapped in a TicketNumberViewHolder.
        val row = LayoutInflater.from(parent?.context).inflate(R.layout.ticket_number_row, parent, false)

        return TicketNumberViewHolder(row)
    }

    /**
     * Left empty, so this adapter attaches no click handling to rows.
     */
    override fun setViewHolderOnClickListener(holder: ProductViewHolder<*>?) {
    }
}

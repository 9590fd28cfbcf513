package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.view

import android.view.View
import android.widget.TextView

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder
import com.syretra.android.R

/**
* The View Holder class to display a Number box
*/
class TicketNumberViewHolder(itemView: View) : ProductViewHolder<String>(itemView) {

    /**
     * Binds the given ticket number to the number text view.
     *
     * @param data the data in the Adapter.
     */
    override fun doBindView(data: String?) {

        when (data) {
            // Null data returns early and leaves whatever text the view already shows, so a reused
            // holder keeps its earlier number.
            null -> return
            else -> {
                val numberTextView: TextView =
                    itemView.findViewById(R.id.ticket_number_text)
                numberTextView.text = data
            }
        }

    }

}

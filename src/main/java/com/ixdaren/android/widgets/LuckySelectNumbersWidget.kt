/*
 * Shows a two-column grid of lottery ticket options under a random/sequential toggle, followed by
 * a full-width footer row. The host sets footer, numbersSequential and numbersRandom, then calls
 * initialise, which copies the footer text, colour and callback into the private adapter and sets
 * up the toggle. Each toggle tap goes through toggleChanged, which swaps the adapter's ticket
 * list, reports the chosen type to the callback, resets the span lookup and refreshes the grid.
 * The adapter lays out ticket rows first and a single footer row last, and reports ticket taps
 * back through ITicketSelected.
 */
package com.ixdaren.android.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdaren.android.feature.luckyPurchase.ITicketSelected
import com.ixdaren.android.utility.DisclaimerBuilder
import com.ixdaren.android.view.CustomTabBarIndicator
import com.ixdaren.model.LuckyLotteriesSelectNumberModel
import com.syretra.android.R

class LuckySelectNumbersWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Read only inside initialise, so a change made after that call is not shown in the footer
     * row.
     */
    var footer: String? = null
    var numbersSequential: List<LuckyLotteriesSelectNumberModel> = listOf()
    var numbersRandom: List<LuckyLotteriesSelectNumberModel> = listOf()

    /**
     * Lazy, but init touches it at once, so it is created during construction.
     */
    private val myAdapter: LuckySelectedNumbersAdapter by lazy {
        LuckySelectedNumbersAdapter()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.lucky_select_numbers_widget, this, true)
        orientation = VERTICAL
        val resV = findViewById<RecyclerView>(R.id.lucky_select_numbers_rv)
        resV.adapter = myAdapter
        (resV.layoutManager as GridLayoutManager).spanCount = 2
    }

    /**
     * Call this after footer and both number lists are set, because it reads them right away
     * through toggleChanged. The colour is used as a colour resource id, both for the toggle and
     * for the button tint.
     */
    fun initialise(color: Int, isSequential: Boolean, callback: ITicketSelected? = null) {
        myAdapter.apply {
            footerText = footer
            productColor = color
            ticketSelectedCallback = callback
        }
        initToggle(color, isSequential)
    }

    private fun initToggle(color: Int, isSequential: Boolean) {
        (findViewById<CustomTabBarIndicator>(R.id.lucky_select_numbers_toggle)).setup(arrayOf("RANDOM", "SEQUENTIAL"), color, if (isSequential) 1 else 0)
        (findViewById<CustomTabBarIndicator>(R.id.lucky_select_numbers_toggle)).setOnClickListener(object : CustomTabBarIndicator.onTabClickListener {
            override fun onTabClick(index: Int) {
                // The index-to-type mapping here must match the label order passed to setup.
                toggleChanged((index == 1))
            }
        })
        toggleChanged(isSequential)
    }

    /**
     * Public so the host can switch lists itself; the callback is told the type on every call,
     * including the first call from initialise.
     */
    public fun toggleChanged(isSeq: Boolean) {
        if (isSeq) {
            myAdapter.tickets = numbersSequential
            myAdapter.ticketSelectedCallback?.onTypeSelected(true)
        } else {
            myAdapter.tickets = numbersRandom
            myAdapter.ticketSelectedCallback?.onTypeSelected(false)
        }
        val main = findViewById<RecyclerView>(R.id.lucky_select_numbers_rv)
        (main.layoutManager as GridLayoutManager).apply {
            // Only the footer position, tickets.size, spans both columns. With 3 tickets the rows
            // are [0,1], [2] and the full-width footer; with an empty list the footer alone sits
            // at position 0.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == myAdapter.tickets.size) {
                        2
                    } else {
                        1
                    }
                }
            }
        }


        // The whole list is swapped, so the full data set is refreshed instead of individual
        // items.
        myAdapter.notifyDataSetChanged()
    }

     private class LuckySelectedNumbersAdapter  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var tickets: List<LuckyLotteriesSelectNumberModel> = listOf()
        /**
         * Replaced by initialise before any row is bound.
         */
        var productColor: Int = 10
        var ticketSelectedCallback: ITicketSelected? = null
        var footerText: String? = null

        override fun getItemCount(): Int {
            // The extra item is the footer, which is always present even when tickets is empty.
            return tickets.size + 1
        }

        // ticket rows first, then a single footer row
        override fun getItemViewType(position: Int): Int {
            if (position < tickets.size) {
                return 1
            }
            return 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> LuckySelectedNumbersMainViewHolder(parent)
                else -> LuckySelectedNumbersFooterViewHolder(parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is LuckySelectedNumbersMainViewHolder -> {
                    // A count of 1 gives "1 Number" and 3 gives "3 Numbers"; counts of 0 or below
                    // also get the singular form.
                    holder.itemView.findViewById<TextView>(R.id.lucky_number_text).text = if (tickets[position].ticketCount > 1) tickets[position].ticketCount.toString() + " Numbers" else tickets[position].ticketCount.toString() + " Number"
                    // productColor is resolved as a colour resource and tints the button
                    // background over its drawable.
                    holder.itemView.findViewById<Button>(R.id.lucky_number_button).background.setColorFilter(ContextCompat.getColor(holder.itemView.context, productColor), PorterDuff.Mode.SRC_ATOP)
                    // A cost of 2.5 shows as "$2.50", while a cost of exactly 0.0 leaves just "$"
                    // on the button.
                    var s = if (tickets[position].cost == 0.0) "" else String.format("%.2f", tickets[position].cost)
                    holder.itemView.findViewById<Button>(R.id.lucky_number_button).text = "$" + s
                    // The callback receives the ticket count, not the row position.
                    holder.itemView.findViewById<Button>(R.id.lucky_number_button).setOnClickListener { view -> ticketSelectedCallback?.onItemSelected(tickets[position].ticketCount) }
                }
                is LuckySelectedNumbersFooterViewHolder -> {
                    // With no footer text the footer row is still bound but keeps its layout's
                    // default content.
                    footerText?.let {
                        DisclaimerBuilder.setTextSuperscriptSymbols(holder.itemView.findViewById<TextView>(R.id.lucky_select_numbers_footer_text), it)
                    }
                }
            }
        }

        class ViewHolder(val item: View) : RecyclerView.ViewHolder(item)

        class LuckySelectedNumbersMainViewHolder(parent: ViewGroup, itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.lucky_select_numbers_item, parent, false)) : RecyclerView.ViewHolder(itemView) {
        }

        class LuckySelectedNumbersFooterViewHolder(parent: ViewGroup, itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.lucky_select_numbers_footer, parent, false)) : RecyclerView.ViewHolder(itemView)
    }
}

/*
 * Adapter for address suggestions in which the final entry of displayItemArray is drawn with its
 * own layout and view type. Count, items and views all read displayItemArray, which the filter
 * replaces after each search, rather than the list given to ArrayAdapter.
 */
package com.ixdaren.android.widgets.edittext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

class AddressEditAdapter(
    context: Context,
    mostOfCellResId: Int,
    var lastCellResId: Int,
    var displayItemArray: Array<AddressSuggestionItem>
) : ArrayAdapter<AddressSuggestionItem>(
    context, mostOfCellResId, displayItemArray
) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // The last position always inflates lastCellResId fresh and ignores convertView.
        if (isLast(position)) {
            return getLastView(parent)
        }

        val view = super.getView(position, convertView, parent)


        if (view is TextView) {
            view.text = displayItemArray[position].address
        }

        return view
    }

    /**
     * Type 1 marks the last row and 0 the rest, matching getViewTypeCount of 2 so recycled views
     * are not mixed between the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLast(position)) {
            1
        } else 0
    }

    override fun getItem(position: Int): AddressSuggestionItem? {
        return displayItemArray[position]
    }

    private fun isLast(position: Int): Boolean {
        return position == displayItemArray.size - 1
    }

    private fun getLastView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(lastCellResId, parent, false)

        if (view is TextView) {
            view.text = displayItemArray[displayItemArray.size - 1].address
        }

        return view
    }

    override fun getCount(): Int {
        return displayItemArray.size
    }

    /**
     * Hands the current last item to the filter, which appends it to each new result set.
     */
    override fun getFilter(): Filter {
        return AddressEditFilter(this, displayItemArray[displayItemArray.size - 1])
    }

    override fun getViewTypeCount(): Int {
        return 2
    }
}

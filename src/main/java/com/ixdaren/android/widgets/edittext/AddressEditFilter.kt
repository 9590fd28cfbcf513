/*
 * Filter behind AddressEditAdapter. performFiltering runs the repository's synchronous
 * partial-address search on the filter's worker thread. publishResults then swaps the resulting
 * array into the adapter on the UI thread, and each searched result set ends with appendItem.
 */
package com.ixdaren.android.widgets.edittext

import android.widget.Filter

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.JavaUtil

class AddressEditFilter(private var parentAdapter: AddressEditAdapter, private var appendItem: AddressSuggestionItem) : Filter() {


    private var previousAlphaCount = 0

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val alphaCount = JavaUtil.countAlphabetic(constraint)

        // Fewer than 3 alphabetic characters, as counted by JavaUtil.countAlphabetic, returns no
        // results without searching.
        if (alphaCount < 3) {
            return emptyResult()
        } else {

            // The search runs only when the count differs from previousAlphaCount by at least 2;
            // with previousAlphaCount at 0, a count of 3 passes.
            if (Math.abs(alphaCount - previousAlphaCount) < 2) {
                return emptyResult()
            }

            val searchAddress = constraint.toString()

            val filterResults = FilterResults()

            val resultAddressArr =
                Syretra.getDataRepository().searchPartialAddressSync(searchAddress)

            filterResults.values = AddressSuggestionItemUtil.buildArrFrom(
                resultAddressArr, appendItem
            )

            // The count includes the appended item: 4 matches give 5, and a null result gives 1.
            filterResults.count =
                if (null == resultAddressArr) 1 else resultAddressArr.size + 1 // + append 'manual' item

            return filterResults
        }

    }

    private fun emptyResult(): FilterResults {
        val results = FilterResults()
        results.values = ArrayList<AddressSuggestionItem>()
        results.count = 0
        return results
    }

    override fun publishResults(
        constraint: CharSequence?, results: FilterResults?
    ) {
        if (JavaUtil.countAlphabetic(constraint) < 3) {

        } else if (null != results && results.values != null) {
            parentAdapter.displayItemArray = results.values as Array<AddressSuggestionItem>
            // A count of 1 means only the appended item is present, so the list is invalidated
            // instead of refreshed.
            if (results.count > 1) {// 1 because the last item (manual entry) is always there
                parentAdapter.notifyDataSetChanged()
            } else {
                parentAdapter.notifyDataSetInvalidated()
            }
        }
    }
}

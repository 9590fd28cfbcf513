/*
 * Keeps pages of tickets in memory for each picker month. saveTickets appends each page to that
 * month's list, overwrites the more-to-come flag and adds the page's ignored count to a running
 * total. The getters read these values back, and getKnownTicketCountFor adds the list size and the
 * ignored total.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment

import com.ixdaren.android.view.horizontal_magnetic_picker.HorizontalMagneticPickerItemData

class TicketListMemoryCache {

    class MonthTicketList {
        var ticketList = ArrayList<TicketSummaryExtended>()
        var hasMoreToCome = false
        var ignoredCount = 0
    }

    /**
     * Values are nullable because clearCache stores null instead of removing the key. Every getter
     * treats a null entry the same as a missing one.
     */
    private val listMap = HashMap<HorizontalMagneticPickerItemData, MonthTicketList?>()

    fun clearCache(month: HorizontalMagneticPickerItemData) {
        listMap[month] = null
    }

    fun clearAll() {
        listMap.clear()
    }

    fun getTicketList(month: HorizontalMagneticPickerItemData): ArrayList<TicketSummaryExtended>? {
        return listMap[month]?.ticketList
    }

    fun getMoreToComeFlag(month: HorizontalMagneticPickerItemData): Boolean {
        return listMap[month]?.hasMoreToCome ?: false
    }

    fun saveTickets(month: HorizontalMagneticPickerItemData, hasMoreToCome: Boolean, list: List<TicketSummaryExtended>, ignoredCount: Int) {
        // The first save for a month, or the first save after clearCache, starts from a fresh
        // empty entry.
        if (listMap[month] == null) {
            listMap[month] = MonthTicketList()
            listMap[month]?.ticketList = ArrayList()
            listMap[month]?.ignoredCount = 0
        }
        // The flag is replaced on each save, so only the latest page decides it.
        listMap[month]?.hasMoreToCome = hasMoreToCome
        // Ignored counts add up across saves: a page with 3 ignored and then one with 2 leaves 5.
        listMap[month]?.let { thisList ->
            val totalIgnored = thisList.ignoredCount + ignoredCount
            listMap[month]?.ignoredCount = totalIgnored
        } ?: run {
            listMap[month]?.ignoredCount = ignoredCount
        }

        // Tickets are appended, so saving the same page twice stores its tickets twice.
        listMap[month]?.ticketList?.addAll(list)
    }

    /**
     * With 20 stored tickets and 5 ignored this returns 25. An unknown or cleared month returns 0.
     */
    fun getKnownTicketCountFor(month: HorizontalMagneticPickerItemData): Int {
        val listLength = getTicketList(month)?.size ?: 0
        val ignoredCount = listMap[month]?.ignoredCount ?: 0
        return listLength + ignoredCount
    }
}

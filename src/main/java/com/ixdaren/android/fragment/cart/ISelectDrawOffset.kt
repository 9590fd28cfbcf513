package com.ixdaren.android.fragment.cart

/**
========================================================
    Interface Callback - onSelectDraw by offset
========================================================
 * Call back for the ConfirmDrawSelectDialogFragment class
 *
 */

interface ISelectDrawOffset {
    /**
     * weekDayFilter defaults to null, so callers may pass only the start index.
     */
    fun onSelectDrawBy (startDrawIndex: Int, weekDayFilter: String? = null)
}

/*
 * Callbacks a tickable widget uses to report a check, an uncheck, or a check of its item alone, by
 * name.
 */
package com.ixdaren.android.widgets.ticket.filters

interface ITickableControlView {
    fun onCheckOneItemOnly(name: String)
    fun onCheck(name: String)
    fun onUncheck(name: String)
}

/*
 * Callback through which the toggle view reports the tapped weekday label.
 */
package com.ixdaren.android.view.toggle

interface ITabTextToggle {
    fun onSelectWeekDay(value:String)
}

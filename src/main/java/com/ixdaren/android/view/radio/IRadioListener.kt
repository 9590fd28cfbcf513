/*
 * Callback an option uses to report the value it has just checked.
 */
package com.ixdaren.android.view.radio

interface IRadioListener {
    fun onCheckRadioOption(newlyCheckedValue: String)
}

/*
 * Lets data binding set a row's state text through a "state" attribute; null shows no text.
 */
@file:JvmName("StateSettingsRowLayoutKt")

package com.ixdaren.android.view

import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.syretra.android.R

@BindingAdapter("state")
fun StateSettingsRowLayout.setState(state: String?) {

    findViewById<TextView>(R.id.rowState).text = state

}

/*
 * Data-binding setters shared by every join-up input layout. A null error_divider_visibility hides
 * the divider, and a null is_enabled leaves the inner EditText enabled. Both look up children by
 * id, so they do nothing until the layout has been inflated.
 */
@file:JvmName("AbstractJoinUpInputEditLayoutKt")

package com.ixdaren.android.view.edittext

import android.view.View

import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter

import com.syretra.android.R

@BindingAdapter("error_divider_visibility")
fun AbstractJoinUpInputEditLayout.setState(isVisible : Boolean?){
    findViewById<View>(R.id.errorDivider)?.let {
        it.isVisible = isVisible?:false
    }
}

@BindingAdapter("is_enabled")
fun AbstractJoinUpInputEditLayout.setEnabled(isEnabled : Boolean?){
    findViewById<View>(R.id.input_edit_text)?.let {
        it.isEnabled = isEnabled?:true
    }
}

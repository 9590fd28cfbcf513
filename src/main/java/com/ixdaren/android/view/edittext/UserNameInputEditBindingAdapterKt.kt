/*
 * Two-way binding adapters for the user name field's "text" attribute. setText fills the field,
 * getText reads it back, and the watcher that setListener adds to the inner edit field tells
 * binding to read again after every edit.
 */
@file:JvmName("UserNameInputEditBindingAdapterKt")

package com.ixdaren.android.view.edittext

import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("text")
fun UserNameInputEditLayout.setText(text: String?) {
    setText(text?:"")
}

@InverseBindingAdapter(attribute = "text")
fun UserNameInputEditLayout.getText(): String {
    return getText()?:""
}

@BindingAdapter("textAttrChanged")
fun UserNameInputEditLayout.setListener(listener: InverseBindingListener) {
    val newValue = object :TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Called after each edit, so binding reads getText and updates the bound property.
            listener.onChange()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    valueEdit?.addTextChangedListener(newValue)
}

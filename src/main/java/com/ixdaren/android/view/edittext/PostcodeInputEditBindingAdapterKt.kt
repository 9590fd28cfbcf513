/*
 * Two-way binding adapters for the postcode layout's "text" attribute and its "is_invalid" error
 * flag. Binding writes text through setText, reads it back through getText each time the watcher
 * on the inner edit field reports a change, and shows or hides the error from the LiveData's
 * current value.
 */
@file:JvmName("PostcodeInputEditBindingAdapterKt")

package com.ixdaren.android.view.edittext

import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.MutableLiveData

@BindingAdapter("text")
fun PostcodeInputEditLayout.setText(text: String?) {
    setText(text?:"")
}

@InverseBindingAdapter(attribute = "text")
fun PostcodeInputEditLayout.getText(): String {
    return getText()?:""
}

@BindingAdapter("textAttrChanged")
fun PostcodeInputEditLayout.setListener(listener: InverseBindingListener) {
    val newValue = object :TextWatcher {
        override fun afterTextChanged(s: Editable) {
            listener.onChange()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    valueEdit?.addTextChangedListener(newValue)
}

/**
 * The adapter gets the LiveData itself; null or false hides the error.
 */
@BindingAdapter("is_invalid")
fun PostcodeInputEditLayout.setIsInvalid(isInvalid: MutableLiveData<Boolean>?) {
    // Reads the value once, when binding runs; a null LiveData and a null value both hide the
    // error.
    showError(isInvalid?.value ?: false)
}

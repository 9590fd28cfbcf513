/*
 * Two-way data-binding adapters for AddressEditLayout that cover its free text and the address
 * suggestion item it holds. Each setter pushes a value into the inner AddressEditText, and each
 * listener adapter registers a watcher that calls InverseBindingListener.onChange, after which the
 * matching getter is read back.
 */
@file:JvmName("AddressEditBindingAdapterKt")

package com.ixdaren.android.view.edittext

import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.ixdaren.android.widgets.edittext.AddressEditText
import com.ixdaren.android.widgets.edittext.AddressSuggestionItem

@BindingAdapter("text")
fun AddressEditLayout.setText(text: String?) {
    // A member always wins over an extension with the same signature, so this calls the base class
    // setText(String), not this adapter.
    setText(text?:"")
    // Clearing the text also asks the AddressEditText to transitionToInitialised. This only
    // happens when valueEdit is that subclass.
    if(text == null || text.isEmpty()){
        (valueEdit as? AddressEditText)?.transitionToInitialised()
    }
}

@InverseBindingAdapter(attribute = "text")
fun AddressEditLayout.getText(): String {
    // This resolves to the member getText(), which returns String?, and maps null to an empty
    // string.
    return getText()?:""
}

@BindingAdapter("textAttrChanged")
fun AddressEditLayout.setListener(listener: InverseBindingListener) {
    val newValue = object :TextWatcher {
        override fun afterTextChanged(s: Editable) {
            listener.onChange()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    // Every call adds another watcher, and earlier ones are never removed.
    valueEdit?.addTextChangedListener(newValue)
}

@InverseBindingAdapter(attribute = "addressSuggestionItem")
fun AddressEditLayout.getAddressItem(): AddressSuggestionItem? {
    // Null when valueEdit is missing or is not an AddressEditText.
    return (valueEdit as? com.ixdaren.android.widgets.edittext.AddressEditText)?.addressSuggestionItem
}

@BindingAdapter("addressSuggestionItem")
fun AddressEditLayout.setAddressItem(item :AddressSuggestionItem?){
    (valueEdit as? com.ixdaren.android.widgets.edittext.AddressEditText)?.setSelectedSuggestionItem(item)
}

/**
 * Change notifications for the item come from AddressEditText's own listener list, which is
 * separate from the text watcher.
 */
@BindingAdapter("addressSuggestionItemAttrChanged")
fun AddressEditLayout.setAddressListener(listener: InverseBindingListener) {
    (valueEdit as? com.ixdaren.android.widgets.edittext.AddressEditText)?.addAddressSuggestionItemChangeListener(object :AddressEditText.AddressSuggestionItemChangeListener{
        override fun onAddressSuggestionItemChange(item: AddressSuggestionItem?) {
            listener.onChange()
        }
    })
}

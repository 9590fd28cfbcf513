/*
 * Two-way data-binding adapters for a manual address line. They bind the text and turn an
 * AddressValidationResult into a shown or hidden error message. For example, TooLong sets the
 * error text to joinup_address_error_too_long and shows it, while null or Good hides the error
 * line and updates the divider.
 */
@file:JvmName("AddressManualInputEditBindingAdapterKt")

package com.ixdaren.android.view.edittext

import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.ixdaren.android.utility.ValidationUtil.AddressValidationResult
import com.syretra.android.R

@BindingAdapter("text")
fun AddressManualInputEditLayout.setText(text: String?) {
    setText(text?:"")
}

@InverseBindingAdapter(attribute = "text")
fun AddressManualInputEditLayout.getText(): String {
    return getText()?:""
}

@BindingAdapter("error")
fun AddressManualInputEditLayout.setError(validationResult :AddressValidationResult?) {
    // When there is no result yet, the error is hidden just as it is for a valid one.
    if(validationResult == null) {
        showError(false)
    }else if(validationResult == AddressValidationResult.Good){
        showError(false)
    } else {
        // The message is set before showError(true), so the line never appears with stale text
        // from an earlier result.
        setErrorText(
            when(validationResult) {
                AddressValidationResult.TooLong -> R.string.joinup_address_error_too_long
                AddressValidationResult.InvalidCharacter -> R.string.joinup_address_error_invalid_character
                AddressValidationResult.InvalidPoBox -> R.string.joinup_address_error_po_box
                AddressValidationResult.InvalidParcelLocker -> R.string.joinup_address_error_parcel_locker
                // This branch is never reached: Good was handled above and the city, state and
                // postcode results are never bound here. It is needed because a when used as a
                // value must cover every enum constant.
                AddressValidationResult.Good, AddressValidationResult.InvalidCity,
                AddressValidationResult.InvalidState, AddressValidationResult.InvalidPostCode -> R.string.ok
            }
        )
        showError(true)
    }
}

@BindingAdapter("textAttrChanged")
fun AddressManualInputEditLayout.setListener(listener: InverseBindingListener) {
    val newValue = object :TextWatcher {
        override fun afterTextChanged(text: Editable) {
            listener.onChange()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    // Each binding call adds a new watcher, and any earlier watcher stays attached.
    valueEdit?.addTextChangedListener(newValue)
}

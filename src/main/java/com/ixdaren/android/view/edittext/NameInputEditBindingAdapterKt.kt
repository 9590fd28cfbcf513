@file:JvmName("NameInputEditBindingAdapterKt")

package com.ixdaren.android.view.edittext

import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.MutableLiveData

import com.ixdaren.android.view.radio.FullRowTextRadio
import com.ixdaren.android.view.radio.IRadioListener

@BindingAdapter("text")
fun NameInputEditLayout.setText(text: String?) {
    setText(text?:"")
}

@InverseBindingAdapter(attribute = "text")
fun NameInputEditLayout.getText(): String {
    return getText()?:""
}

@BindingAdapter("textAttrChanged")
fun NameInputEditLayout.setListener(listener: InverseBindingListener) {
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
 * Missing name: the layout's first error line. Null or false hides it.
 */
@BindingAdapter("is_invalid_name")
fun NameInputEditLayout.setIsInvalidName(isInvalid: MutableLiveData<Boolean>?) {
    showError(isInvalid?.value ?: false)
}

/**
 * Characters a name may not hold: the layout's second error line, so it is shown and hidden apart
 * from the missing-name error.
 */
@BindingAdapter("is_invalid_characters_name")
fun NameInputEditLayout.setIsInvalidCharactersName(isInvalid: MutableLiveData<Boolean>?) {
    showError2(isInvalid?.value ?: false)
}

/**
 * Selects the title option for the value; an empty value or the option already selected changes
 * nothing.
 */
@BindingAdapter("salutationWidget")
fun FullRowTextRadio.setText(value: String?) {
    if (value.isNullOrEmpty() || value == selectedValue) return
    selectOneOption(value)
}

@InverseBindingAdapter(attribute = "salutationWidget")
fun FullRowTextRadio.getText(): String {
    return selectedValue ?: ""
}

@BindingAdapter("salutationWidgetAttrChanged")
fun FullRowTextRadio.setListener(listener: InverseBindingListener) {
    addBindingListener(object : IRadioListener {
        override fun onCheckRadioOption(newlyCheckedValue: String) {
            listener.onChange()
        }
    })
}

@BindingAdapter("is_invalid_salutation")
fun FullRowTextRadio.setIsInvalidSalutationWidget(isInvalid: MutableLiveData<Boolean>?) {
    if (isInvalid?.value == true) showErrorNonSelect() else hideError()
}

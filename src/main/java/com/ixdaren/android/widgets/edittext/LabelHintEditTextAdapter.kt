/*
 * Data binding adapters that give LabelHintEditTextLayout a two-way edit_value attribute and a
 * one-way app:error_value attribute. Writes go through applyEditValue and reads through
 * getEditValue. A TextWatcher on the inner EditText reports each change back to binding.
 */
package com.ixdaren.android.widgets.edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.syretra.android.R

@BindingAdapter("edit_value")
fun LabelHintEditTextLayout.setText(newValue: String?) {
    // Null is treated as empty, and an unchanged value is not reapplied, which stops the
    // watcher-to-binding round trip from setting the same text again.
    if ((newValue ?: "") == getEditValue())
        return
    else {
        applyEditValue(newValue ?: "")
    }
}

@InverseBindingAdapter(attribute = "edit_value")
fun LabelHintEditTextLayout.getText(): String {
    return getEditValue()
}

/**
 * Notifies data binding whenever the edit value changes.
 */
@BindingAdapter("edit_valueAttrChanged")
fun LabelHintEditTextLayout.setListener(listener: InverseBindingListener) {
    // Only afterTextChanged notifies binding; each call of this adapter adds another watcher.
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener.onChange()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    findViewById<EditText>(R.id.labelHintEtEditText)?.addTextChangedListener(watcher)

}

/**
 * An empty string hides the error state; any other text shows it.
 */
@BindingAdapter("app:error_value")
fun setLabelHintEditTextErrorMessage(
    view: LabelHintEditTextLayout,
    value: String
) {
    view.applyErrorMessage(value)
}

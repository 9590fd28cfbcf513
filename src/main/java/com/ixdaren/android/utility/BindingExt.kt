/*
 * Gives an EditText two-way data binding through the major_text_watcher attribute. The binding
 * adapter pushes model text in, the inverse adapter reads it back as a non-null string, and
 * addListenerForBinding reports each change so the binding can pull the new value.
 */
package com.ixdaren.android.utility

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter

@InverseBindingAdapter(attribute = "binding:major_text_watcher")
fun EditText.getTextFromBinding(): String {
    return text?.toString() ?: ""
}

@BindingAdapter("binding:major_text_watcher")
fun EditText.setTextToBinding(newText: String?) {
    // Null counts as empty, and setText runs only when the text differs, so echoing the same value
    // back does not re-fire watchers or reset the cursor.
    if (this.text.toString() != (newText ?: "")) {
        setText(newText ?: "")
    }
}

// Invokes afterTextChanged whenever the text of this EditText has changed.
fun EditText.addListenerForBinding(afterTextChanged: () -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            afterTextChanged.invoke()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }
    })
}

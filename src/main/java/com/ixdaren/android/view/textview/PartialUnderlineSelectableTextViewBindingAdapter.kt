/*
 * Data-binding adapters give PartialUnderlineSelectableTextView two-way binding on "underlined":
 * the setter pushes the bound value, the inverse adapter reads it back, and underlinedAttrChanged
 * hands the view the listener it triggers when the value changes.
 */
package com.ixdaren.android.view.textview

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("underlined")
fun setUnderlined(view: PartialUnderlineSelectableTextView, newValue: String?) {
    view.setUnderlined(newValue)
}

@InverseBindingAdapter(attribute = "underlined")
fun getUnderlined(view: PartialUnderlineSelectableTextView): String {
    return view.underlined
}

@BindingAdapter("underlinedAttrChanged")
fun setListener(
    view: PartialUnderlineSelectableTextView,
    listener: InverseBindingListener
) {
    view.setBindingAdapterListener(listener)
}

/*
 * Data-binding adapter for textColorRes. It resolves a color resource id through ContextCompat
 * against the view's own context and applies it as the text color.
 */
package com.ixdaren.android.widgets.texts

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("textColorRes")
fun setTextViewColor(textView: TextView, resId: Int) {
    textView.setTextColor(ContextCompat.getColor(textView.context, resId))
}

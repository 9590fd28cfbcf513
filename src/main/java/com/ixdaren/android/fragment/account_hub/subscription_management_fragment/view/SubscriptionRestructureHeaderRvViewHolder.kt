/*
 * Header row for the restructure section. On creation, it builds its message from an annotated
 * string resource and turns the marked parts bold.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view

import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syretra.android.R

open class SubscriptionRestructureHeaderRvViewHolder(
    parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.subscription_list_restructure_sfl_info, parent, false)) :
    RecyclerView.ViewHolder(itemView) {

        init {
            val textView: TextView = itemView.findViewById(R.id.updateText)
            // The cast assumes the resource contains markup. A resource without spans comes back
            // as a plain String, and the cast throws.
            val annotatedString = parent.context.getText(R.string.subscription_list_update_sfl_update_text) as SpannedString
            val annotationSpans = annotatedString.getSpans(0,
                                                           annotatedString.length,
                                                           Annotation::class.java)

            // Copied into a mutable SpannableString because spans cannot be added to a
            // SpannedString. The text is identical, so offsets from the original still apply.
            val mSpannableString = SpannableString(annotatedString)

            annotationSpans.forEach {
                // Matches on the annotation's value only, not its key. Any value other than "bold"
                // is left unstyled.
                when (it.value) {
                    "bold" -> mSpannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        annotatedString.getSpanStart(it),
                        annotatedString.getSpanEnd(it),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            textView.setText(mSpannableString)
        }
}

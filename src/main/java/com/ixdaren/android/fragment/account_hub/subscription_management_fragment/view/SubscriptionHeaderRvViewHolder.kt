/*
 * Header row for the subscription list. It inflates its layout unless a view is passed in, and
 * caches the title view. updateTitle sets the title from a string resource id.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syretra.android.R

class SubscriptionHeaderRvViewHolder(
        parent: ViewGroup,
        itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_expandable_header_item, parent, false)
) : RecyclerView.ViewHolder(itemView) {

    private val titleTextView: TextView = itemView.findViewById(R.id.headerTitleTv)

    fun updateTitle(resId: Int) {
        titleTextView.setText(resId)
    }

}

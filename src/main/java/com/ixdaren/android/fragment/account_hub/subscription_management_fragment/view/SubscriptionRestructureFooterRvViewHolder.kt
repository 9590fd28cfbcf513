/*
 * Footer row for the restructure section of the subscription list. It only inflates its layout,
 * binds no data, and is open so it can be subclassed.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syretra.android.R

open class SubscriptionRestructureFooterRvViewHolder(
    parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.subscription_list_restructure_footer, parent, false)) :
    RecyclerView.ViewHolder(itemView) {
}

/*
 * Turns a list of subscriptions into a sectioned RecyclerView list and passes taps on subscription
 * rows to a listener. buildDataList sorts subscriptions into restructure, active and inactive
 * groups. It flattens them into one mixed list of ItemType markers and SubscriptionListItemData
 * rows, which dataList holds. getItemViewType maps each entry to an ItemType ordinal, and
 * onCreateViewHolder picks the holder class from that ordinal. onBindViewHolder fills rows and
 * headers and attaches the click handler, and updateDataSet rebuilds the whole list and redraws
 * it.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view

import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixdaren.android.extension.SubscriptionModel
import com.ixdaren.api.model.Subscription
import com.syretra.android.R

class SubscriptionRvAdapter(
    subList: List<Subscription>,
    private val onClickItemListener: IOnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An entry is either an ItemType value, standing for a header or footer, or a
     * SubscriptionListItemData row; any other type makes getItemViewType throw.
     */
    private var dataList : List<Any> =  buildDataList(subList)

    override fun getItemCount(): Int = dataList.size

    /**
     * The view type is the enum ordinal, and onCreateViewHolder matches against the same ordinals,
     * so both sides stay in step even if the enum order changes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ItemType -> item.ordinal
            is SubscriptionListItemData -> ItemType.MAIN_ITEM.ordinal
            else -> throw Exception("Invalid item at position $position")
        }
    }

    override fun onBindViewHolder(currentHolder: RecyclerView.ViewHolder, position: Int) {

        // Restructure header and footer holders get no data here; only the click listener below is
        // set on them.
        if (currentHolder is SubscriptionMainItemRvViewHolder) {
            val item = getItem(position) as SubscriptionListItemData
            currentHolder.bindData(item)
        } else if (currentHolder is SubscriptionHeaderRvViewHolder) {
            // One header holder class serves both active and inactive headers, so the title is
            // chosen from the view type.
            when (getItemViewType(position)) {
                ItemType.ACTIVE_HEADER.ordinal -> {
                    currentHolder.updateTitle(R.string.subs_list_header_active)
                }
                ItemType.INACTIVE_HEADER.ordinal -> {
                    currentHolder.updateTitle(R.string.subs_list_header_inactive)
                }
            }

        }

        // The listener captures the position at bind time and looks the entry up again when
        // tapped.
        currentHolder.itemView.setOnClickListener {
            onClickAt(position)
        }
    }

    fun getItem(position: Int):Any = dataList[position]

    /**
     * Header and footer entries are ignored; only subscription rows reach the listener, carrying
     * the rawData stored in the row.
     */
    private fun onClickAt(position :Int) {
        val item = getItem(position)
        if (item is SubscriptionListItemData) {
            onClickItemListener.onClickOn(item.rawData)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.MAIN_ITEM.ordinal -> SubscriptionMainItemRvViewHolder(parent)
            ItemType.ACTIVE_HEADER.ordinal, ItemType.INACTIVE_HEADER.ordinal ->
                SubscriptionHeaderRvViewHolder(parent)
            ItemType.RESTRUCTURE_HEADER.ordinal ->
                SubscriptionRestructureHeaderRvViewHolder(parent)
            ItemType.RESTRUCTURE_FOOTER.ordinal ->
                SubscriptionRestructureFooterRvViewHolder(parent)
            else -> throw Exception("Invalid item type $viewType")
        }
    }

    fun updateDataSet(subscriptionItems: List<Subscription>) {
        dataList = buildDataList(subscriptionItems)
        // The whole list is replaced, so every visible row is rebound rather than only the changed
        // ones.
        notifyDataSetChanged()
    }

    private fun setUpdateTextForInfo(view: View, parent: ViewGroup) {
        val updateTextView = view.findViewById<TextView>(R.id.updateText)
        val text = parent.context.getText(R.string.subscription_list_update_sfl_update_text) as SpannedString
        val allSpans: Array<out Any> = text.getSpans(0, text.length, Annotation::class.java)
        val sb = SpannableString(text)
        for (span in allSpans) {
            if ((span as Annotation).value == "bold") {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                sb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        updateTextView.text = sb
    }

    private fun buildDataList(subscriptionList: List<Subscription>):List<Any> {

        val restructureList: MutableList<SubscriptionModel> = mutableListOf()
        val activeList: MutableList<SubscriptionModel> = mutableListOf()
        val inactiveList: MutableList<SubscriptionModel> = mutableListOf()

        // Subscriptions for which SubscriptionModel.buildInstance returns null are dropped. The
        // restructure check runs first, so an item that is both restructure and active lands only
        // in the restructure group.
        subscriptionList.forEach {
            val item = SubscriptionModel.buildInstance(it)
            item?.let {
                if (item.isRestructure()) {
                    restructureList.add(item)
                } else if (item.isActive()) {
                    activeList.add(item)
                } else {
                    inactiveList.add(item)
                }
            }
        }

        // Sections come in a fixed order: restructure framed by a header and footer, then active,
        // then inactive, and an empty group gets no header. For example, two restructure, one
        // active and no inactive subscriptions give six entries: RESTRUCTURE_HEADER, two rows,
        // RESTRUCTURE_FOOTER, ACTIVE_HEADER and one row. An empty input gives an empty list.
        val fullList = mutableListOf<Any>()
        if (restructureList.isNotEmpty()) {
            fullList.add(ItemType.RESTRUCTURE_HEADER)
            fullList.addAll(restructureList.map {
                SubscriptionListItemData(it.rawData)
            })
            fullList.add(ItemType.RESTRUCTURE_FOOTER)
        }

        if (activeList.isNotEmpty()) {
            fullList.add(ItemType.ACTIVE_HEADER)
            fullList.addAll(activeList.map {
                SubscriptionListItemData(it.rawData)
            })
        }

        if (inactiveList.isNotEmpty()) {
            fullList.add(ItemType.INACTIVE_HEADER)
            fullList.addAll(inactiveList.map {
                SubscriptionListItemData(it.rawData)
            })
        }
        return fullList
    }

    /**
     * MAIN_ITEM is only produced by getItemViewType for subscription rows and is never stored in
     * the list; the other four values are stored directly as section markers.
     */
    enum class ItemType {
        MAIN_ITEM,
        RESTRUCTURE_HEADER,
        ACTIVE_HEADER,
        INACTIVE_HEADER,
        RESTRUCTURE_FOOTER
    }

    interface IOnItemClickListener {
        fun onClickOn(sub: Subscription)
    }
}

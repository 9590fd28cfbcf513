/*
 * Builds one flat RecyclerView list that mixes FavouriteViewModel entries with Int markers holding
 * ItemType ordinals, then maps each entry to a view type and a view holder. handleFavourites
 * splits the models by isRestructuredSfl and sets the order of headers and sections.
 * getItemViewType either reads a marker directly or derives a type from a model's flag.
 * onCreateViewHolder turns that ordinal back into an ItemType to pick a layout. On bind, only item
 * holders get click handlers, and only models are passed to IOnItemClickListener.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_fragment.view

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

import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel
import com.syretra.android.R

class FavouriteRvAdapter(
    modelList: List<FavouriteViewModel>,
    private val onClickItemListener: IOnItemClickListener
) : RecyclerView.Adapter<FavouriteRvViewHolder>() {

    /**
     * Every entry is either a FavouriteViewModel or an Int equal to an ItemType ordinal, and
     * getItemViewType casts anything that is not a model to Int.
     */
    private var itemList: List<Any> = listOf()

    init {
        handleFavourites(modelList)
    }

    fun updateDataSet(modelList: List<FavouriteViewModel>) {
        handleFavourites(modelList)
    }

    private fun handleFavourites(favourites: List<FavouriteViewModel>) {

        val editableItems = ArrayList<FavouriteViewModel>()
        val notEditableItems = ArrayList<FavouriteViewModel>()

        favourites.forEach { favouriteViewModel ->
            if (favouriteViewModel.isRestructuredSfl) {
                editableItems.add(favouriteViewModel)
            } else {
                notEditableItems.add(favouriteViewModel)
            }
        }

        val rvList = ArrayList<Any>()

        // Headers are added only when at least one editable model exists. For example, A
        // (editable), B (not editable) and C (editable) give [info, edit title, A, C, valid title,
        // B]. With no editable models the list is just the models, with no headers.
        if (editableItems.isNotEmpty()) {
            rvList.add(ItemType.TYPE_TOP_SFL_UPDATE_INFO.ordinal)
            rvList.add(ItemType.TYPE_EDIT_SECTION_TITLE.ordinal)
            rvList.addAll(editableItems)
            rvList.add(ItemType.TYPE_VALID_SECTION_TITLE.ordinal)
        }

        rvList.addAll(notEditableItems)
        itemList = rvList

    }

    /**
     * To deal with any type of view
     */
    enum class ItemType {
        TYPE_TOP_SFL_UPDATE_INFO, TYPE_EDIT_SECTION_TITLE, TYPE_EDIT_SECTION_ITEM, TYPE_VALID_SECTION_TITLE, TYPE_VALID_SECTION_ITEM
    }

    /**
     * To catch any interaction with an item in rv
     */
    interface IOnItemClickListener {
        fun onClickOn(favouriteViewModel: FavouriteViewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteRvViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // viewType is always an ordinal produced by getItemViewType, so indexing values() recovers
        // the same constant. Both sides use ordinals, so they stay consistent even if the enum is
        // reordered.
        val type = ItemType.values()[viewType]

        return when (type) {
            ItemType.TYPE_TOP_SFL_UPDATE_INFO -> {
                val view = inflater.inflate(R.layout.favourite_list_update_sfl_info, parent, false)
                // The banner text does not depend on position, so it is set once when the holder
                // is created and never in onBindViewHolder.
                setUpdateTextForInfo(view, parent)
                FavouriteRvViewHolder(view)
            }
            ItemType.TYPE_EDIT_SECTION_TITLE, ItemType.TYPE_VALID_SECTION_TITLE -> {
                val view = inflater.inflate(R.layout.favourite_list_section_view, parent, false)
                FavouriteRvSectionTitleViewHolder(view)
            }

            ItemType.TYPE_EDIT_SECTION_ITEM, ItemType.TYPE_VALID_SECTION_ITEM -> {
                val view = inflater.inflate(R.layout.favourite_list_viewholder, parent, false)
                FavouriteRvItemViewHolder(view)
            }
        }
    }

    /**
     * Shows the update info text, making the parts annotated as "bold" bold
     */
    private fun setUpdateTextForInfo(view: View, parent: ViewGroup) {

        val textView = view.findViewById<TextView>(R.id.updateText)
        val rawText = parent.context.getText(R.string.favourite_list_update_sfl_update_text)
        // The cast holds only when the string resource carries markup such as annotation tags,
        // because that makes getText return a SpannedString.
        val sequence = rawText as SpannedString
        val annotations = sequence.getSpans(0, rawText.length, Annotation::class.java)
        val spanString = SpannableString(sequence)

        annotations.forEach { annotation ->
            val value = annotation.value
            // Only annotations whose value is "bold" get styled, and all others are ignored. Start
            // and end are read from the original sequence, which has the same offsets as the copy.
            if (value == "bold") {
                spanString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    sequence.getSpanStart(annotation),
                    sequence.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        textView.text = spanString
    }

    override fun getItemCount(): Int {
        return itemList.size
    }


    override fun getItemViewType(position: Int): Int {
        return itemList[position].let {
            // A model maps to the edit or valid item type by its flag, and any other entry is a
            // stored marker.
            when (it) {
                is FavouriteViewModel -> if (it.isRestructuredSfl) ItemType.TYPE_EDIT_SECTION_ITEM.ordinal else ItemType.TYPE_VALID_SECTION_ITEM.ordinal
                else -> it as Int
            }
        }
    }

    /**
     * On Create is where we return ViewHolder of our choosen type
     * On Bind is where we check our enum (type),
     * rebind content to view holder
     * and catch click
     */
    override fun onBindViewHolder(viewHolder: FavouriteRvViewHolder, position: Int) {

        // Holders are told apart by class. The banner uses the plain base holder, so nothing is
        // bound to it here.
        if (viewHolder is FavouriteRvSectionTitleViewHolder) {
            if (getItemViewType(position) == ItemType.TYPE_EDIT_SECTION_TITLE.ordinal) {
                viewHolder.updateText(R.string.favourite_list_section_edit_title)
            } else {
                viewHolder.updateText(R.string.favourite_list_section_valid_title)
            }
        } else if (viewHolder is FavouriteRvItemViewHolder) {
            val data = itemList[position] as FavouriteViewModel
            viewHolder.doBindView(data)

            // The lambda captures the position given at bind time, and the listener is replaced on
            // every rebind of the holder.
            viewHolder.itemView.setOnClickListener {
                onClickItemAt(position)
            }
        }
    }

    private fun onClickItemAt(position: Int) {
        val data = itemList[position]
        // This check ensures the listener only ever receives models and never header markers.
        if (data is FavouriteViewModel) {
            onClickItemListener.onClickOn(data)
        }
    }

}

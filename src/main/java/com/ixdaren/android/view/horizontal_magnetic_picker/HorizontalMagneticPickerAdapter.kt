/*
 * A RecyclerView adapter for the magnetic picker. It reads titles, subtitles and highlight flags
 * from the list that the picker owns and shares, and forwards item clicks by position to an
 * IAdapterListener. It stores no selection of its own: the picker changes the flags in the list
 * and calls notifyDataSetChanged to redraw.
 */
package com.ixdaren.android.view.horizontal_magnetic_picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syretra.android.R

class HorizontalMagneticPickerAdapter(
        private val itemList: List<HorizontalMagneticPickerItemData>,
        private val listener: IAdapterListener) : RecyclerView.Adapter<HorizontalMagneticPickerAdapter.ViewHolder>(){

    private val viewHolderList = arrayListOf<ViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_magnetic_picker_item, parent, false)
        val holder = ViewHolder(view)
        viewHolderList.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.updateColour(itemList[position].isHighlighted)
        holder.showTitle(itemList[position].title)
        holder.showSubTitle(itemList[position].subTitle)

        // Each rebind sets a new click listener that captures this position. A click therefore
        // reports the index the item had at its last bind.
        holder.bindClickListener(position, listener)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v){

        val view: View

        init {
            view = v
        }

        fun bindClickListener(index: Int, listener: IAdapterListener){
            view.setOnClickListener {
                listener.onItemClick(index)
            }
        }

        fun showTitle(title: String){
            view.findViewById<TextView>(R.id.horizontal_magnetic_picker_item_title).text = title
        }

        fun showSubTitle(subTitle: String){
            view.findViewById<TextView>(R.id.horizontal_magnetic_picker_item_sub_title).text = subTitle
        }

        /**
         * Selection is shown only by opacity: full for the highlighted item and 0.3 for all
         * others.
         */
        fun updateColour(isHighlighted: Boolean){
            if(isHighlighted){
                view.alpha = 1.0f
            }else{
                view.alpha = 0.3f
            }
        }
    }

    /**
     * HorizontalMagneticPicker implements this interface and turns each click into a smooth
     * scroll.
     */
    interface IAdapterListener{
        fun onItemClick(index: Int)
    }
}

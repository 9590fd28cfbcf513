/*
 * A horizontal picker that lists titled items in a RecyclerView, highlights one of them and
 * reports it to a listener. setData fills a list that the adapter shares. Adapter clicks come back
 * through onItemClick, and both clicks and selectIndexSmoothly scroll toward the item by half an
 * item width. onItemSelect is the only place where the selection and highlights change. Because
 * the listener is lateinit, setListener must be called before that happens.
 */
package com.ixdaren.android.view.horizontal_magnetic_picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.AndroidHelper
import com.syretra.android.R

class HorizontalMagneticPicker @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), IHorizontalMagneticPicker.IView, HorizontalMagneticPickerAdapter.IAdapterListener, HorizontalMagneticPickerLinearManager.ILinearManager {

    private lateinit var horizontalMagneticPickerLayoutManager: HorizontalMagneticPickerLinearManager

    private lateinit var adapter: HorizontalMagneticPickerAdapter

    private lateinit var itemList: ArrayList<HorizontalMagneticPickerItemData>

    private lateinit var listener: IHorizontalMagneticPicker.IListener

    /**
     * Holds the last position given to onItemSelect, and is -1 before any selection. With -1, the
     * first scroll request is treated as a move to the right.
     */
    private var selectedItemIndex = -1

    /**
     * Half the width, in pixels, of the first visible child, and 0 until calculateOffset measures
     * it. For example, a 240 px item gives 120.
     */
    private var itemOffset: Int = 0

    init {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.horizontal_magnetic_picker, this, true)
        itemList = arrayListOf()
        adapter = HorizontalMagneticPickerAdapter(itemList, this)
        horizontalMagneticPickerLayoutManager = HorizontalMagneticPickerLinearManager(context, RecyclerView.HORIZONTAL, false)
        horizontalMagneticPickerLayoutManager.setListener(this)
        findViewById<RecyclerView>(R.id.horizontalMagneticPickerRV).layoutManager = horizontalMagneticPickerLayoutManager
        findViewById<RecyclerView>(R.id.horizontalMagneticPickerRV).adapter = adapter

        //pads the recycler view with half the screen width on each side
        val width = AndroidHelper.dpToPx(Syretra.getAndroidHelper().getScreenWidthDp())/2
        findViewById<RecyclerView>(R.id.horizontalMagneticPickerRV).setPadding(width, 0, width, 0);
    }

    fun setData(itemList: List<HorizontalMagneticPickerItemData>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: IHorizontalMagneticPicker.IListener) {
        this.listener = listener
    }

    fun selectIndexSmoothly(index: Int) {
        smoothScrollToIndexWhenRequired(index)
    }

    fun selectIndexInstantly(index: Int) {
        // Does no scrolling: the item is highlighted and reported at once, even when it is already
        // selected.
        onItemSelect(index)
    }

    /**
     * Throws if position is outside itemList. Clearing every flag first leaves exactly one item
     * highlighted, and the full rebind refreshes the alpha and click index of each holder.
     */
    override fun onItemSelect(position: Int) {
        selectedItemIndex = position
        itemList.onEach { it.isHighlighted = false }
        itemList[position].isHighlighted = true
        adapter.notifyDataSetChanged()
        listener.onItemSelect(position, itemList[position])
    }

    override fun onItemClick(index: Int) {
        smoothScrollToIndexWhenRequired(index)
    }

    private fun smoothScrollToIndexWhenRequired(index: Int) {
        if (selectedItemIndex != index) {
            if (itemOffset == 0) {
                calculateOffset(index)
            } else {
                if (isScrollingToLeft(index)) {
                    smoothScrollToLeft(index)
                } else {
                    smoothScrollToRight(index)
                }
            }
        }
    }

    private fun calculateOffset(index: Int) {
        // Posting runs the measurement later on the UI thread, when children may exist. With no
        // child, the request is dropped and itemOffset stays 0; otherwise the method retries with
        // the measured offset.
        findViewById<RecyclerView>(R.id.horizontalMagneticPickerRV).post {
            val childView = findViewById<RecyclerView>(R.id.horizontalMagneticPickerRV).getChildAt(0)
            childView?.let {
                itemOffset = it.width / 2
            } ?: return@post

            smoothScrollToIndexWhenRequired(index)
        }
    }

    /**
     * For example, a selected index of 5 and a target of 2 gives true. Equal indices never reach
     * this check.
     */
    private fun isScrollingToLeft(toIndex: Int): Boolean {
        return toIndex < selectedItemIndex
    }

    /**
     * Brings toIndex + 1 into view, then smooth-scrolls left by itemOffset pixels.
     */
    private fun smoothScrollToLeft(toIndex: Int) {
        findViewById<RecyclerView>(R.id.horizontalMagneticPickerRV).scrollToPosition(toIndex + 1)
        findViewById<RecyclerView>(R.id.horizontalMagneticPickerRV).smoothScrollBy(-itemOffset, 0)
    }

    /**
     * Brings the target into view, then smooth-scrolls right by itemOffset pixels.
     */
    private fun smoothScrollToRight(toIndex: Int) {
        findViewById<RecyclerView>(R.id.horizontalMagneticPickerRV).scrollToPosition(toIndex)
        findViewById<RecyclerView>(R.id.horizontalMagneticPickerRV).smoothScrollBy(itemOffset, 0)
    }
}

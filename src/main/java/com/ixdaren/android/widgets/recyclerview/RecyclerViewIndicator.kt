/*
 * Links an indicator view to a RecyclerView. The item count comes from the adapter, and the
 * current position comes from the first completely visible item of its LinearLayoutManager.
 * setRecyclerView and updateItemIndicator post their work to the RecyclerView's message queue.
 * That work seeds mLastPosition, re-registers the scroll listener and fires the listener once by
 * hand. As a result, the inherited onCurrentLocationChange runs right away and again each time
 * scrolling settles.
 */
package com.ixdaren.android.widgets.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewIndicator : AnyViewIndicator {
    internal var recyclerView: RecyclerView? = null
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // scroll state is idle, then getting the current position
            if (newState == 0) {
                // Returns early when the adapter is missing or empty, since there is no position
                // to report.
                if (itemCount <= 0) return
                onCurrentLocationChange()
            }
        }
    }

    override var itemCount: Int
        get() {
            return recyclerView?.adapter?.itemCount ?: 0
        }
        set(value) {
            super.itemCount = value
        }

    override var currentPosition: Int
        get() {
            // Requires a non-null RecyclerView with a LinearLayoutManager, because the cast throws
            // otherwise. The result is -1 when no item is fully visible.
            return (recyclerView?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        }
        set(value) {
            super.currentPosition = value
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        this.recyclerView?.post {
            mLastPosition = if (itemCount > 0) 0 else -1
            updateCurrentIndicator()
        }
    }

    private fun updateCurrentIndicator() {
        updateCircleIndicator()
        // Removing the listener before adding it keeps it registered only once, even when this
        // method runs repeatedly.
        recyclerView?.removeOnScrollListener(onScrollListener)
        recyclerView?.addOnScrollListener(onScrollListener)
        recyclerView?.let {
            // Passing state 0 (idle) sends the code down the same path as a scroll that has just
            // finished.
            onScrollListener.onScrollStateChanged(it, 0)
        }
    }

    fun forceUpdateItemCount() {
       updateCircleIndicator()
    }

    fun updateItemIndicator(position: Int) {
        // Waits 200 ms and reports the location. It then reseeds and re-registers on a later
        // queued pass.
        recyclerView?.postDelayed({
            onCurrentLocationChange()
            recyclerView?.post {
                // Seeds mLastPosition one below the given position. For example, position 4 stores
                // 3.
                mLastPosition = if (itemCount > 0) position - 1 else -1
                updateCurrentIndicator()
            }
        },200)
    }

}

/*
 * Lays out a horizontal list, snaps the nearest item to the centre, and dims every item not near
 * the middle. onAttachedToWindow stores the RecyclerView and attaches a LinearSnapHelper to it.
 * Each horizontal scroll step recomputes item alpha. When scrolling goes idle, the child nearest
 * the centre is found and, if exactly centred, its layout position is passed to the listener.
 * Because listener is lateinit, setListener has to run before the first idle state is reached.
 */
package com.ixdaren.android.view.horizontal_magnetic_picker

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizontalMagneticPickerLinearManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var listener: ILinearManager
    private val snapHelper = LinearSnapHelper()

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view!!
        snapHelper.apply {
            attachToRecyclerView(recyclerView)
        }
    }

    /**
     * In vertical orientation no horizontal distance is consumed, so 0 is returned and no dimming
     * runs.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            greyOutView()
            return scrolled
        }
        return 0
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // 0 is RecyclerView's idle scroll state, reached after the snap helper has finished
        // settling.
        if (state == 0) {
            val rvCenterX = getRecyclerViewCenterX()
            // Starting from the full width lets any on-screen child win; position stays -1 if
            // there are no children.
            var minDistance = recyclerView.width
            var position = -1
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                // For example, a decorated left of 100 and right of 300 give a centre of 200.
                val childCenterX = getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(child)) / 2
                val newDistance = abs(childCenterX - rvCenterX)
                if (newDistance < minDistance) {
                    minDistance = newDistance
                    position = recyclerView.getChildLayoutPosition(child)
                }
            }
            // Only report a selection once an item is exactly centred
            if (minDistance == 0)
                listener.onItemSelect(position)
        }
    }

    fun setListener(listener: ILinearManager) {
        this.listener = listener
    }

    private fun getRecyclerViewCenterX(): Int {
        return (recyclerView.right - recyclerView.left) / 2 + recyclerView.left
    }

    private fun greyOutView() {
        // The layout manager's own width is used, so the middle is measured in child coordinates.
        val rvMiddleX = this.width.toFloat() / 2
        val childCount = this.childCount

        for (i in 0 until childCount) {
            this.getChildAt(i)?.let { child ->
                val center = (this.getDecoratedRight(child) + this.getDecoratedLeft(child)) / 2f
                // For example, with a width of 1000 the middle is 500; a child centred at 505 gets
                // alpha 1, and one centred at 520 gets 0.3.
                if (abs(rvMiddleX - center) < 10) {
                    child.alpha = 1f
                } else {
                    child.alpha = .3f
                }
            }
        }
    }

    interface ILinearManager {
        fun onItemSelect(position: Int)
    }

}

/*
 * Shows environment names as swipeable list rows, each with the name over a hidden delete button.
 * A tap selects the environment through onSelect. A leftward drag slides the name aside to reveal
 * the button, and a click on the button calls onDelete. The touch listener of every row shares
 * mItemPressed and mSwiping. Once one row has taken a press, a new press on any row is ignored
 * until that gesture ends or its snap animation finishes.
 */
package com.ixdaren.android.view.dialogs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView

import com.syretra.android.R

class DebugEnvironmentSelectionAdapter(
    context: Context,
    environments: List<String>,
    val onSelect: (Int) -> Unit,
    val onDelete: (Int) -> Unit
) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, environments) {

    /**
     * Set on a row's ACTION_DOWN and cleared after a tap, a cancel or the snap animation; while it
     * is set, ACTION_DOWN on any row returns false.
     */
    var mItemPressed = false
    /**
     * Becomes true once a drag passes the touch slop, and it decides whether ACTION_UP snaps the
     * row or counts as a tap.
     */
    var mSwiping = false
    val PROD_SUFFIX = "- prod"
    /**
     * Captured from the first row this adapter binds, before any color is changed, so that
     * recycled rows painted blue can get their original colors back.
     */
    private var defaultTextColors: ColorStateList? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val inflater = LayoutInflater.from(parent.context)

        if (view == null) {
            view = inflater.inflate(R.layout.environment_cell, parent, false)
        }

        val envText = view!!.findViewById<TextView>(R.id.envText)
        if (defaultTextColors == null) defaultTextColors = envText.textColors
        val deleteButton = view.findViewById<View>(R.id.deleteButton)

        val env = this.getItem(position)?.let { it } ?: ""
        envText.text = env

        // Production environments are highlighted and cannot be swiped away
        if (env.toLowerCase().contains(PROD_SUFFIX)) {
            envText.setTextColor(Color.BLUE)
        } else {
            envText.setTextColor(defaultTextColors)
        }

        // Both listeners are replaced on every bind, because a recycled view would otherwise keep
        // the position of the row it showed last.
        deleteButton.setOnClickListener { onDelete(position) }
        envText.setOnTouchListener(getTouchListener(position))

        return view
    }

    private fun getTouchListener(position: Int): View.OnTouchListener {
        return object : View.OnTouchListener {
            internal var mSwipeSlop = -1
            internal var mDownX: Float = 0.toFloat()
            internal var mPreviousX: Float = 0.toFloat()
            internal var deltaXAbs: Float = 0.toFloat()
            internal var swipeOpen: Boolean = false


            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (mSwipeSlop < 0) {
                    val vc = ViewConfiguration.get(context)
                    mSwipeSlop = vc.getScaledTouchSlop()
                }

                // The delete button sits beneath the text as the first child of the cell
                val holder = v.parent as FrameLayout
                val deleteBtn = holder.getChildAt(0)
                val width = deleteBtn.width

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (this@DebugEnvironmentSelectionAdapter.mItemPressed) {
                            return false
                        }

                        this@DebugEnvironmentSelectionAdapter.mItemPressed = true
                        mDownX = event.x
                        mPreviousX = mDownX
                        // Returning true keeps this listener receiving the move and up events of
                        // the gesture.
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        if (this@DebugEnvironmentSelectionAdapter.mSwiping) {
                            // Snap either fully open or closed depending on the swipe direction
                            val animator = v.animate().setDuration(50).translationX(if (swipeOpen) (-width).toFloat() else 0f)
                            deleteBtn.animate().setDuration(50).alpha(if (swipeOpen) 1f else 0f)
                            // The flags are released only when the slide ends, so a press that
                            // arrives during the animation is ignored.
                            animator.withEndAction {
                                this@DebugEnvironmentSelectionAdapter.mSwiping = false
                                this@DebugEnvironmentSelectionAdapter.mItemPressed = false
                            }

                        } else {
                            // Without a swipe, the release counts as a tap and selects this row's
                            // environment.
                            this@DebugEnvironmentSelectionAdapter.mItemPressed = false
                            this@DebugEnvironmentSelectionAdapter.onSelect(position)

                        }
                        return false
                    }


                    MotionEvent.ACTION_CANCEL -> {
                        v.translationX = 0f
                        this@DebugEnvironmentSelectionAdapter.mSwiping = false
                        this@DebugEnvironmentSelectionAdapter.mItemPressed = false
                        return false
                    }


                    MotionEvent.ACTION_MOVE -> {

                        val text = (v as TextView).text.toString()
                        if (text.toLowerCase().contains(PROD_SUFFIX)) {
                            return false
                        }

                        val x = event.x
                        // event.x is measured in the view's own coordinates, which move with its
                        // translation, so the current translation is added back to get the
                        // distance from the press point.
                        val deltaX = v.translationX + x - mDownX
                        deltaXAbs = Math.abs(deltaX)
                        // mPreviousX is set only on ACTION_DOWN, so this is true whenever the
                        // finger is left of where it went down; ACTION_UP uses it to snap the row
                        // open or closed.
                        swipeOpen = mPreviousX - x > 0

                        if (!this@DebugEnvironmentSelectionAdapter.mSwiping && deltaXAbs > mSwipeSlop) {
                            this@DebugEnvironmentSelectionAdapter.mSwiping = true
                        }

                        // Only leftward swipes reveal the delete button, capped at its width
                        if (this@DebugEnvironmentSelectionAdapter.mSwiping && deltaX < 0) {
                            // Example: with a 200 px button and deltaX -100, the row shifts -100
                            // and the button's alpha becomes 0.5; at deltaX -250 the shift stops
                            // at -200.
                            val factor = deltaXAbs / width
                            v.translationX = if (deltaXAbs > width) (-width).toFloat() else deltaX
                            deleteBtn.alpha = factor
                        }
                        return true
                    }
                }
                return false
            }
        }
    }
}

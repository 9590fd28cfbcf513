package com.ixdaren.android.widgets.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.syretra.android.R

/**
 * Row of dots, one per item, with the dot at mLastPosition filled in the selected colour.
 * Subclasses tell the item count and the current position of the view they follow.
 */
open class AnyViewIndicator : View {
    open var itemCount: Int = 0
    open var currentPosition: Int = -1
    /**
     * Position of the dot shown as selected; -1 selects none.
     */
    protected var mLastPosition: Int = -1

    private val dotRadius = 4 * resources.displayMetrics.density
    private val dotSpacing = 12 * resources.displayMetrics.density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.perfect_purple)
    }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.light_gray)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Redraws the dots for the current item count.
     */
    fun updateCircleIndicator() {
        requestLayout()
        invalidate()
    }

    /**
     * Moves the selected dot to the current position when that is a real position.
     */
    fun onCurrentLocationChange() {
        val position = currentPosition
        if (position >= 0 && position != mLastPosition) {
            mLastPosition = position
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (itemCount * dotSpacing).toInt() + paddingLeft + paddingRight
        val height = (2 * dotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = itemCount
        val startX = (width - count * dotSpacing) / 2 + dotSpacing / 2
        val centerY = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(startX + i * dotSpacing, centerY, dotRadius,
                if (i == mLastPosition) selectedPaint else unselectedPaint)
        }
    }
}

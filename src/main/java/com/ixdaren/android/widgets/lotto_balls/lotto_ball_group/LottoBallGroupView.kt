package com.ixdaren.android.widgets.lotto_balls.lotto_ball_group

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * ## LottoBallGroupView
 *
 * A view panel that holds lotto ball views horizontally and wrapped by parent vertical view.
 *
 * - The child Lotto ball view shall be ideally created by way of `LottoBallViewBuilder`.
 * - `LottoBallGroupViewBuilder` can be used to build a group of Lotto ball views.
 **/
class LottoBallGroupView : LinearLayout {

    /**
     * JvmOverloads creates the one-, two- and three-argument constructors. The two-argument one is
     * used for XML inflation.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The four-argument LinearLayout super constructor needs API 21 or higher.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        // Each group is one horizontal row of balls. The builder stacks these rows inside a
        // vertical parent.
        orientation = HORIZONTAL
    }

    /**
     * Attach a Lotto ball view to the holding linear panel
     *
     * @param lottoBallView The `View` instance, ideally using [LottoBallViewBuilder] to build.
     */
    fun appendLottoBallView(lottoBallView: View) {
        // Balls appear left to right in the order they are appended.
        this.addView(lottoBallView)
    }
}

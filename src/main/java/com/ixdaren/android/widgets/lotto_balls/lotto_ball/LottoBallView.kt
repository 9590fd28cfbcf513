/*
 * Shows one lotto ball by inflating a layout into itself, then letting callers set its text, text
 * colour, tint, diameter and margin. Each setter returns the view, so calls can be chained. show
 * takes colours as resource ids in BallData and resolves them against the view's context, while
 * the setters take ready colour ints. Every setter looks up its child by id when called, so the
 * layout must contain lottoBallViewText, lottoBallViewBackground and lottoBallViewWrapper.
 */
package com.ixdaren.android.widgets.lotto_balls.lotto_ball

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.widgets.ticket.game_display.BallData
import com.syretra.android.R

class LottoBallView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The two shorter constructors delegate here, so each constructor path inflates the layout
     * once.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateView()
    }

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view and findViewById
     * can reach its ids.
     */
    private fun inflateView() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.lotto_ball_view, this, true)
    }

    fun setLottoBallText(content: String): LottoBallView {
        val lottoBallViewText = findViewById<TextView>(R.id.lottoBallViewText)
        if(lottoBallViewText != null)  lottoBallViewText.text = content
        return this
    }

    fun setLottoBallTextColour(textColour: Int) : LottoBallView {
        val lottoBallViewText = findViewById<TextView>(R.id.lottoBallViewText)
        if(lottoBallViewText != null) lottoBallViewText.setTextColor(textColour)
        return this
    }

    fun setLottoBallColour(bgColour: Int) : LottoBallView {
        val lottoBallViewBackground = findViewById<View>(R.id.lottoBallViewBackground)
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, so the background
        // keeps its shape and changes only its colour. Nothing happens if the view has no
        // background.
        if(lottoBallViewBackground != null) lottoBallViewBackground.background?.setColorFilter(bgColour, PorterDuff.Mode.SRC_ATOP)
        return this
    }

    fun setLottoBallSize(sizeInDp : Int) : LottoBallView {
        val sizePx = AndroidHelper.dpToPx(sizeInDp)
        val layout = findViewById<RelativeLayout>(R.id.lottoBallViewWrapper)
        // The cast needs the wrapper's params to be FrameLayout.LayoutParams, as for a direct
        // child of this view, or it throws. Width and height get the same pixel value, so the ball
        // sits in a square box. Assigning the params back makes the view request a new layout.
        var layoutParams = layout.layoutParams as LayoutParams
        layoutParams.width = sizePx
        layoutParams.height = sizePx

        val wrapper = findViewById<RelativeLayout>(R.id.lottoBallViewWrapper)
        wrapper.layoutParams = layoutParams
        return this
    }

    fun setLottoBallMargin(dp: Int) : LottoBallView {
        val marginPx = AndroidHelper.dpToPx(dp)
        val layout = findViewById<RelativeLayout>(R.id.lottoBallViewWrapper)
        var layoutParams = layout.layoutParams as LayoutParams
        // The same margin goes on all four sides, so the space between two balls side by side is
        // twice this value.
        layoutParams.setMargins(marginPx, marginPx, marginPx, marginPx)

        val wrapper = findViewById<RelativeLayout>(R.id.lottoBallViewWrapper)
        wrapper.layoutParams = layoutParams
        return this
    }

    fun show(data: BallData) {
        setLottoBallTextColour(getColorValue(data.textColorResId))
            .setLottoBallColour(getColorValue(data.ballColorResId))
            .setLottoBallText(data.strValue)
            .setLottoBallMargin(data.marginDp)
            .setLottoBallSize(data.diameterDp)
    }

    private fun getColorValue(@ColorRes colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }
}

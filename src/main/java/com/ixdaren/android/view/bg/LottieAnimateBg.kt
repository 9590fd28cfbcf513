/*
 * Plays segments of one Lottie animation as the background of this view's parent, while the view
 * itself draws nothing. The animation is loaded from an asset in onFinishInflate, so transitionTo
 * must not run before inflation finishes. transitionTo plays forward from the last recorded frame
 * to the requested one, or jumps straight to an earlier one, and then records it.
 * initStartingFrame sets that recorded frame without playing anything.
 */
package com.ixdaren.android.view.bg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

class LottieAnimateBg : View {

    private lateinit var drawable: LottieDrawable
    private var parentView: View?= null
    private var currentFrameIndex = 0

    constructor(context: Context?): super(context) { }
    constructor(context: Context?, attributeSet: AttributeSet?): super(context, attributeSet){}
    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr){}
    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attributeSet, defStyleAttr, defStyleRes) {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        drawable = LottieDrawable()
        // fromAssetSync parses the asset on the calling thread, here the UI thread during
        // inflation.
        val res = LottieCompositionFactory.fromAssetSync(context, "lotti_anim_json/signup_bg4.json")
        val composition = res.value
        drawable.setComposition(composition)
        // don't repeat, we will manually move to next part
        drawable.repeatCount = 0
    }

    fun transitionTo(newFrameIndex : Int) {
        if (this.parent == null) {
            return
        }

        if (drawable.isAnimating) {
            drawable.cancelAnimation()
        }
        if (parentView == null) {
            parentView = this.parent as View
        }

        // For example, going from 30 to 60 plays 30..60 forward, while going from 60 to 20 sets
        // min and max to 20, so frame 20 shows with no reverse play.
        if (newFrameIndex >= currentFrameIndex) {
            drawable.setMinFrame(currentFrameIndex)
            drawable.setMaxFrame(newFrameIndex)
        } else {
            drawable.setMinFrame(newFrameIndex)
            drawable.setMaxFrame(newFrameIndex)
        }

        if (parentView == null) {
            parentView = this.parent as View
        }
        parentView?.apply {
            val backgroundRect = this.background.bounds
            // A right edge of 0 means the old background has no bounds yet, so the drawable keeps
            // its own bounds.
            if (backgroundRect.right > 0) {
                drawable.bounds = backgroundRect
            }
            this.background = drawable
        }
        drawable.playAnimation()
        currentFrameIndex = newFrameIndex
    }

    fun initStartingFrame(keyFrame: Int) {
        currentFrameIndex = keyFrame
    }
}

/*
 * Shows a popup tooltip with the given text next to an anchor view, and records in shared
 * preferences that it was shown once it closes. The content view is inflated once in init and
 * reused on each showToolTip call. showToolTip sets up the window, measures the content and places
 * it at screen coordinates worked out from the anchor. isTooltipShown and dismissTooltip let the
 * caller check the popup and close it.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.syretra.android.R

class MembershipTooltip(context: Context, toolTipInfo: String, val sharedPref: SharedPrefRepository) {
    private val tipWindow: PopupWindow
    private val inflater: LayoutInflater
    private val contentView: View
    private val imageView: ImageView

    init {
        tipWindow = PopupWindow(context)
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent attaches no layout params from the XML root, so the popup's
        // own wrap-content size settings apply.
        contentView = inflater.inflate(R.layout.layout_membership_tooltip, null)
        imageView = contentView.findViewById(R.id.direction)
        contentView.findViewById<TextView>(R.id.toolTipInfo).text = toolTipInfo
    }

    fun showToolTip(anchor: View) {
        if (tipWindow != null) {
            tipWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tipWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Outside touches, focusability and a background drawable together let a tap outside
            // the popup close it, which fires the dismiss listener.
            tipWindow.isOutsideTouchable = true
            tipWindow.isTouchable = true
            tipWindow.isFocusable = true
            tipWindow.contentView = contentView
            tipWindow.setBackgroundDrawable(BitmapDrawable())
            // The listener runs on every dismissal, whether from an outside tap or from
            // dismissTooltip, so any close is recorded in preferences.
            tipWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    sharedPref.setMembershipTooltipShown()
                }
            })
        }
        val location = IntArray(2)
        // Screen coordinates are used because showAtLocation places the window relative to the
        // screen, not to the anchor's parent.
        anchor.getLocationOnScreen(location)

        //Initialise the Rect with the anchor's on-screen bounds
        val anchorRect = Rect(
            location[0],
            location[1],
            location[0] + anchor.width,
            location[1] + anchor.height
        )

        //Measure the content with wrap_content passed as the measure specs
        contentView.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        //Position the popUp window
        val measuredWidth = contentView.measuredWidth
        // Centres the popup horizontally on the anchor. For example, an anchor at x 100 with width
        // 200 has a centre at 200, so content 120 wide starts at 200 - 60 = 140.
        val popUpX = anchorRect.centerX() - (measuredWidth / 2)
        // Places the popup's top at the anchor's vertical middle. For example, with a top of 500
        // and a height of 80, the bottom is 580, giving 580 - 40 = 540.
        val popUpY: Int = anchorRect.bottom - anchorRect.height() / 2

        // Showing the popup according to the values computed above
        tipWindow?.showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            popUpX,
            popUpY
        )
    }

    /**
     * True only while the popup is actually on screen.
     */
    fun isTooltipShown(): Boolean {
        return (tipWindow != null && tipWindow.isShowing)
    }

    fun dismissTooltip() {
        // Dismissing only when the popup is showing also triggers the preference-recording
        // listener.
        if (tipWindow != null && tipWindow.isShowing) tipWindow.dismiss()
    }
}

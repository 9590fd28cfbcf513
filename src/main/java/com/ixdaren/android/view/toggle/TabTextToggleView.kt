/*
 * A three-option day filter (all, Monday, Wednesday) built from an inflated layout, in which each
 * option has a selected and an unselected TextView. A tap on an unselected view reports the day to
 * the callback first, then posts a visibility swap. applyFilterWeekDay drives the same swaps from
 * outside but never calls the callback. Every swap goes through enQueueUiChange, so the views
 * change on a later main-looper message rather than during the call that asks for them.
 */
package com.ixdaren.android.view.toggle

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.api.model.DaysOfWeek
import com.syretra.android.R

class TabTextToggleView : LinearLayout {

    constructor(context: Context?) : super(context) {
        initUi()
    }

    constructor(ctx: Context?, attrs: AttributeSet?) : super(ctx, attrs) {
        initUi()
    }

    constructor(ctx: Context?, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
        initUi()
    }

    /**
     * Runs from every constructor, because the layout must be inflated into this view before
     * findViewById can find the six TextViews. Only the three unselected views get click handlers.
     */
    private fun initUi() {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.widget_tab_text_toggle, this)

        InstrumentationCallbacks.setOnClickListenerCalled(
            findViewById<TextView>(R.id.allUnselectedTextView),
            View.OnClickListener { onClickAllText() })
        InstrumentationCallbacks.setOnClickListenerCalled(
            findViewById<TextView>(R.id.wedUnselectedTextView),
            View.OnClickListener { onClickWedText() })
        InstrumentationCallbacks.setOnClickListenerCalled(
            findViewById<TextView>(R.id.monUnselectedTextView),
            View.OnClickListener { onClickMonText() })
    }

    private fun onClickMonText() {
        // The callback is told before the views change, and it is skipped when no callback has
        // been set.
        callback?.onSelectWeekDay(DaysOfWeek.Monday.name)
        showMonSelected()
    }

    private fun showMonSelected() {
        // Each swap passes one view of every pair to showView and the other to dismissView. For
        // Monday, monSelected goes to showView together with the all and Wednesday unselected
        // views.
        enQueueUiChange(Runnable {
            AndroidHelper.showView(findViewById<TextView>(R.id.allUnselectedTextView))
            AndroidHelper.showView(findViewById<TextView>(R.id.monSelectedTextView))
            AndroidHelper.showView(findViewById<TextView>(R.id.wedUnselectedTextView))
            AndroidHelper.dismissView(findViewById<TextView>(R.id.allSelectedTextView))
            AndroidHelper.dismissView(findViewById<TextView>(R.id.monUnselectedTextView))
            AndroidHelper.dismissView(findViewById<TextView>(R.id.wedSelectedTextView))
        })
    }

    private fun onClickWedText() {
        callback?.onSelectWeekDay(DaysOfWeek.Wednesday.name)
        showWedSelected()
    }

    private fun showWedSelected() {
        enQueueUiChange(Runnable {
            AndroidHelper.showView(findViewById<TextView>(R.id.allUnselectedTextView))
            AndroidHelper.showView(findViewById<TextView>(R.id.monUnselectedTextView))
            AndroidHelper.showView(findViewById<TextView>(R.id.wedSelectedTextView))
            AndroidHelper.dismissView(findViewById<TextView>(R.id.allSelectedTextView))
            AndroidHelper.dismissView(findViewById<TextView>(R.id.monSelectedTextView))
            AndroidHelper.dismissView(findViewById<TextView>(R.id.wedUnselectedTextView))
        })
    }

    private fun onClickAllText() {
        // This path reports the literal "ALL", while applyFilterWeekDay reaches the same state
        // from null, not from "ALL".
        callback?.onSelectWeekDay("ALL")
        showAllSelected()
    }

    private fun showAllSelected() {
        enQueueUiChange(Runnable {
            AndroidHelper.showView(findViewById<TextView>(R.id.allSelectedTextView))
            AndroidHelper.showView(findViewById<TextView>(R.id.monUnselectedTextView))
            AndroidHelper.showView(findViewById<TextView>(R.id.wedUnselectedTextView))
            AndroidHelper.dismissView(findViewById<TextView>(R.id.allUnselectedTextView))
            AndroidHelper.dismissView(findViewById<TextView>(R.id.monSelectedTextView))
            AndroidHelper.dismissView(findViewById<TextView>(R.id.wedSelectedTextView))
        })
    }

    /**
     * A new Handler on the main looper posts each runnable. Swaps therefore run in the order they
     * were asked for and can be requested from any thread.
     */
    private fun enQueueUiChange(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    private var callback: ITabTextToggle? = null
    fun setCallback(callback: ITabTextToggle) {
        this.callback = callback
    }

    /**
     * Null selects all, and the enum names of Monday and Wednesday select those days. Any other
     * string, including "ALL", leaves the views as they are.
     */
    fun applyFilterWeekDay(filterWeekDay: String?) {
        when {
            filterWeekDay == null -> {
                showAllSelected()
            }
            DaysOfWeek.Monday.name == filterWeekDay -> {
                showMonSelected()
            }
            DaysOfWeek.Wednesday.name == filterWeekDay -> {
                showWedSelected()
            }
        }
    }
}

/*
 * Base for a single named widget with a checked state. Subclasses draw the two states in
 * switchToCheck and switchToUncheck. The click and long-click handlers change the view first and
 * then notify the registered callback with the widget's name. initValue must run before name or
 * any handler is used, because widgetName is lateinit.
 */
package com.ixdaren.android.widgets.ticket.filters

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AbstractTickableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    protected lateinit var widgetName: String
    protected var checked: Boolean = false
    val isChecked: Boolean
        get() = checked
    /**
     * When false, onClickToUncheck does nothing: neither the view nor the callback changes.
     */
    protected var allowClickToUnCheck = true
    protected var callback: ITickableControlView? = null
    val name: String
        get() = widgetName

    fun initValue(name: String, allowUncheck: Boolean = true): AbstractTickableView {
        this.widgetName = name
        this.allowClickToUnCheck = allowUncheck
        return this
    }

    fun onClickToCheck() {
        switchToCheck()
        callback?.onCheck(widgetName)
    }

    fun onLongClick(): Boolean {
        callback?.onCheckOneItemOnly(widgetName)
        // Returning true marks the long click as consumed.
        return true
    }

    fun onClickToUncheck() {
        if (allowClickToUnCheck) {
            switchToUncheck()
            callback?.onUncheck(widgetName)
        }
    }

    fun setCallBack(callback: ITickableControlView) {
        this.callback = callback
    }

    abstract fun switchToCheck()

    abstract fun switchToUncheck()
}

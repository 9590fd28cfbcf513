/*
 * Styles a text view as one selectable radio option and reports its own text to an IRadioListener
 * when it is checked. A click handler is attached only while the option is unchecked. Clicking
 * runs markAsChecked, which restyles the option pink, notifies the listener and removes the
 * handler. markAsUnChecked restores the grey styling and re-attaches the handler, so repeated
 * clicks on a checked option do nothing.
 */
package com.ixdaren.android.view.textview

import android.content.Context
import android.util.AttributeSet
import com.ixdaren.android.view.radio.IRadioListener
import com.syretra.android.R

class PersonTitleRadioOptionTextView : IxdarenTextView {
    private var listener: IRadioListener? = null
    private var checked = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        initUi()
    }

    private fun initUi() {
        engageUnCheckedListener()
    }

    private fun disengageListener() {
        this.setOnClickListener(null)
    }

    private fun engageUnCheckedListener() {
        this.setOnClickListener { onClickUnCheckedTextView() }
    }

    private fun onClickUnCheckedTextView() {
        markAsChecked()
    }

    fun markAsChecked() {
        applyStyle(R.style.JoinUpPinkRadioTextView)
        applyBackground(R.drawable.round_4corners_pink_bg)
        // The listener receives the displayed text rather than a title code, and it runs before
        // this option's click handler is detached.
        listener?.onCheckRadioOption(text.toString())
        checked = true
        disengageListener()
    }

    fun markAsUnChecked() {
        applyStyle(R.style.JoinUpGreyRadioTextView)
        applyBackground(R.drawable.round_4corners_white_bg)
        checked = false
        engageUnCheckedListener()
    }

    /**
     * Leaves the click handler as it was, so an option in the error state stays clickable only if
     * it was unchecked beforehand.
     */
    fun markAsError() {
        applyStyle(R.style.JoinUpGreyRadioTextView)
        applyBackground(R.drawable.round_4corners_red_bg)
        checked = false
    }

    fun setRadioListener(listener: IRadioListener) {
        this.listener = listener
    }
}

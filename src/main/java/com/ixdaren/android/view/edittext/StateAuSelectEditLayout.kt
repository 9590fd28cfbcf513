package com.ixdaren.android.view.edittext

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.appcompat.app.AlertDialog

import com.syretra.android.R

/**
 * Australian state field. The state is not typed: a tap opens the list of state abbreviations and
 * the chosen one becomes the text.
 */
class StateAuSelectEditLayout :AbstractJoinUpInputEditLayout{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?,defStyleAttr:Int) : super(context, attrs,defStyleAttr)

    override fun obtainLayoutRes(): Int {
        return R.layout.widget_join_up_input_state_au_select_edit
    }

    override fun initUi(styledAttr: TypedArray?) {
        super.initUi(styledAttr)
        valueEdit?.setOnClickListener { showStatePicker() }
    }

    private fun showStatePicker() {
        val states = resources.getStringArray(R.array.au_state_abbreviations)
        AlertDialog.Builder(context)
            .setItems(states) { _, which -> setText(states[which]) }
            .show()
    }

    override fun getText(): String? {
        return valueEdit?.text?.toString()
    }

    /**
     * No analytics event for this field.
     */
    override fun emitErrorAnalytic() {
        //do nothing
    }
}

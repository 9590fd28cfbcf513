package com.ixdaren.android.view.edittext

import android.content.Context
import android.util.AttributeSet

import com.syretra.android.R

/**
 * Free-text field for a town, or for the state of an address outside Australia.
 */
class StateOrCityInputEditLayout :AbstractJoinUpInputEditLayout{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?,defStyleAttr:Int) : super(context, attrs,defStyleAttr)

    override fun obtainLayoutRes(): Int {
        return R.layout.widget_join_up_input_state_or_city_edit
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

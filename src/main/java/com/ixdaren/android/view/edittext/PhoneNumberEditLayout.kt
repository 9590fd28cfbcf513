package com.ixdaren.android.view.edittext

import android.content.Context
import android.util.AttributeSet

import com.syretra.android.R

/**
 * Phone number field with a phone keyboard; the number is checked by the view model.
 */
class PhoneNumberEditLayout :AbstractJoinUpInputEditLayout{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?,defStyleAttr:Int) : super(context, attrs,defStyleAttr)

    override fun obtainLayoutRes(): Int {
        return R.layout.widget_join_up_input_phone_edit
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

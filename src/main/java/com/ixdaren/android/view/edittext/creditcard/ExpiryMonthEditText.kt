/*
 * ExpiryMonthEditText is a LabelHintEditTextLayout that overrides only getLayoutRes. It returns
 * view_label_hint_num_edit_text, the same resource that CvvEditText and ExpiryYearEditText return.
 */
package com.ixdaren.android.view.edittext.creditcard

import android.content.Context
import android.util.AttributeSet

import com.ixdaren.android.widgets.edittext.LabelHintEditTextLayout
import com.syretra.android.R

class ExpiryMonthEditText : LabelHintEditTextLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutRes(): Int {
        return R.layout.view_label_hint_num_edit_text
    }
}

/*
 * A deposit amount field built on LabelHintEditTextLayout. It supplies its own amount layout
 * resource and replaces the input filters of the inner EditText.
 */
package com.ixdaren.android.view.edittext.creditcard

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText

import com.ixdaren.android.utility.DecimalDigitsInputFilter
import com.ixdaren.android.widgets.edittext.LabelHintEditTextLayout
import com.syretra.android.R

class DepositAmountEditText : LabelHintEditTextLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initFilter() {
        val editText = findViewById<EditText>(R.id.labelHintEtEditText)
        // Assigning a new array drops any filters set earlier, such as a maxLength from XML. Only
        // this DecimalDigitsInputFilter, built with 2, remains.
        editText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_label_hint_amount_edit_text
    }
}

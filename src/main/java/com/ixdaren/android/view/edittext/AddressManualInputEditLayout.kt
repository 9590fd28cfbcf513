/*
 * A join-up input for a manual address line that inflates its own layout and returns the EditText
 * contents. It also moves focus into its EditText when a view with the flavour-specific
 * address-line-1 id becomes visible.
 */
package com.ixdaren.android.view.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.syretra.android.R
import com.syretra.android.common.FlavourUtil

class AddressManualInputEditLayout :AbstractJoinUpInputEditLayout{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?,defStyleAttr:Int) : super(context, attrs,defStyleAttr)

    override fun obtainLayoutRes(): Int {
        return R.layout.widget_join_up_input_address_manual_edit
    }

    override fun getText(): String? {
        return valueEdit?.text?.toString()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if(visibility == View.VISIBLE && changedView.id == FlavourUtil.getJoinUpAddressLine1ResId()){
            valueEdit?.requestFocus()
        }
    }

    override fun emitErrorAnalytic() {
        //do nothing
    }
}

/*
 * A variant of the three-slot toggle that inflates its own layout and inherits all selection
 * logic.
 */
package com.ixdaren.android.view.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syretra.android.R

/**
 * This view allows 3 options for selection
 */
class Tab3TextSaToggleView : Tab3TextToggleView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * This replaces the parent's initUi, so only this layout is inflated. That layout must hold
     * the six TextView ids the parent looks up.
     */
    override fun initUi() {
        orientation = HORIZONTAL
        View.inflate(context,R.layout.widget_tab_3text_blue_toggle,this)
    }
}

/*
 * Provides a settings row that shows a title and a state text, inflated from its own layout. The
 * first texts come from XML attributes when the view is built, and setTitle and the state binding
 * adapter can change them later.
 */
package com.ixdaren.android.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.syretra.android.R

class StateSettingsRowLayout @JvmOverloads constructor(

        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0

) : FrameLayout(context, attrs, defStyle, defStyleRes){

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.state_settiongs_row_layout, this, true)
        attrs?.let { initAttributes(it) }

    }

    fun setTitle(title:String) {
            findViewById<TextView>(R.id.rowTitle).text = title
    }

    private fun initAttributes(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StateSettingsRowLayout, 0, 0)
        // styleable index 1 holds the title text, index 0 the state text
        findViewById<TextView>(R.id.rowTitle).text = getTextFromAttributes(a, 1)
        findViewById<TextView>(R.id.rowState).text = getTextFromAttributes(a, 0)

        // Recycling returns the TypedArray for reuse, so it must come after both reads.
        a.recycle()
    }

    /**
     * Only resource references resolve. An attribute that is absent or not a reference gives the
     * -1 default and so an empty text.
     */
    private fun getTextFromAttributes(a: TypedArray, index: Int) =
    a.getResourceId(index, -1).let { id ->
        if (id != -1) {
            resources.getText(id)
        } else {
            ""
        }
    }
}

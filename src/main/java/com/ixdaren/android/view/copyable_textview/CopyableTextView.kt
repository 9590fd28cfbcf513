/*
 * Inflates a layout with a text field and a copy icon into itself. Tapping the icon puts the
 * field's current text on the clipboard as plain text and shows a short toast built from a custom
 * layout. The click listener is registered through InstrumentationCallbacks. Only the constructors
 * that take defStyleAttr call init, and the shorter ones delegate to them.
 */
package com.ixdaren.android.view.copyable_textview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.syretra.android.R

class CopyableTextView  : LinearLayout{
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {init()}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {init()}

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // Attaching to this makes the inflated children part of this LinearLayout, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.copyable_textview, this, true)
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<ImageView>(R.id.copyableCopyIcon), object : View.OnClickListener{
            override fun onClick(view: View?) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The text is read at click time, so the clip holds whatever the field shows when
                // tapped.
                val clip = ClipData.newPlainText("CopyableTextView", findViewById<TextView>(R.id.copyableTextField).text.toString())
                clipboard.primaryClip = clip

                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // With a non-null root, inflate adds the toast layout into the wrapper and returns
                // the wrapper, which then becomes the toast's view.
                val layout: View = inflater.inflate(R.layout.toast_message_with_icon, findViewById<LinearLayout>(R.id.copyableToastMessageWrapper))
                val toast = Toast(context)
                toast.duration = Toast.LENGTH_SHORT
                toast.view = layout
                toast.show()

            }
        })
    }
}

/*
 * A base LinearLayout for one labelled input field with up to two error lines, where each subclass
 * supplies its own layout and text source. Styled attributes are read in the constructor, but the
 * children are only inflated and filled in onFinishInflate through initUi, which recycles the
 * TypedArray afterwards. After that, setText, showError, showError2 and setErrorText act on the
 * found child views. updateDivider keeps the divider in step with both error lines.
 */
package com.ixdaren.android.view.edittext

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.ixdaren.android.utility.AndroidHelper
import com.syretra.android.R

abstract class AbstractJoinUpInputEditLayout :LinearLayout {

    private val attrIdArray = R.styleable.JoinUpEditText
    /**
     * Null when the layout is built from code without an AttributeSet, in which case initUi skips
     * all attribute handling.
     */
    private var styledAttr :TypedArray?=null
    var valueEdit :EditText?=null //sub-classes can access

    private var errorText :TextView?=null
    private var errorDivider : View?=null
    @Deprecated(message="No need to keep a second copy of error unless show two lines of error message at the same time, just re-set the (first) error message will do.")
    private var error2Text :TextView?=null

    private var labelTextView :TextView?=null

    constructor(context: Context) :super(context){
        styledAttr = null
    }
    constructor(context: Context,attrs: AttributeSet?) :super(context, attrs){
        // With the two-argument constructor, defStyleAttr is 0, so only values from the XML attrs
        // and the theme apply.
        styledAttr = context.obtainStyledAttributes(attrs, attrIdArray, 0 ,0)
    }
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int) :super(context, attrs, defStyleAttr){
        styledAttr = context.obtainStyledAttributes(attrs, attrIdArray, defStyleAttr ,0)
    }

    abstract fun obtainLayoutRes() : Int

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is inflated only here, so valueEdit and the other children stay null until
        // inflation finishes, and each method below quietly does nothing before that point.
        initUi( styledAttr)
    }

    abstract fun getText() : String?
    abstract fun emitErrorAnalytic()
    fun isEmpty() :Boolean = getText().isNullOrEmpty()

    open fun initUi(styledAttr: TypedArray?) {
        // With attachToRoot set to this layout, the children are added directly to it, so the
        // findViewById calls below can find them.
        inflate(context, obtainLayoutRes(),this)
        try {
            valueEdit = findViewById<EditText>(R.id.input_edit_text)
            errorDivider = findViewById<View>(R.id.errorDivider)
            errorText = findViewById<TextView>(R.id.errorTextView)
            error2Text = findViewById<TextView>(R.id.error2TextView)

            labelTextView = findViewById<TextView>(R.id.labelTextView)

            // attribute indices within R.styleable.JoinUpEditText
            styledAttr?.let {
                // Slots 3, 2, 1 and 4 give the hint, the first error text, the second error text
                // and the label. The helper names suggest that null strings leave the views as
                // they are.
                val editHint = it.getString(3)
                AndroidHelper.setEditHint(valueEdit, editHint)
                val textError = it.getString(2)
                AndroidHelper.setTextIfNotNull(errorText,textError)
                val textError2 = it.getString(1)
                AndroidHelper.setTextIfNotNull(error2Text,textError2)

                val textLabel = it.getString(4)
                AndroidHelper.setTextIfNotNull(labelTextView, textLabel)
                // The label is only ever made visible here and never hidden, so the layout decides
                // its default visibility.
                if(!textLabel.isNullOrEmpty())
                    labelTextView?.isVisible = true

                // -1 acts as a sentinel for a colour that was not set, in which case the EditText
                // keeps its own colour.
                val textColor = it.getColor(6, -1/*defaultValue*/)
                if (textColor != -1)
                    valueEdit?.setTextColor(textColor)
            }
        } catch (e: Exception) {
            Log.e("AbstractJoinUpInput", "Failed to initialise join-up input layout", e)
        } finally {
            // This runs even when a lookup throws. After it runs, the field still points at the
            // recycled array, so the array must not be read again.
            styledAttr?.recycle()
        }
    }

    fun setText(text :String){
        AndroidHelper.setTextIfNotNullAndDifferent(valueEdit, text)
        // Places the cursor after the new text. This uses the length of the argument, so it
        // assumes the EditText now holds exactly that text.
        valueEdit?.setSelection(text.length)
    }
    fun showError(show : Boolean){
        if(show)
            errorText?.visibility = View.VISIBLE
        else
            errorText?.visibility = View.GONE
        // The divider is recomputed from both error lines, so hiding one error keeps the divider
        // visible while the other error is still shown.
        updateDivider()
    }

    fun showError2(show : Boolean){
        if(show)
            error2Text?.visibility = View.VISIBLE
        else
            error2Text?.visibility = View.GONE
        updateDivider()
    }

    fun setErrorText(errorValue : String){
        AndroidHelper.setTextIfNotNull(errorText, errorValue)
    }

    fun setErrorText(errorId: Int){
        AndroidHelper.setTextIfNotNull(errorText, context.getString(errorId))
    }

    private fun updateDivider(){
        if(errorText?.visibility == View.VISIBLE || error2Text?.visibility == View.VISIBLE)
            errorDivider?.visibility = View.VISIBLE
        else
            errorDivider?.visibility = View.GONE
    }


}

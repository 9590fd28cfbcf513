/*
 * Base for labelled text inputs that inflate a subclass layout holding an EditText, a label, an
 * error text and three dividers: normal, focused and error. XML attributes are captured in the
 * constructor, applied once inflation finishes, and then released. After a focus change or an
 * applied error, focus handling and applyErrorMessage keep exactly one divider visible: error
 * whenever a message is set, otherwise focused or normal depending on focus.
 */
package com.ixdaren.android.widgets.edittext

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.syretra.android.R

abstract class LabelHintEditTextLayout : LinearLayout {
    /**
     * Held only between construction and onFinishInflate; it is null for the Context-only
     * constructor, which then skips all attribute handling.
     */
    private var styledAttr: TypedArray? = null
    /**
     * Tracked so hideError can restore the focused or normal divider.
     */
    private var focused = false
    /**
     * The last value passed to applyErrorMessage; null or empty counts as no error.
     */
    private var errorMessage: String? = null
    private val attrIdArray = R.styleable.JoinUpEditText

    constructor(context: Context) : super(context) {
        styledAttr = null
    }

    /**
     * Hook run as the last step of initUi, after the layout is inflated and attributes are
     * applied.
     */
    open fun initFilter() {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, 0, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, defStyleAttr, 0)
    }

    abstract fun getLayoutRes(): Int

    /**
     * initUi runs only from here, so a view built in code without XML inflation never inflates its
     * layout by itself; the TypedArray is recycled and cleared right after, so attributes are
     * applied once.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initUi(styledAttr)
        styledAttr?.recycle()
        styledAttr = null
    }

    fun initUi(styledAttr: TypedArray?) {
        inflate(context, getLayoutRes(), this)

        if (null == styledAttr) {

        } else {
            // Attributes are read by position in the JoinUpEditText styleable array; a missing
            // string yields null and a missing max length yields 0.
            val hint = styledAttr.getString(3)
            val text = styledAttr.getString(0)
            val errorText = styledAttr.getString(2)
            val label = styledAttr.getString(4)
            val maxLength = styledAttr.getInt(5, 0)

            applyLabel(label)

            applyErrorMessage(errorText)
            applyEditValue(text)
            applyHintValue(hint)

            // A max length of 0 or less leaves the EditText's filters unchanged; a positive one
            // replaces them with a single LengthFilter.
            if (maxLength > 0) {
                findViewById<EditText>(R.id.labelHintEtEditText)
                    .filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }
        }

        // The listener is registered through InstrumentationCallbacks; gaining focus runs onFocus
        // and losing it runs onUnFocus.
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(
            findViewById<EditText>(R.id.labelHintEtEditText),
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    onFocus()
                } else {
                    onUnFocus()
                }
            })

        initFilter()
    }

    private fun onUnFocus() {
        focused = false

        hideFocusedDivider()
        if (isNoError()) {
            hideErrorDivider()
            showNormalDivider()
        } else {
            showErrorDivider()
            hideNormalDivider()
        }
    }

    private fun hideFocusedDivider() {
        findViewById<View>(R.id.labelHintEtFocusedDivider).visibility = View.GONE
    }

    private fun showNormalDivider() {
        findViewById<View>(R.id.labelHintEtNormalDivider).visibility =
                View.VISIBLE
    }

    private fun onFocus() {
        focused = true

        if (isNoError()) {
            showFocusedDivider()
            hideErrorDivider()
        } else {
            showErrorDivider()
            hideFocusedDivider()
        }

        hideNormalDivider()
    }

    private fun hideNormalDivider() {
        findViewById<View>(R.id.labelHintEtNormalDivider).visibility = View.GONE
    }

    private fun showErrorDivider() {
        findViewById<View>(R.id.labelHintEtErrorDivider).visibility = View.VISIBLE

        findViewById<TextView>(R.id.labelHintEtErrorTv).visibility = View.VISIBLE
    }

    private fun hideErrorDivider() {
        findViewById<View>(R.id.labelHintEtErrorDivider).visibility = View.GONE

        // INVISIBLE rather than GONE keeps the error line's space reserved, so the layout does not
        // shift when an error appears.
        findViewById<TextView>(R.id.labelHintEtErrorTv).visibility = View.INVISIBLE
    }

    private fun showFocusedDivider() {
        findViewById<View>(R.id.labelHintEtFocusedDivider).visibility = View.VISIBLE
    }

    private fun isNoError(): Boolean {
        // True for null or empty; a blank message such as a single space counts as an error.
        return null == errorMessage || errorMessage?.isEmpty() ?: true
    }

    fun applyLabel(value: String?) {
        if (null != value) {
            findViewById<TextView>(R.id.labelHintEtLabelTextView).setText(value)
        } else {
            findViewById<TextView>(R.id.labelHintEtLabelTextView).setText("")
        }
    }

    fun applyErrorMessage(value: String?) {
        // The message is stored first so that later focus changes pick the right divider.
        this.errorMessage = value

        if (null != value) {
            if (value.isEmpty()) {
                hideError()
            } else {
                showError(value)
            }
        } else {
            hideError()
        }
    }

    private fun hideError() {
        hideErrorDivider()

        if (focused) {
            hideNormalDivider()
            showFocusedDivider()
        } else {
            showNormalDivider()
            hideFocusedDivider()
        }

        findViewById<TextView>(R.id.labelHintEtErrorTv).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.labelHintEtErrorTv).setText("")
    }

    private fun showError(message: String) {
        showErrorDivider()
        hideNormalDivider()
        hideFocusedDivider()

        findViewById<TextView>(R.id.labelHintEtErrorTv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.labelHintEtErrorTv).text = message
    }

    /**
     * Null clears the field; setting text fires the EditText's TextWatchers, including the one
     * added by the binding adapter.
     */
    fun applyEditValue(value: String? = null) {
        if (null != value) {
            findViewById<EditText>(R.id.labelHintEtEditText).setText(value)
        } else {
            findViewById<EditText>(R.id.labelHintEtEditText).setText("")
        }
    }

    /**
     * Null keeps the existing hint instead of clearing it.
     */
    fun applyHintValue(value: String?) {
        if (null != value) {
            findViewById<EditText>(R.id.labelHintEtEditText).hint = value
        }
    }

    fun getEditValue(): String {
        return findViewById<EditText>(R.id.labelHintEtEditText).text.toString()
    }
}

/*
 * Builds a single-row radio group of five person-title options, each a
 * PersonTitleRadioOptionTextView stored under a title code from MR to DR. After inflation the
 * group registers itself as the listener of every option. A click on an unchecked option runs that
 * option's markAsChecked, which calls back into onCheckRadioOption here. That records the value,
 * unchecks the other options and forwards the value to the binding listener. addBindingListener
 * must therefore be called before any option can be checked, whether by a click or through
 * selectOneOption.
 */
package com.ixdaren.android.view.radio

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.view.textview.PersonTitleRadioOptionTextView
import com.ixdaren.android.view.textview.IxdarenTextView
import com.syretra.android.R

class FullRowTextRadio : LinearLayout, IRadioListener {
    //region ---------- member  ----------

    private val textViewMap: HashMap<String, PersonTitleRadioOptionTextView> = HashMap()
    /**
     * lateinit, so forwarding a check before addBindingListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingListener: IRadioListener
    /**
     * Last value reported by an option; it stays null until the first check, and unSelectAll and
     * selectNon do not clear it.
     */
    private var checkedValue: String? = null

    //endregion

    //region ---------- Constructor Methods  ----------

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    //endregion

    //region ---------- Android Life Cycle Methods  ----------

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Options are looked up only after the layout is inflated here, so until then textViewMap
        // is empty and the option methods affect nothing.
        initUi()
    }

    private fun initUi() {
        LinearLayout.inflate(context, R.layout.widget_full_row_text_radio, this)
        assignChildren()
    }

    private fun assignChildren() {
        textViewMap["MR"] = findViewById(R.id.titleMrTextView)
        textViewMap["MRS"] = findViewById(R.id.titleMrsTextView)
        textViewMap["MS"] = findViewById(R.id.titleMsTextView)
        textViewMap["MISS"] = findViewById(R.id.titleMissTextView)
        textViewMap["DR"] = findViewById(R.id.titleDrTextView)
        for (key in textViewMap.keys) {
            textViewMap[key]?.setRadioListener(this)
        }
    }

    //endregion

    //region ---------- IRadioListener Interface Implementation  ----------

    val selectedValue: String?
        get() = checkedValue

    override fun onCheckRadioOption(newlyCheckedValue: String) {
        // no need to do anything if already selected one is clicked again
        if (newlyCheckedValue == checkedValue) {
            return
        }
        checkedValue = newlyCheckedValue
        // Unchecking the others also re-attaches their click handlers, so any of them can be
        // chosen next.
        unSelectRest(newlyCheckedValue)
        bindingListener.onCheckRadioOption(newlyCheckedValue)
    }

    //endregion

    //region ---------- Public Methods  ----------

    fun selectOneOption(value: String) {
        unSelectAll()
        // markAsChecked notifies this group through onCheckRadioOption, so checkedValue and the
        // binding listener are updated as well; a value with no matching key leaves every option
        // unchecked.
        textViewMap[value]?.markAsChecked()
        invalidate()
        requestLayout()
    }

    fun selectNon() {
        for (key in textViewMap.keys) {
            textViewMap[key]?.markAsUnChecked()
        }
    }

    fun showErrorNonSelect() {
        for (key in textViewMap.keys) {
            textViewMap[key]?.markAsError()
        }
        AndroidHelper.showView(findViewById<IxdarenTextView>(R.id.titleErrorTextView))
    }

    fun hideError() {
        AndroidHelper.hideView(findViewById<IxdarenTextView>(R.id.titleErrorTextView))
    }

    fun unSelectRest(checkedValue: String) {
        // Only the option whose key equals checkedValue keeps its state; for example, "MS"
        // unchecks MR, MRS, MISS and DR.
        val others = textViewMap.keys.filter { key -> key != checkedValue }
        for (key in others) {
            textViewMap[key]?.markAsUnChecked()
        }
    }

    fun unSelectAll() {
        for (key in textViewMap.keys) {
            textViewMap[key]?.markAsUnChecked()
        }
    }

    fun showErrorIfInvalid() {
        // Error styling is applied only when JavaUtil.isEmptyStr reports the stored selection as
        // empty.
        if (JavaUtil.isEmptyStr(checkedValue)) {
            showErrorNonSelect()
        }
    }

    //endregion

    fun addBindingListener(myListener: IRadioListener) {
        bindingListener = myListener
    }
}

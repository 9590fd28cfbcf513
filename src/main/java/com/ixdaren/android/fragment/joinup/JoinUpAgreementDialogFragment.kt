/*
 * Shows a bottom-sheet agreement dialog for joining up and reports the user's acceptance, with an
 * optional promotions opt-in, to a callback supplied by the caller. newInstance builds the dialog
 * with the three-argument constructor, stores the callback and, when asked, reveals the
 * preferences row. Every constructor ends in initLayout, which inflates the content and wires the
 * back text and the agree button. The isSelected flag is the opt-in state shared between the
 * checkbox toggle and the agree handler, which passes it to onAgree and then dismisses.
 */
package com.ixdaren.android.fragment.joinup

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixdaren.android.utility.AndroidHelper
import com.syretra.android.R

class JoinUpAgreementDialogFragment : BottomSheetDialog {
    private var callback: IJoinUpAgreement? = null

    /**
     * Opt-in state passed to onAgree; it stays true when initCustPrefs is never called.
     */
    private var isSelected: Boolean = true

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, @StyleRes theme: Int) : super(context, theme) {
        initLayout()
    }

    /**
     * Always applies the TransparentDialog style; the setCancelable(cancelable) call here is
     * overridden by setCancelable(false) in initLayout, which runs afterwards.
     */
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, R.style.TransparentDialog) {
        setCancelable(cancelable)
        if (cancelListener != null) {
            setOnCancelListener(cancelListener)
        }

        initLayout()
    }

    companion object {
        private val TAG = "JoinUpAgreementDialogFragment"
        fun getTAG() = TAG

        /**
         * Builds a non-cancelable dialog; initCustPrefs must run after construction because it
         * looks up views that initLayout has already inflated.
         */
        fun newInstance(agreeCallBack: IJoinUpAgreement, context: Context, isCustPrefsEnabled: Boolean): JoinUpAgreementDialogFragment {
            val fragment = JoinUpAgreementDialogFragment(context, false, null)
            fragment.setCallBack(agreeCallBack)

            // init customer prefs
            if (isCustPrefsEnabled) {
                fragment.initCustPrefs()
            }

            return fragment
        }
    }

    interface IJoinUpAgreement {
        fun onAgree(isPromoOptedIn: Boolean)
    }

    /**
     * Returns the same tag as getTAG in the companion.
     */
    fun getTag() = TAG


    /** INITIALISING THE VIEW */
    private fun initLayout() {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_joinup_agreement, null)
        // With both flags off, neither an outside touch nor a cancel closes the sheet, so only the
        // back text or the agree button dismiss it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(view)

        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<TextView>(R.id.joinUpAgreementBackText), View.OnClickListener { onClickBackText() })
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<Button>(R.id.iAgreeButton), View.OnClickListener { onClickIAgreeButton() })
        val joinUp_term1_html = getContext().resources.getString(R.string.join_up_term1_html)
        val joinUp_term2_html = getContext().resources.getString(R.string.join_up_term2_html)
        AndroidHelper.setTextFromHTML(findViewById<TextView>(R.id.joinUpTerm1TextView), joinUp_term1_html)
        AndroidHelper.setTextFromHTML(findViewById<TextView>(R.id.joinUpTerm2TextView), joinUp_term2_html)
    }

    private fun onClickIAgreeButton() {
        // With no callback set, the tap only dismisses; when one is set it runs before dismissal.
        callback?.onAgree(isSelected)
        this@JoinUpAgreementDialogFragment.dismiss()
    }

    private fun onClickBackText() {
        this@JoinUpAgreementDialogFragment.dismiss()
    }


    private fun initCustPrefs() {
        findViewById<LinearLayout>(R.id.native_joinup_customer_prefs)!!.run {
            visibility = View.VISIBLE
        }

        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<ImageView>(R.id.native_joinup_checkbox), View.OnClickListener { onCustPrefsTicked() })

        // Set to false so that the toggle below flips it to true and paints the selected icon,
        // making opt-in the initial state.
        isSelected = false
        onCustPrefsTicked()
    }


    private fun onCustPrefsTicked() {
        isSelected = !isSelected
        val img = if(isSelected) R.drawable.icon_tick_selected else R.drawable.icon_tick_circle_deselected
        findViewById<ImageView>(R.id.native_joinup_checkbox)!!.setImageResource(img)
    }

    private fun setCallBack(agreeCallBack: IJoinUpAgreement) {
        this.callback = agreeCallBack
    }
}

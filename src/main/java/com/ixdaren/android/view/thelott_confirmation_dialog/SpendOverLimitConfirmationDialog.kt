/*
 * Shows a confirmation dialog when a deposit exceeds the weekly spend limit and reports the user's
 * choice to the target fragment. newInstance puts the message into the fragment arguments, and
 * onViewCreated reads it back alongside two string resources. Each button delivers RESULT_CANCELED
 * or RESULT_OK through the target fragment's onActivityResult with targetRequestCode, then
 * dismisses the dialog.
 */
package com.ixdaren.android.view.thelott_confirmation_dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment
import com.syretra.android.R

class SpendOverLimitConfirmationDialog : IxdarenDialogFragment() {

    companion object {
        fun newInstance(msg: String): SpendOverLimitConfirmationDialog {
            val dialog = SpendOverLimitConfirmationDialog()
            // Kept in the arguments rather than in a field because the framework restores
            // arguments when the fragment is recreated.
            dialog.arguments = bundleOf("MSG" to msg)
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title_text).text = getString(R.string.deposit_amount_exceeds_your_weekly_spend_limit)
        // A missing message shows as empty text instead of failing.
        requireView().findViewById<TextView>(R.id.message_text).text = arguments?.getString("MSG") ?: ""
        requireView().findViewById<TextView>(R.id.message2_text).text = getString(R.string.are_you_sure_you_want_to_continue)

        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // With no target fragment set, no result is delivered, but the dialog still closes.
            getTargetFragment()?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(R.id.btnContinue).setOnClickListener {
            getTargetFragment()?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
            dismissAllowingStateLoss()
        }
    }

    /**
     * These overrides are the hooks IxdarenDialogFragment asks for: the layout, a transparent
     * background, a dialog that is not cancelable, and no title.
     */
    override fun getDialogLayoutRes(): Int {
        return R.layout.dialog_spend_over_limit_confirmation
    }

    override fun isBackgroundTransparent(): Boolean {
        return true
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun isTitleRequired(): Boolean {
        return false
    }

}

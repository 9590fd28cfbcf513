package com.ixdaren.android.fragment.membership

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.ixdaren.android.view.dialogs.IxdarenDialogFragment
import com.syretra.android.R

/**
 * Tells the member that a reimbursement can be claimed. "Claim now" reports RESULT_OK to the
 * target fragment, which then opens the claim screen; "Not now" only closes the dialog.
 */
class ReimbursementsTutorialDialogFragment : IxdarenDialogFragment() {

    companion object {
        fun newInstance() = ReimbursementsTutorialDialogFragment()
    }

    override fun getDialogLayoutRes(): Int = R.layout.reimbursements_tutorial_dialog_layout

    override fun isTitleRequired(): Boolean = false

    override fun isBackgroundTransparent(): Boolean = false

    override fun isDialogCancelable(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.claimNowButton).setOnClickListener {
            dismiss()
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }
        view.findViewById<View>(R.id.notNowButton).setOnClickListener {
            dismiss()
        }
    }
}

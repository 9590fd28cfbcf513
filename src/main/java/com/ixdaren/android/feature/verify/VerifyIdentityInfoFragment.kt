/*
 * Shows an identity-verification prompt and uses the verify button's own text as the record of
 * which of two states the screen is in. It starts in the "verify" state, whose wording depends on
 * the stored jurisdiction. From there the button launches the verification activity, and cancel
 * clears the session and goes home. When that activity returns, the screen stays in the verify
 * state if the session still has no customer details. Otherwise it clears the session, switches to
 * the "in progress" state, and registers a back handler that sends the user home.
 */
package com.ixdaren.android.feature.verify

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.ixdaren.android.activity.identity_verification.IdentityVerificationActivity
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.base_activity_refactor.FrontPageRefactor
import com.syretra.android.R
import kotlinx.android.synthetic.main.fragment_verify_identity_info.*

class VerifyIdentityInfoFragment : IxdarenFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): VerifyIdentityInfoFragment {
            return VerifyIdentityInfoFragment()
        }
        /**
         * Request code that onActivityResult matches to recognise the return from
         * IdentityVerificationActivity.
         */
        private const val REQUEST_CODE_FOR_VERIFICATION_INFO = 10001
    }

    /* Override methods */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_identity_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.hide()

        setViewForAccountVerificationInfo()

        // The button text decides the action, so the setView methods must keep the text in step
        // with the state: "verify" starts verification, and any other text, such as "ok", goes
        // home.
        btn_verify.setOnClickListener {
            if(btn_verify.text ==resources.getString(R.string.verify))
            {
                val intent = Intent(activity, IdentityVerificationActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_FOR_VERIFICATION_INFO)
            }
            else {
                FrontPageRefactor.goToHomeScreen(activity)
            }
        }

        // The session is cleared before leaving, so cancelling also drops the stored customer
        // session.
        btn_cancel.setOnClickListener {
            Syretra.clearSessionInfo()
            FrontPageRefactor.goToHomeScreen(activity)
        }
    }

    //override backPress
    private fun handleOnBackPressed(){
        // Registered with this fragment as the lifecycle owner, so the callback is removed when
        // the fragment is destroyed. It is only called once verification has returned with
        // customer details.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if(btn_verify.text != resources.getString(R.string.verify)) {
                    FrontPageRefactor.goToHomeScreen(activity)
                } else{
                    activity?.onBackPressed()
                }

            }

            })
    }

    override fun getClassNameTag(): String {
        return "VerifyIdentityInfoFragment"
    }

    private fun setViewForAccountVerificationInfo() {
        tv_verify_identity_title.text = resources.getString(R.string.verify_your_identity)
        val sharedPref = getSharedPref()
        // Only the jurisdiction's company value is compared, so any jurisdiction with the same
        // company as AustraliaNT gets the NT wording.
        if(sharedPref.getJurisdiction().company == JurisdictionId.AustraliaNT.company)
        {
            tv_verify_identity_text.text =    resources.getString(R.string.verify_your_identity_text_for_NT)
        }
        else
        {
            tv_verify_identity_text.text = resources.getString(R.string.verify_your_identity_text_for_non_NT)
        }

        // Resetting the text to "verify" is what returns the click handler to launching
        // verification.
        btn_verify.text = resources.getString(R.string.verify)
        btn_cancel.visibility = View.VISIBLE
    }

    private fun setViewsForAccountVerificationInProgress() {
        btn_verify.text = resources.getString(R.string.ok)
        tv_verify_identity_title.text = resources.getString(R.string.progress_in_account_verification_title)
        tv_verify_identity_text.text = resources.getString(R.string.progress_in_account_verification_info)
        // Cancel is hidden here, so the only way out of the in-progress state is the "ok" button
        // or back.
        btn_cancel.visibility = View.GONE
    }

    /* Override method */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the state chosen depends only on whether the session now
        // holds customer details.
        if (requestCode == REQUEST_CODE_FOR_VERIFICATION_INFO) {
            if(Syretra.getCustomerSessionManager().customerDetails == null)
            {
                setViewForAccountVerificationInfo()
            }
            else
            {
                // The back handler is registered before the session is cleared and the in-progress
                // view is shown.
                handleOnBackPressed()
                Syretra.clearSessionInfo()
                setViewsForAccountVerificationInProgress()
            }

        }
    }
}

/*
 * Runs the SMS code entry screen: a Koin-provided view model does the work, and this fragment
 * binds the layout to it and reacts to its one-off events. The arguments set in newInstance are
 * read back and passed to the view model as parameters. On success a completion animation dialog
 * is shown for a result, and when that result arrives the host activity is finished with
 * RESULT_OK.
 */
package com.ixdaren.android.feature.smsverification.verification

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.ErrorDialog
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.ErrorDialogWithBackNavigation
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.OnVerifySuccess
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.OpenWebPage
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.SessionExpired
import com.ixdaren.android.fragment.AnimateDialogFragment
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.api.model.PhoneNumber
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.databinding.FragmentSmsVerificationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SmsVerificationFragment : IxdarenAccountFragment() {
    override fun getClassNameTag(): String = TAG

    override fun getTitle() = getString(R.string.sms_verification_title)

    /**
     * The values are passed in the order setup, disable, phone number. If arguments is null, each
     * of the three values is null.
     */
    private val viewModel: SmsVerificationViewModel by viewModel {
        parametersOf(arguments?.getSerializable(ARG_IS_SETUP), arguments?.getSerializable(ARG_IS_DISABLE), arguments?.getSerializable(
            ARG_PHONE_NUMBER))
    }
    private lateinit var binding: FragmentSmsVerificationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSmsVerificationBinding.inflate(inflater, container, false)
        binding.codeEditText.requestFocus()
        // ORing in the underline flag keeps whatever paint flags the text view already has.
        binding.problemReceivingCodeTextView.paintFlags = binding.problemReceivingCodeTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when the
        // view model's values change.
        binding.lifecycleOwner = viewLifecycleOwner
        AndroidHelper.showKeyboard(binding.codeEditText, true)
        observeModel()
    }

    private fun observeModel() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second observer. Events not matched below fall into the
        // else branch and are ignored.
        viewModel.events.observe(viewLifecycleOwner, Observer {
            when (it) {
                OnVerifySuccess -> showCompleteAnimation()
                is OpenWebPage -> AndroidHelper.openUrlWithDefaultBrowser(activity, it.url)
                is ErrorDialog -> ErrorAndAlertDialogs.showAlert(activity, it.titleId, it.messageId)
                is ErrorDialogWithBackNavigation -> ErrorAndAlertDialogs.showAlertAndThen(activity, it.titleId, it.messageId, BaseActivity.AndThen { activity?.onBackPressed() })
                is SessionExpired -> LottoHelper.promptThenLogin(activity)
                else -> {}
            }
        })
    }

    /**
     * Returns true only while loading holds true. A null value counts as false.
     */
    override fun onBackPressed(): Boolean = viewModel.loading.value ?: false

    internal fun showCompleteAnimation() {
        enQueueUiChange(Runnable {
            // The dialog is shown for a result with request code 667, so closing it comes back
            // through onActivityResult below.
            val dialog = AnimateDialogFragment.newInstance("lotti_anim_json/green_tick_completion.json")
            showDialogFragmentForResult(this, dialog, SMS_VERIFICATION_REQUEST_CODE, "AnimateDialogFragment")
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The result code and data are not checked. Any result for this request sets RESULT_OK
            // and finishes the activity.
            SMS_VERIFICATION_REQUEST_CODE -> {
                activity?.let {
                    it.setResult(RESULT_OK)
                    it.finish()
                }
            }
            else -> {}
        }
    }

    companion object {
        private const val ARG_IS_DISABLE = "arg_is_disable"
        private const val ARG_IS_SETUP = "arg_is_setup"
        private const val ARG_PHONE_NUMBER = "arg_phone_number"
        private const val SMS_VERIFICATION_REQUEST_CODE = 667
        const val TAG = "SmsVerificationFragment"
        /**
         * With all defaults, the fragment gets no phone number and both flags are false.
         */
        fun newInstance(phoneNumber: PhoneNumber? = null, isSetup: Boolean = false, isDisable: Boolean = false): SmsVerificationFragment = SmsVerificationFragment().apply {
            arguments = bundleOf(ARG_PHONE_NUMBER to phoneNumber, ARG_IS_SETUP to isSetup, ARG_IS_DISABLE to isDisable)
        }
    }
}

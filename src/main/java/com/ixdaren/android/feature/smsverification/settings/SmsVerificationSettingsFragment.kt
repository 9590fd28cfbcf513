/*
 * Hosts the SMS verification settings screen. The view model is built with a start-with-switch-on
 * flag taken from the fragment arguments, then bound to the data-binding layout. The fragment
 * turns the view model's events and loading flag into UI actions. Setup and disable both hand off
 * to SmsVerificationActivity, and a RESULT_OK for its request code pops this screen. The binding
 * is assigned in onCreateView and must exist before onActivityCreated attaches the view model and
 * starts observing.
 */
package com.ixdaren.android.feature.smsverification.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.Observer
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationActivity
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.withArguments
import com.ixdaren.api.model.PhoneNumber
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.databinding.FragmentSmsVerificationSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SmsVerificationSettingsFragment : IxdarenAccountFragment() {

    /**
     * The flag is passed to the view model's definition through Koin parameters; with no arguments
     * bundle the value is null, not false.
     */
    private val viewModel: SmsVerificationSettingsViewModel by viewModel {
        val startWithSwitchOn = arguments?.getBoolean(ARG_START_WITH_SWITCH_ON, false)
        parametersOf(startWithSwitchOn)
    }
    private lateinit var binding: FragmentSmsVerificationSettingsBinding

    override fun getTitle() = getString(R.string.sms_verification_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmsVerificationSettingsBinding.inflate(inflater, container, false)
        // Allow clicking on links within the paragraph text view:
        binding.smsVerificationNoteText.movementMethod =
            LinkMovementMethod.getInstance()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The lifecycle owner lets the layout's bindings follow the view model's LiveData while
        // the view exists.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        observeModel()

        // requireView throws if there is no view, but onCreateView has already returned one at
        // this point.
        val editText = requireView().findViewById<EditText>(R.id.input_edit_text)
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                // Dismiss keyboard when the field loses focus
                if (v.id == R.id.input_edit_text && !hasFocus) {
                    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(
                            v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                        )
                }
            }
    }

    override fun onResume() {
        // The options analytics event is logged on every resume, before the superclass handles
        // onResume.
        AnalyticsUtil.smsVerificationOptions()
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the verification request code is handled, and only RESULT_OK acts on it; any other
        // result or request code leaves this screen in place.
        when (requestCode) {
            // Request code from our SMS verification flow finishing (success or failure):
            SmsVerificationActivity.SMS_VERIFICATION_REQUEST_CODE -> {
                // No need to do anything extra here so pop off the back stack as long as verification
                // has successfully completed or we've opted out:
                if (resultCode == Activity.RESULT_OK) activity?.onBackPressed()
            }
        }
    }

    /*
    * Observe Models live data variables.
    * */
    private fun observeModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so handlers
        // never act on a torn-down view.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is SmsVerificationSettingsEvent.NavigateNext -> {
                    navigateToSmsVerificationActivity(event.phoneNumber)
                }
                SmsVerificationSettingsEvent.TokenExpired -> {
                    showTokenExpiredDialog()
                }
                SmsVerificationSettingsEvent.GeneralError -> {
                    ErrorAndAlertDialogs.showAlert(
                        activity,
                        R.string.prompt_oops,
                        R.string.sms_verification_error_general
                    )
                }
                SmsVerificationSettingsEvent.SessionExpired -> {
                    LottoHelper.promptThenLogout(activity)
                }
                SmsVerificationSettingsEvent.NavigateBack -> {
                    activity?.onBackPressed()
                }
                // Like NavigateNext, this logs the enter-code analytics event before launching,
                // but it uses the disable flow instead of setup.
                SmsVerificationSettingsEvent.DisableSmsVerification -> navigateToSmsVerification()
            }
        })
        // A true value shows the masked loading overlay and a false value hides it.
        viewModel.loading.observe(viewLifecycleOwner, Observer { isLoadingVisible ->
            setLoadingState(isLoadingVisible)
        })
    }

    /**
     * The alert's AndThen callback pops this screen, so an expired elevated token sends the user
     * back rather than leaving them on settings.
     */
    private fun showTokenExpiredDialog() {
        ErrorAndAlertDialogs.showAlertAndThen(
            activity,
            getString(R.string.sms_verification_error_expired_elevated_token_title),
            getString(R.string.sms_verification_error_expired_elevated_token_msg),
            BaseActivity.AndThen {
                activity?.onBackPressed()
            }
        )
    }

    private fun navigateToSmsVerification() {
        AnalyticsUtil.smsVerificationEnterCode()
        SmsVerificationActivity.launchToDisable(this)
    }

    private fun navigateToSmsVerificationActivity(phoneNumber: PhoneNumber?) {
        AnalyticsUtil.smsVerificationEnterCode()
        // The phone number is forwarded as is and may be null.
        SmsVerificationActivity.launchForSetup(this, phoneNumber)
    }

    private fun setLoadingState(isLoadingVisible: Boolean) {
        // Any change to the loading flag goes through this single switch, so show and hide stay
        // paired.
        if (isLoadingVisible) {
            handleShowLoading(IxdarenFragment.LoadingMode.MASK)
        } else {
            hideLoading()
        }
    }

    override fun getClassNameTag(): String {
        return TAG
    }

    companion object {
        const val TAG = "SmsVerificationSettingsFragment"
        private const val ARG_START_WITH_SWITCH_ON = "arg_start_with_switch_on"

        /**
         * The default leaves the switch off; the builder passes true and the navigation event uses
         * the default.
         */
        fun newInstance(startWithSwitchOn: Boolean = false) =
            SmsVerificationSettingsFragment().withArguments(
                ARG_START_WITH_SWITCH_ON to startWithSwitchOn
            )

        fun obtainBuilder(): IFragmentBuilder<SmsVerificationSettingsFragment> {
            // Each call returns a new builder instance.
            return SmsVerificationSettingsFragmentBuilder()
        }
    }
}

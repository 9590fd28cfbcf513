/*
 * Runs the change-password screen. onCreate gets a ChangePasswordViewModel, registers this
 * fragment as its notify listener, and may launch SMS verification first. The new-password field
 * reports strength milestones through the IPasswordValidation callbacks, which enable or disable
 * the save button and show or hide the tip box. A save click sends both typed passwords to the
 * view model. When the view model notifies, onNotifyViewModelChange checks expiry, then whether a
 * result exists, then success, and shows either a completion animation or an error. Results from
 * the SMS screen and from the animation dialog return through onActivityResult, told apart by the
 * ChangePwdFrgmReqCode codes.
 */
package com.ixdaren.android.fragment.account.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationActivity
import com.ixdaren.android.fragment.AnimateDialogFragment
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand
import com.ixdaren.android.view.account.PasswordValidateView
import com.ixdaren.android.viewmodels.account.AbstractAndroidxViewModel
import com.ixdaren.android.viewmodels.account.ChangePasswordViewModel
import com.ixdaren.api.IxdarenErrorCode
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.ixdaren.domain.smsverification.ShouldShowSmsVerificationUseCase
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.common.AppConstants
import kotlinx.android.synthetic.main.fragment_change_password.*

class ChangePasswordFragment : IxdarenAccountFragment(),
    PasswordValidateView.IPasswordValidation,
    AbstractAndroidxViewModel.IViewModelNotifyListener {

    // Assigned in onCreate. Because it is lateinit, any callback or click that reads it earlier
    // would throw.
    private lateinit var viewModel: ChangePasswordViewModel

    companion object {
        const val TAG = "ChangePasswordFragment"
        fun newInstance() = ChangePasswordFragment()
        /**
         * The builder ignores the command pool, issues no query commands, and marks the screen as
         * needing a logged-in user.
         */
        fun obtainBuilder(): IFragmentBuilder<ChangePasswordFragment> = object :
            IFragmentBuilder<ChangePasswordFragment> {

            override fun buildFragment(commandPool: CommandPool?): ChangePasswordFragment {
                return newInstance()
            }

            override fun buildQueryCommands(bundle: Bundle?): Array<ICommand> {
                return arrayOf()
            }

            override fun isLoginRequired(): Boolean {
                return true
            }
        }
    }

    override fun getClassNameTag(): String = TAG

    override fun getTitle(): String {
        return getString(R.string.change_password_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the shared keeper instead of being constructed here. The use
        // case gets the same session manager and config manager as the view model.
        viewModel = Syretra.getViewModelKeeper().getChangePasswordViewModel(
            Syretra.getCustomerSessionManager(),
            Syretra.configManager,
            ShouldShowSmsVerificationUseCase(
                Syretra.getCustomerSessionManager(),
                Syretra.configManager
            )
        )
        // Registering before any request is sent lets onNotifyViewModelChange receive the outcome
        // of changePassword.
        viewModel.setNotifyListener(this)

        // Verification starts before the form is used. Its result arrives in onActivityResult
        // under SMS_VERIFICATION, and any non-OK result leaves the screen.
        if (viewModel.shouldShowSmsVerification) {
            AnalyticsUtil.smsVerificationEnterCode(AnalyticsUtil.SMS_VERIFICATION_SOURCE.CHANGE_PASSWORD)
            SmsVerificationActivity.launch(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Connects the strength callbacks below to the new-password field. This needs the inflated
        // view, so it cannot move into onCreate.
        newPasswordEditView.addBasicValidationCallback(this)
    }

    // Falling below the minimum strength also clears the click listener, so the disabled button
    // cannot submit.
    override fun onBelowMini() {
        disableSaveButton()
    }

    // The button is disabled directly here, not through disableSaveButton. This fragment attaches
    // the save listener only in enableSaveButton, once onReachMini fires.
    override fun onLoadPassBoxFirstTime() {
        showTipBox()
        saveNewPasswordButton.disableIt()
    }

    override fun onReachMini() {
        enableSaveButton()
    }

    // The tip box is dismissed only the first time strong strength is reached. Dropping back below
    // does not show it again from here.
    override fun onReachStrongFirstTime() {
        dismissTipBox()
    }

    // A single listener instance is reattached each time the button is enabled.
    private val onClickSaveButtonListener = View.OnClickListener { onClickSaveButton() }

    // Enabling the button and attaching the listener happen in one queued change, so this method
    // never leaves the button enabled without its handler.
    fun enableSaveButton() {
        enQueueUiChange(Runnable {
            saveNewPasswordButton.enableIt()
            saveNewPasswordButton.setOnClickListener(onClickSaveButtonListener)
        })
    }

    // Mirrors enableSaveButton. It disables the button and detaches the handler in the same queued
    // change.
    fun disableSaveButton() {
        enQueueUiChange(Runnable {
            saveNewPasswordButton.disableIt()
            saveNewPasswordButton.setOnClickListener(null)
        })
    }

    fun showTipBox() {
        enQueueUiChange(Runnable { pinkTipBox.show() })
    }

    fun dismissTipBox() {
        enQueueUiChange(Runnable { pinkTipBox.dismiss() })
    }

    // Hides the keyboard and shows a masking loading state before sending. The mask stays until
    // the view model reports isResulted.
    private fun onClickSaveButton() {
        activity?.let { AndroidHelper.dismissKeyboard(it) }
        showLoading()

        viewModel.changePassword(currentPasswordEditView.textValue, newPasswordEditView.textValue)
    }

    override fun showLoading() {
        handleShowLoading(IxdarenFragment.LoadingMode.MASK)
    }

    // Order matters. An expired SMS token returns before anything else, even before the loading
    // mask is hidden, because the dialog's only action leaves the screen. Otherwise loading and
    // retry are cleared once a result exists, and then success or error is handled.
    override fun onNotifyViewModelChange() {
        if (viewModel.isSmsVerificationExpired) {
            showSmsVerificationExpiredDialog()
            return
        }

        if (viewModel.isResulted) {
            hideLoading()
            hideRetry()
        }

        if (viewModel.isSucceed) {
            showCompleteAnimation()
        } else {
            val error = viewModel.error
            // Blacklisted password
            if (error.errorCode == IxdarenErrorCode.BLACKLISTED_PASSWORD) {
                // The server message is replaced with a local string for this code. The error
                // object is changed in place before handleError receives it.
                error.errorMessage = getString(R.string.blackListed_password_error)
            }
            handleError(error)
        }

    }

    // The dialog cannot be cancelled, so the user can only acknowledge it, which navigates back
    // out of this screen.
    private fun showSmsVerificationExpiredDialog() {
        ErrorAndAlertDialogs.showAlertNotCancelableAndThen(
            context,
            getString(R.string.sms_verification_error_expired_elevated_token_title),
            getString(R.string.sms_verification_error_expired_elevated_token_msg),
            object : BaseActivity.AndThen {
                override fun doThis() {
                    activity?.onBackPressed()
                }
            })
    }

    fun showCompleteAnimation() {
        enQueueUiChange(Runnable {
            // Uses the Lottie asset for the green tick. The dialog reports back to this fragment
            // under the ANIMATION request code.
            val fragment = AnimateDialogFragment.newInstance("lotti_anim_json/green_tick_completion.json")
            showDialogFragmentForResult(this, fragment, ChangePwdFrgmReqCode.ANIMATION, "AnimateDialogFragment")
        })
    }

    // A cancelled or failed SMS verification backs out of the screen. The end of the success
    // animation pops the back stack to return to the previous screen. Any other code goes to the
    // superclass.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ChangePwdFrgmReqCode.SMS_VERIFICATION -> if (resultCode != Activity.RESULT_OK) {
                activity?.onBackPressed()
            }
            ChangePwdFrgmReqCode.ANIMATION -> requireFragmentManager().popBackStack()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Maps shared app constants onto this screen's two result paths. The two values must differ,
    // or the first when branch would catch both.
    private object ChangePwdFrgmReqCode {
        const val ANIMATION = AppConstants.RequestCode.LOTTIE_ANIMATION
        const val SMS_VERIFICATION = SmsVerificationActivity.SMS_VERIFICATION_REQUEST_CODE
    }
}

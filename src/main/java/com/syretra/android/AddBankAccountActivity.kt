/*
 * Screen for adding a bank account: it binds the layout to AddBankAccountViewModel and registers
 * itself as that view model's navigator. It then reacts to two LiveData streams. Error events show
 * an alert, and a blacklisted account error also logs the user out. A true SMS verification expiry
 * flag shows a dialog that leaves the screen. When the view model calls onAccountAdded, the
 * activity returns the new account as JSON in a RESULT_OK result and finishes.
 */
package com.syretra.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.ixdaren.android.activity.BottomBarActivity
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.addListenerForBinding
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.viewmodels.account.AddBankAccountViewModel
import com.ixdaren.api.IxdarenErrorCode
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.json.GetBankingOptionsJSON
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.databinding.AddBankAccountBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddBankAccountActivity : BaseActivity(), AddBankAccountViewModel.ViewModelNavigator {

    companion object {
        /**
         * Key for the added account's JSON in the result extras, so code reading this result must
         * use the same string.
         */
        const val BANK_ACCOUNT_ADDED = "banck_account_added"
    }

    private lateinit var mBinding: AddBankAccountBinding

    private val mViewModel: AddBankAccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Syretra.configManager.restoreConfiguration()
        // Makes this activity the target of navigator callbacks such as onAccountAdded.
        mViewModel.setNavigator(this)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.add_bank_account
        )
        mBinding.vm = mViewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        mBinding.lifecycleOwner = this
        onLayoutActivityInitialised()

        initView()
        observe()
        LottoHelper.updateTitleAndImage(this, getString(R.string.add_bank_account), R.color.BLACK)
        LottoHelper.customBackButton(this, supportActionBar, R.color.BLACK)
    }

    private fun initView() {
        // The callback puts the cursor after the last character of the BSB field whenever the
        // listener fires.
        mBinding.bsbTv.addListenerForBinding { mBinding.bsbTv.setSelection(mBinding.bsbTv.text.length) }

        // The contact text is HTML, and LinkMovementMethod makes its links respond to taps.
        val s = Html.fromHtml(getString(R.string.add_bank_contact_us))
        mBinding.contactUs.text = s
        mBinding.contactUs.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun observe() {
        mViewModel.generalLottError.observe(this, object : Observer<ResponseUtil.TheLottThrowable> {
            override fun onChanged(throwable: ResponseUtil.TheLottThrowable) {
                AndroidHelper.dismissKeyboard(thisActivity)
                // Error code 3322 forces the user to log out
                if (throwable.errorCode == IxdarenErrorCode.BLACKLISTED_ACCOUNT) {
                    showErrorAlertAndLogout(
                        throwable.errorMessage,
                        AndroidHelper.getResString(R.string.error)
                    )
                } else {
                    showErrorAlert(throwable.errorMessage)
                }
            }
        })
        // Only a true value opens the dialog, so a false value is ignored.
        mViewModel.smsVerificationExpierd.observe(this, Observer { it ->
            if (it) showSmsVerificationExpiredDialog()
        })
    }

    private fun showSmsVerificationExpiredDialog() {
        AndroidHelper.dismissKeyboard(thisActivity)
        // The dialog can't be dismissed any other way, so confirming it is the only path, and that
        // path leaves the screen through onBackPressed.
        ErrorAndAlertDialogs.showAlertNotCancelableAndThen(
            this,
            getString(R.string.sms_verification_error_expired_elevated_token_title),
            getString(R.string.sms_verification_error_expired_elevated_token_msg),
            object : AndThen {
                override fun doThis() {
                    onBackPressed()
                }
            })
    }

    override fun getActivityCategory(): ActivityCategory {
        return ActivityCategory.NONE
    }

    override fun getNavBarTitle(): String {
        return getString(R.string.add_bank_account)
    }

    override fun onResume() {
        super.onResume()
        // Highlights the ACCOUNT tab in the bottom bar each time the screen resumes.
        setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT)
    }

    override fun onAccountAdded(addedBankAccountDetail: GetBankingOptionsJSON.BankAccountDetail) {
        AndroidHelper.dismissKeyboard(thisActivity)
        val resultExtras = Bundle()
        // The account detail is turned into a JSON string so it can travel as a string extra.
        resultExtras.putString(BANK_ACCOUNT_ADDED, toJSON(addedBankAccountDetail))
        val intent = Intent()
        intent.putExtras(resultExtras)
        // The result is set before finish so the calling screen receives RESULT_OK together with
        // these extras.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}

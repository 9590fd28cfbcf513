/*
 * Builds the funds menu screen, wiring each menu row to either a navigator event carrying a new
 * fragment or a started activity. When configuration enables PayPal, it shows the PayPal row, asks
 * the PayPal view model to load the account and observes its loading, connection and error
 * LiveData. The connection label stays blank until a loading value of false has been observed.
 * Withdraw and credit-card choices branch on customer identity verification and on whether the
 * payment gateway is enabled.
 */
package com.ixdaren.android.fragment.account.funds

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.ixdaren.android.activity.identity_verification.IdentityVerificationActivity
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account.creditcard.ManageCreditCardFragment
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.CreditCardManagementNavigateEvent
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.view.CreditCardManagementFragment
import com.ixdaren.android.fragment.account_hub.manage_bank_accounts.ManageBankAccountsFragment
import com.ixdaren.android.fragment.account_hub.manage_bank_accounts.ManageBankAccountsNavigateEvent
import com.ixdaren.android.fragment.account_hub.paypal.PayPalNavigateEvent
import com.ixdaren.android.fragment.account_hub.paypal.view.PayPalFragment
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.viewmodels.account.PayPalViewModel
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import com.syretra.android.FundsHistoryActivity
import com.syretra.android.R

import kotlinx.android.synthetic.main.fragment_fund_menu.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class FundMenuFragment : IxdarenAccountFragment() {

    companion object {
        const val TAG = "FundMenuFragment"

        fun newInstance() = FundMenuFragment()
    }

    /**
     * Resolved through Koin on first access, so the view model is only created when the PayPal
     * branch in onViewCreated uses it.
     */
    private val payPalVm by lazy { getViewModel<PayPalViewModel>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The PayPal check runs before initMenuText, but initMenuText still attaches a click
        // listener to the PayPal row even when it is hidden.
        if (Syretra.configManager.isPayPalEnabled) {
            payPalFundsMenu.visibility = View.VISIBLE
            // The load is requested before the observers exist; LiveData still delivers each
            // current value once observers attach.
            payPalVm.getPayPalAccount()
            observeObservables()
        } else {
            payPalFundsMenu.visibility = View.GONE
        }
        initMenuText(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_fund_menu, container, false)
    }

    private fun observeObservables() {
        // A local captured by the observer lambdas below, so the state lives only as long as these
        // observers and is reset whenever the view is recreated.
        var isLoadingDone = false
        payPalVm.isLoading.observe(
            viewLifecycleOwner,
            Observer { isLoading ->
                isLoadingDone = !isLoading
            })
        // Example: if isLoading last emitted true, isLoadingDone is false and a connected=true
        // update writes an empty label; after isLoading emits false, the next connection update
        // shows connected or not connected.
        payPalVm.isPayPalConnected.observe(viewLifecycleOwner, Observer { isConnected ->
            payPalStatusText.text = if(isLoadingDone) getString(if (isConnected) R.string.connected else R.string.not_connected) else ""
        })
        // Errors from the view model go to the inherited handleError.
        payPalVm.generalLottError.observe(
            viewLifecycleOwner,
            Observer { error -> handleError(error) })
    }

    private fun initMenuText(view: View) {
        depositFundMenuText.setOnClickListener { onClickDepositFund() }
        withdrawFundMenuText.setOnClickListener { onClickWithdrawFund() }
        payPalFundsMenu.setOnClickListener { onClickPayPal() }
        manageCreditCardMenuText.setOnClickListener { onClickManageCreditCard() }
        manageBankAccountsMenuText.setOnClickListener { onClickManageBankAccounts() }
        fundHistoryMenuText.setOnClickListener { onClickFundHistory() }
    }

    private fun onClickFundHistory() {
        startActivity(Intent(context, FundsHistoryActivity::class.java))
    }

    private fun onClickManageBankAccounts() {
        val event = ManageBankAccountsNavigateEvent(ManageBankAccountsFragment.newInstance())
        navigator.navigateTo(event)
    }

    private fun onClickPayPal() {
        val event = PayPalNavigateEvent(PayPalFragment.newInstance())
        navigator.navigateTo(event)
    }

    private fun onClickManageCreditCard() {
        // With the gateway enabled the card screen is ManageCreditCardFragment, otherwise
        // CreditCardManagementFragment; both travel in the same event type.
        if (Syretra.configManager.isPaymentGatewayEnabled) {
            with(CreditCardManagementNavigateEvent(ManageCreditCardFragment.newInstance())) {
                navigator.navigateTo(this)
            }
        } else {
            with(CreditCardManagementNavigateEvent(CreditCardManagementFragment.newInstance())) {
                navigator.navigateTo(this)
            }
        }
    }

    private fun onClickWithdrawFund() {
        // Unverified customers get a confirmation dialog instead of the withdraw screen; its
        // second action opens IdentityVerificationActivity.
        if (LottoHelper.getCustomerDetails().identityVerified) {
            navigator.navigateTo(
                WithdrawFundsNavigateEvent(
                    WithdrawFundsFragment.newInstance()
                )
            )
        } else {
            ErrorAndAlertDialogs.askQuestionAndThen(context, getString(R.string.identify_unverified), getString(R.string.please_veirfy_prompt),
                getString(R.string.cancel),  getString(R.string.unverified_button),
                BaseActivity.AndThen { DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() } },
                BaseActivity.AndThen { startActivity(Intent(context, IdentityVerificationActivity::class.java))})
        }
    }

    private fun onClickDepositFund() {
        val event = DepositFundsNavigateEvent(DepositFundsFragment.newInstance())
        navigator.navigateTo(event)
    }

    override fun getTitle(): String? {
        return getString(R.string.my_funds_screen_title)
    }

    /**
     * A literal equal to the companion TAG; the two must be changed together.
     */
    override fun getClassNameTag(): String {
        return "FundMenuFragment"
    }

}

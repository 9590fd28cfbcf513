/*
 * Runs the withdraw-funds screen as the view layer and navigator for WithdrawViewModel. The view
 * model is built with the bank BSB and account number from the arguments plus the PayPal flag. The
 * view model calls back here to open the add-bank-account screen, SMS verification or the
 * completion animation. This fragment observes its loading, error, keyboard and client-token data.
 * A client token starts the Braintree helper, which marks the view model busy and requests a
 * billing agreement once ready. Activity results chain the steps: verification leads to adding an
 * account, which reloads the cards, and the animation result refreshes the balance and pops back
 * to the account screen.
 */
package com.ixdaren.android.fragment.account.funds

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationActivity
import com.ixdaren.android.fragment.AnimateDialogFragment
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.managers.AbstractBrainTreeFragmentUtil
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.DecimalDigitsInputFilter
import com.ixdaren.android.viewmodels.account.funds.WithdrawViewModel
import com.syretra.android.AddBankAccountActivity
import com.syretra.android.R
import com.syretra.android.common.AppConstants
import com.syretra.android.databinding.FragmentFundsWithdrawManagementBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WithdrawFundsFragment : IxdarenAccountFragment(), WithdrawViewModel.ViewModelNavigator {
    override fun getClassNameTag(): String = javaClass.simpleName

    override fun onDestroyView() {
        // Detaches the Braintree SDK listener before the base class tears the view down.
        payPalManager.removeSDKListener()
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.title_withdraw_funds)

    override fun getTopBarColor(): Int = R.color.default_account_bg_color

    private lateinit var binding: FragmentFundsWithdrawManagementBinding
    /**
     * Koin builds the view model on first access using the field values at that moment, so the
     * arguments must already have been read in onCreate.
     */
    internal val viewModel: WithdrawViewModel by viewModel { parametersOf(bsbNumber, accountNumber, isPayPalEnabled) }
    private var bsbNumber: String = ""
    private var accountNumber: String = ""
    /**
     * Read once, when the fragment object is constructed.
     */
    private val isPayPalEnabled = Syretra.configManager.isPayPalEnabled
    private val payPalManager: AbstractBrainTreeFragmentUtil by lazy {
        // The helper is bound to both this fragment and the shared view model, and is created the
        // first time it is touched.
        object : AbstractBrainTreeFragmentUtil(this, viewModel) {
            override fun onBrainTreeAdded() {
                viewModel.transitionToBusy()
                requestBillingAgreement()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing keys fall back to "", and backStackCount later tests for that empty value.
        arguments?.let {
            bsbNumber = it.getString("BankAccountBSB", "")
            accountNumber = it.getString("BankAccountNumber", "")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is the first access to viewModel, so it happens after onCreate has filled bsbNumber
        // and accountNumber.
        viewModel.setNavigator(this)
        binding = FragmentFundsWithdrawManagementBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        Syretra.configManager.restoreConfiguration()
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.amountEditText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))
        // Card swipe and selection events go straight to the view model, not through this
        // fragment.
        binding.cardScrollWidget.setICardScrollWidgetListener(viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, so they are registered only once the view exists and
        // are dropped with it.
        observe()
    }

    private fun observe() {
        viewModel.let {
            it.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
                if (isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            })
            it.generalLottError.observe(viewLifecycleOwner) { throwable -> handleError(throwable) }
            it.dismissKeyboard.observe(viewLifecycleOwner) { isDismiss ->
                if (isDismiss) {
                    AndroidHelper.dismissKeyboard(activity)
                }
            }
            // Each emitted client token starts the Braintree setup, and success ends in
            // onBrainTreeAdded above.
            it.clientToken.observe(viewLifecycleOwner) { payPalManager.initBrainTree(it) }
        }
    }

    override fun showLoading() {
        handleShowLoading(IxdarenFragment.LoadingMode.MASK)
    }

    override fun hideLoading() {
        handleHideLoading()
    }

    override fun goToAddNewCard() {
        // 446: add bank account request
        startActivityForResult(Intent(requireActivity(), AddBankAccountActivity::class.java), 446)
    }

    override fun showWithdrawDone() {
        // Shows the animation after 500 ms; if the view is already gone, nothing is posted.
        view?.postDelayed({
            val animateDialogFragment = AnimateDialogFragment.newInstance("lotti_anim_json/white_tick_completion.json", Color.parseColor("#78B82A"))
            // 667: withdraw completion animation request
            showDialogFragmentForResult(this, animateDialogFragment, AppConstants.RequestCode.LOTTIE_ANIMATION,
                    "AnimateDialogFragment")
        }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            446 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.loadCards(true) // after adding card success then reload list without user starting swipe refresh again.
                }
            }
            // Refreshes the balance first, then queues the back-stack pop through enQueueUiChange
            // rather than popping at once.
            AppConstants.RequestCode.LOTTIE_ANIMATION -> {
                refreshBalance()
                enQueueUiChange(Runnable {
                    backWithPopUpCount(backStackCount)
                })
            }
            // 943: SMS verification request
            SmsVerificationActivity.SMS_VERIFICATION_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    goToAddNewCard();
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Opened with no bank details (both "") pops 2 entries, while opened with a BSB or account
     * number pops 3.
     */
    private val backStackCount: Int
        get() {
            return if (!isUserNotNavigatingFromManageBankAccountsScreen()) {
                BACK_STACK_COUNT_FROM_MANAGE_BANK_ACCOUNT_FRAGMENT_TO_ACCOUNT
            } else {
                BACK_STACK_COUNT_FROM_WITHDRAW_FRAGMENT_TO_ACCOUNT
            }
        }

    /**
     * Both fields must be empty; if either one is non-empty, the screen counts as reached from the
     * manage-bank-accounts screen.
     */
    private fun isUserNotNavigatingFromManageBankAccountsScreen(): Boolean {
        return bsbNumber.isEmpty() && accountNumber.isEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.addCard -> {
                // The view model decides the next step, which reaches this fragment through the
                // navigator callbacks.
                viewModel.addNewCard()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.funds_withdraw, menu)
    }

    override fun launchSmsVerification() {
        SmsVerificationActivity.launch(this)
    }

    companion object {
        private const val BACK_STACK_COUNT_FROM_WITHDRAW_FRAGMENT_TO_ACCOUNT = 2
        private const val BACK_STACK_COUNT_FROM_MANAGE_BANK_ACCOUNT_FRAGMENT_TO_ACCOUNT = 3

        fun newInstance(): WithdrawFundsFragment {
            return WithdrawFundsFragment()
        }

        /**
         * A null BSB or number is stored as null, and getString with a default in onCreate turns
         * it into "".
         */
        fun newInstance(bankAccountBSB: String?, bankAccountNumber: String?): WithdrawFundsFragment {
            val bundle = Bundle()
            bundle.putString("BankAccountBSB", bankAccountBSB)
            bundle.putString("BankAccountNumber", bankAccountNumber)
            val fragment = WithdrawFundsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

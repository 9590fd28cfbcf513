/*
 * Reads its top-up flag, amount and carousel position from the arguments in onCreate, and hands
 * the first two to DepositViewModel as Koin parameters; the layout binds to both the view model
 * and this fragment. observe() connects the view model's LiveData to loading masks, dialogs,
 * navigation and the Braintree helper, which is created on first use. The deposit button asks the
 * view model to validate. A passing or confirmed validation reaches proceedToDeposit, which either
 * tokenizes card details through Braintree or starts the view model's own deposit process. Once
 * Braintree is added, device data leads to a direct PayPal deposit or a billing agreement whose
 * nonce is deposited. A successful deposit or added card refreshes the balance and goes back.
 */
package com.ixdaren.android.fragment.account.funds

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.braintreepayments.api.interfaces.BraintreeResponseListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.AddDepositCreditCardWebViewNavigationEvent
import com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.view.AddDepositCreditCardTokenizationWebViewFragment
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.view.DepositInformationFragmentDialog
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.managers.AbstractBrainTreeFragmentUtil
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand
import com.ixdaren.android.view.thelott_confirmation_dialog.SpendOverLimitConfirmationDialog
import com.ixdaren.android.viewmodels.account.funds.DepositViewModel
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.syretra.android.R
import com.syretra.android.common.AppConstants
import com.syretra.android.databinding.FragmentDepositFundsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Deposit screen: a carousel of PayPal, saved cards and an add-card entry, then the amount. Also
 * used as the top-up screen when the balance is short for a purchase.
 */
class DepositFundsFragment : IxdarenAccountFragment() {

    /**
     * Defaults hold when the fragment has no arguments, as with the no-argument newInstance: a
     * deposit, not a top-up, with amount 0.0 and the carousel at position 0.
     */
    private var isTopUpRequired = false
    private var topUpAmountRequired = 0.0
    private var creditCardPosition = 0

    private lateinit var binding: FragmentDepositFundsBinding

    /**
     * The parameter lambda runs when viewModel is first accessed, so that access must come after
     * onCreate has read the arguments; otherwise the model would get the defaults false and 0.0.
     */
    internal val viewModel: DepositViewModel by viewModel { parametersOf(isTopUpRequired, topUpAmountRequired) }

    private val brainTree: AbstractBrainTreeFragmentUtil by lazy {
        object : AbstractBrainTreeFragmentUtil(this, viewModel) {
            // PayPal deposit: the device data is fetched first, see observe()
            override fun onBrainTreeAdded() {
                // Marks the view model busy before the asynchronous device data request starts.
                viewModel.transitionToBusy()
                requestDeviceData()
            }
        }
    }

    override fun getClassNameTag(): String = javaClass.simpleName

    override fun getTitle(): String = getString(if (isTopUpRequired) R.string.title_account_top_up else R.string.title_deposit_funds)

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            isTopUpRequired = it.getBoolean("isTopUpForInsufficientLottoBalance", false)
            topUpAmountRequired = it.getDouble("TopUpAmountRequired", 0.0)
            creditCardPosition = it.getInt(AppConstants.IntentKey.CREDIT_CARD_POSITION, 0)
        }
        // The arguments are read before super.onCreate, so any access to viewModel or getTitle
        // made during it already sees them.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDepositFundsBinding.inflate(inflater, container, false)
        binding.viewmodel = viewModel
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardScrollWidget.setICardScrollWidgetListener(viewModel)
        AndroidHelper.setTextFromHTML(binding.yourCardIssuerMayChargeTv, R.string.cash_advance_warning)
        observe()
        // Observers are attached before initLoads starts the loads whose results they handle.
        viewModel.initLoads()
    }

    private fun observe() {
        viewModel.let {
            it.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
                if (isLoading) handleShowLoading(IxdarenFragment.LoadingMode.MASK) else handleHideLoading()
            })
            it.generalLottError.observe(viewLifecycleOwner, Observer { error -> handleError(error) })
            it.dismissKeyboard.observe(viewLifecycleOwner, Observer { dismiss -> if (dismiss) AndroidHelper.dismissKeyboard(activity) })
            // The list itself is not read; each new card list scrolls the carousel back to the
            // position given in the arguments.
            it.cardList.observe(viewLifecycleOwner, Observer { binding.cardScrollWidget.scrollToPosition(creditCardPosition) })
            it.depositInfoTypeObservable.observe(viewLifecycleOwner, Observer { type ->
                showDialogFragmentNoResult(DepositInformationFragmentDialog.newInstance(type))
            })
            it.depositValidationResult.observe(viewLifecycleOwner, Observer { canProceed -> if (canProceed) proceedToDeposit() })
            // An over-limit message asks for confirmation; RESULT_OK from that dialog comes back
            // through onActivityResult and calls proceedToDeposit without validating again.
            it.depositValidationMsg.observe(viewLifecycleOwner, Observer { msg ->
                showDialogFragmentForResult(this, SpendOverLimitConfirmationDialog.newInstance(msg), SPEND_OVER_LIMIT_REQUEST_CODE)
            })
            // The web view add-card flow is used only without the payment gateway; with it, a new
            // card's details are tokenized in depositWithTokenizedCard instead.
            it.shouldShowAddNewCreditCard.observe(viewLifecycleOwner, Observer { show ->
                if (show && !it.isPaymentGatewayEnabled()) navigateToAddCreditCardWebView()
            })
            it.clientToken.observe(viewLifecycleOwner, Observer { token -> brainTree.initBrainTree(token) })
            it.deviceData.observe(viewLifecycleOwner, Observer { deviceData ->
                // a vaulted PayPal account deposits straight away, otherwise the user agrees first
                if (it.payPalUserDetails.value != null) it.depositWithPayPal(deviceData) else brainTree.requestBillingAgreement()
            })
            it.paymentNonce.observe(viewLifecycleOwner, Observer { nonce -> it.addDepositWithPayPal(nonce, it.deviceData.value ?: "") })
            it.depositSuccess.observe(viewLifecycleOwner, Observer { success -> if (success) refreshBalanceAndNavigateBack() })
        }
    }

    /**
     * Called by the layout's deposit button.
     */
    fun onClickAddDepositButton(view: View) {
        // The outcome arrives through depositValidationResult or depositValidationMsg, both
        // handled in observe().
        viewModel.validateDepositAmountAndProceed()
    }

    private fun proceedToDeposit() {
        val selectedCardId = viewModel.selectedCardId.value
        // Example: with the gateway enabled and the add-new-card entry selected, the card is
        // tokenized as new; the PayPal entry, or any card with the gateway disabled, goes to
        // startDepositProcess.
        if (viewModel.isPaymentGatewayEnabled() && selectedCardId != DepositViewModel.paypalCardId) {
            // The timestamp is taken here, when the deposit proceeds, and carried through the
            // asynchronous calls to onRequestToDeposit.
            depositWithTokenizedCard(selectedCardId == DepositViewModel.addNewCardAndDepositId, System.currentTimeMillis())
        } else {
            viewModel.startDepositProcess()
        }
    }

    /**
     * Payment gateway: the card (a new one, the expiry and CVV of an expired one, or the CVV of a
     * saved one) is tokenized by Braintree and the nonce is deposited with.
     */
    private fun depositWithTokenizedCard(isNewCard: Boolean, onClickTimeStamp: Long) {
        viewModel.transitionToBusy()
        viewModel.queryBrainTreeClientTokenBySessionAsync(object : AccountUserCase.IGetBrainTreeClientTokenCallback {
            override fun onError(error: TheLottThrowable) {
                // Returns to idle so the busy state set above does not remain after the failure.
                viewModel.transitionToIdle()
                handleError(error)
            }

            override fun onSuccess(newClientToken: String) {
                brainTree.applyClientTokenSync(newClientToken)
                // tokenizing adds a listener, which re-runs Braintree's queued callbacks: it starts after this one is done
                brainTree.requestDeviceDataAsync(BraintreeResponseListener { deviceData -> binding.root.post {
                    val callback = PaymentMethodNonceCreatedListener { nonce ->
                        viewModel.onRequestToDeposit(nonce, deviceData, onClickTimeStamp)
                    }
                    with(viewModel) {
                        // Checked in order: a new card sends number, expiry and CVV; a saved card
                        // for which isCardExpired holds sends expiry and CVV; any other saved card
                        // sends only its CVV. Fields with no value are sent as empty strings.
                        when {
                            isNewCard -> brainTree.tokenizeCreditCardAsync(callback, creditCardNumber.value ?: "",
                                    creditCardMonth.value ?: "", creditCardYear.value ?: "", creditCardCvv.value ?: "")
                            isCardExpired() -> brainTree.tokenizeExpiryAndCvvAsync(callback, creditCardMonth.value ?: "",
                                    creditCardYear.value ?: "", creditCardCvv.value ?: "")
                            else -> brainTree.tokenizeCvvAsync(callback, creditCardCvv.value ?: "")
                        }
                    }
                } })
            }
        })
    }

    private fun navigateToAddCreditCardWebView() {
        // A missing or non-numeric amount becomes 0.0: "20.50" gives 20.5, "abc" gives 0.0.
        val amount = viewModel.depositAmount.value?.toDoubleOrNull() ?: 0.0
        val fragment = AddDepositCreditCardTokenizationWebViewFragment.newInstance(amount, null)
        // The target fragment and request code make the web view's result arrive in
        // onActivityResult, where RESULT_OK refreshes the balance and goes back.
        fragment.setTargetFragment(this, ADD_CREDIT_CARD_DEPOSIT_REQUEST_CODE)
        navigator.navigateTo(AddDepositCreditCardWebViewNavigationEvent(fragment))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            SPEND_OVER_LIMIT_REQUEST_CODE -> proceedToDeposit()
            ADD_CREDIT_CARD_DEPOSIT_REQUEST_CODE -> refreshBalanceAndNavigateBack()
        }
    }

    private fun refreshBalanceAndNavigateBack() {
        // a top-up returns to the purchase, which refreshes the balance when it resumes
        if (isTopUpRequired) Syretra.shouldRefreshBalanceOnResume = true else refreshBalance()
        back()
    }

    override fun onDestroyView() {
        // Accessing the lazy brainTree here creates it if no deposit has used it yet. Its listener
        // is removed before the view, which the tokenizing callbacks post to, is destroyed.
        brainTree.removeSDKListener()
        super.onDestroyView()
    }

    companion object {
        /**
         * Distinct codes let onActivityResult tell the confirmation dialog from the add-card web
         * view.
         */
        private const val SPEND_OVER_LIMIT_REQUEST_CODE = 541
        private const val ADD_CREDIT_CARD_DEPOSIT_REQUEST_CODE = 190

        fun newInstance() = DepositFundsFragment()

        /**
         * Opens with the carousel on the card at creditCardPosition.
         */
        fun newInstance(creditCardPosition: Int) = DepositFundsFragment().apply {
            arguments = Bundle().apply { putInt(AppConstants.IntentKey.CREDIT_CARD_POSITION, creditCardPosition) }
        }

        /**
         * The keys are the ones TopUpFragmentHub reads; the ticket price is not needed here.
         */
        fun newInstance(isTopUpForInsufficientLottoBalance: Boolean, topUpAmountRequired: Double, totalTicketPrice: Double) =
                DepositFundsFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isTopUpForInsufficientLottoBalance", isTopUpForInsufficientLottoBalance)
                        putDouble("TopUpAmountRequired", topUpAmountRequired)
                        putDouble("TotalTicketPrice", totalTicketPrice)
                    }
                }

        fun obtainBuilder(): IFragmentBuilder<DepositFundsFragment> =
                object : AbstractLoggedInFragmentBuilder<DepositFundsFragment>() {
                    // The builder always makes the no-argument deposit screen and runs no query
                    // commands before it is shown.
                    override fun buildFragment(cp: CommandPool) = newInstance()

                    override fun buildQueryCommands(bundle: Bundle?): Array<ICommand> = arrayOf()
                }
    }
}

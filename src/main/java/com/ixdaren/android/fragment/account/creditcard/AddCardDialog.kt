/*
 * Collects a card number, expiry month, expiry year and CVV in a non-cancellable bottom sheet,
 * tokenizes them with Braintree and registers the resulting nonce with the backend. Tapping add
 * marks the view model busy and fetches a client token; the token is applied, the card is
 * tokenized, the nonce is validated by the card number layout, and only then is addNewCreditCard
 * called. A true addCardSuccess reports RESULT_OK to the target fragment and dismisses the sheet.
 * The add button's enabled state is recomputed both by the text watcher and by the isLoading
 * observer, always as "all four fields non-empty and not loading".
 */
package com.ixdaren.android.fragment.account.creditcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.PaymentMethodNonce
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardAdd
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.SubscriptionManagementFragment
import com.ixdaren.android.fragment.base_fragment.BaseFragment
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.SaveSubscriptionFragment
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.account.CreditCardUseCase
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.BrainTreeFragmentUtil
import com.ixdaren.android.viewmodels.account.creditcard.AddCreditCardViewModel
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.R
import com.syretra.android.databinding.FragmentAddCreditCardDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddCardDialog : BottomSheetDialogFragment() {
    private var binding: FragmentAddCreditCardDialogBinding? = null
    /**
     * Stays false unless the arguments carry the flag. It is sent to the backend with the new card
     * and reported in analytics.
     */
    private var nominateForAutoPlay = false
    internal val viewmodel by viewModel<AddCreditCardViewModel>()

    companion object {
        // Passing null attaches no arguments at all, so onCreate leaves nominateForAutoPlay at
        // false.
        fun newInstance(nominateForAutoPlay: Boolean? = null): AddCardDialog {
            return AddCardDialog().apply {
                nominateForAutoPlay?.apply {
                    arguments = Bundle().apply {
                        putBoolean("NominateForAutoPlay", nominateForAutoPlay)
                    }
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean returns false when the key is absent.
            nominateForAutoPlay = it.getBoolean("NominateForAutoPlay")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is nullable, and every later access uses safe calls, so nothing here throws
        // if the view is gone.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_credit_card_dialog, container, false)
        binding?.viewmodel = viewmodel
        // Setting a lifecycle owner lets the data-bound LiveData fields in the layout update as
        // the view model changes.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel disabled, back presses and outside taps do nothing. The sheet closes through
        // closeDialog, which the close text and a successful add call.
        super.setCancelable(false)
        initView()
    }

    private fun initView() {
        binding?.apply {
            textClose.setOnClickListener {
                closeDialog()
            }
            btnAddCard.setOnClickListener {
                onClickAddCard()
            }
            // Each custom field layout wraps an EditText with the id labelHintEtEditText.
            // Attaching the shared watcher to all four makes any edit re-check the button.
            cardNumberEditLayout.findViewById<EditText>(R.id.labelHintEtEditText).addTextChangedListener(watcher)
            expiryMonthEditLayout.findViewById<EditText>(R.id.labelHintEtEditText).addTextChangedListener(watcher)
            expiryYearEditLayout.findViewById<EditText>(R.id.labelHintEtEditText).addTextChangedListener(watcher)
            cardCvvEditLayout.findViewById<EditText>(R.id.labelHintEtEditText).apply {
                addTextChangedListener(watcher)
                // The CVV field is given the done action instead of next.
                imeOptions = EditorInfo.IME_ACTION_DONE
            }
            textYourCardIssuerMayChargeTv.apply {
                // The bottom padding is 40% of the screen height, so a 2000 px tall screen gives
                // 800 px. It is 0 when there is no context.
                val dialogHeight = this@AddCardDialog.context?.resources?.displayMetrics?.let {
                    (it.heightPixels * .40).toInt()
                } ?: 0
                setPadding(0, 0, 0, dialogHeight)
            }
        }
        // When loading ends, the button is enabled again only if every field still has text.
        viewmodel.isLoading.observe(viewLifecycleOwner, Observer {
            binding?.apply {
                btnAddCard.isEnabled = isAllEditTextFilled() && !it
            }
        })
        viewmodel.addCardSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                logAnalytics(true, "")
                // The caller receives RESULT_OK under the request code it set, with an empty
                // Intent. If there is no target fragment, nothing is delivered, but the sheet
                // still closes.
                targetFragment?.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    Intent()
                )
                closeDialog()
            }
        })
        // Forces the sheet fully open when shown. The !! throws if the design_bottom_sheet frame
        // is not found.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout?>(com.ixdaren.library.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private val watcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Comparing with false means a null isLoading value keeps the button disabled, just
            // like true.
            binding?.btnAddCard?.isEnabled = isAllEditTextFilled() && viewmodel.isLoading.value == false
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    private fun onClickAddCard() {
        // Hides the keyboard first, then enters the busy state so the isLoading observer disables
        // the button while the request chain runs.
        AndroidHelper.dismissKeypadByToken(context, view?.windowToken)

        viewmodel.transitionToBusy()
        requestClientTokenFromBrainTree()
    }

    private fun closeDialog() {
        if (isAdded) {
            // The isAdded check skips dismissal once the fragment is detached. Allowing state loss
            // avoids an exception when the success callback arrives after the state has been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Created on first use, bound to this fragment and the view model. When Braintree reports it
     * was added, it goes busy and requests device data. addCard later sends
     * viewmodel.deviceData.value, which may still be null.
     */
    private val brainTree: BrainTreeFragmentUtil by lazy {
        object : BrainTreeFragmentUtil(this, viewmodel) {
            override fun onBrainTreeAdded() {
                viewmodel.transitionToBusy()
                this.requestDeviceData()
            }
        }
    }

    /**
     * Every alert shown here is also logged as a failed card add, with the message as the error
     * code.
     */
    fun showErrorDialog(errorTitle: String, errorMessage: String) {
        ErrorAndAlertDialogs.showAlert(
            context,
            errorTitle,
            errorMessage
        )
        logAnalytics(false, errorMessage)
    }

    /**
     * Is true only when none of the four fields returns "". If the binding is null, each
     * comparison is null == "", which is false, so the result is true.
     */
    private fun isAllEditTextFilled() =
        !(binding?.cardNumberEditLayout?.getEditValue() == "" ||
                binding?.expiryMonthEditLayout?.getEditValue() == "" ||
                binding?.expiryYearEditLayout?.getEditValue() == "" ||
                binding?.cardCvvEditLayout?.getEditValue() == "")

    private fun requestClientTokenFromBrainTree() {
        // Request a Braintree client token for the current session
        val callback: AccountUserCase.IGetBrainTreeClientTokenCallback =
            object : AccountUserCase.IGetBrainTreeClientTokenCallback {
                override fun onError(error: TheLottThrowable) {
                    this@AddCardDialog.viewmodel.transitionToIdle()
                    val fragment = targetFragment
                    // Expired sessions are passed to a BaseFragment target to handle. Otherwise an
                    // alert shows the message with its code, e.g. message "Declined" and code 12
                    // give "Declined (#12)".
                    if (error.hasSessionExpired() && fragment is BaseFragment) {
                        fragment.handleError(error)
                    } else {
                        showErrorDialog(
                            getString(R.string.error_oops_title),
                            error.errorMessage + " (#" + error.errorCode + ")"
                        )
                    }
                }

                override fun onSuccess(newClientToken: String) {
                    onReceivedClientTokenForTokenizeCreditCard(newClientToken)
                }
            }

        viewmodel.queryBrainTreeClientTokenBySessionAsync(callback)
    }

    private fun onReceivedClientTokenForTokenizeCreditCard(newClientToken: String) {
        // The token is applied synchronously before tokenizing. Card fields that are null in the
        // view model are sent as empty strings.
        brainTree.applyClientTokenSync(newClientToken)
        val callback =
            PaymentMethodNonceCreatedListener { paymentMethodNonce: PaymentMethodNonce ->
                onReceivedPaymentNonceFromBrainTree(paymentMethodNonce)
            }

        brainTree.tokenizeCreditCardAsync(
            callback,
            viewmodel.creditCardNumber.value ?: "",
            viewmodel.creditCardMonth.value ?: "",
            viewmodel.creditCardYear.value ?: "",
            viewmodel.creditCardCvv.value ?: ""
        )
    }

    private fun onReceivedPaymentNonceFromBrainTree(newNonce: PaymentMethodNonce) {
        // Goes idle while the card number layout validates the nonce. Accepting it makes the sheet
        // busy again and adds the card. Rejecting it leaves the sheet idle, so the user can edit
        // and retry.
        viewmodel.transitionToIdle()
        binding?.apply {
            cardNumberEditLayout?.validateNonceFromBrainTree(newNonce, {
                this@AddCardDialog.viewmodel.transitionToBusy()
                addCard(newNonce)
            }, {
                this@AddCardDialog.viewmodel.transitionToIdle()
            })
        }
    }

    private fun addCard(newNonce: PaymentMethodNonce) {
        val addCardCallback = object : CreditCardUseCase.IAddCreditCard {
            // Success is passed on through the view model, which drives the addCardSuccess
            // observer that closes the sheet.
            override fun onSuccess(creditCardId: Int) {
                viewmodel.addCardSuccess(creditCardId)
            }

            override fun onError(error: TheLottThrowable) {
                // Failures are handed to the view model and logged with the error's displayable
                // string.
                viewmodel.addCardError(error)
                val errorCode = error.toDisplayableString()
                logAnalytics(false, errorCode)
            }
        }
        viewmodel.addNewCreditCard(
            addCardCallback,
            newNonce.nonce,
            viewmodel.deviceData.value,
            nominateForAutoPlay
        )
    }


    private fun logAnalytics(isSuccess: Boolean, msg: String) {
        val analytic = AnalyticCardAdd().apply {
            // The page name is chosen by the target's type. A null target, or a type not listed
            // here, leaves pageName at whatever AnalyticCardAdd defaults to.
            targetFragment?.let {
                when (it) {
                    is SubscriptionManagementFragment -> {
                        pageName = AnalyticCardAdd.PageName.SUBSCRIPTION_MANAGEMENT
                    }
                    is SaveSubscriptionFragment -> {
                        pageName = AnalyticCardAdd.PageName.SETUP_SUBSCRIPTION
                    }
                    is ManageCreditCardFragment -> {
                        pageName = AnalyticCardAdd.PageName.CREDIT_CARD_MANAGEMENT
                    }
                }
            }
            autoPlay = nominateForAutoPlay
            success = isSuccess
            errorCode = msg
        }
        analytic.sendAnalytics()
    }


}

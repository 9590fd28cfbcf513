/*
 * A bottom sheet where the user re-enters the expiry month, expiry year and CVV of a registered
 * card and submits them. The arguments bundle carries the card details and an auto-play flag into
 * onCreate, and onCreateView binds both, with the viewmodel, to the layout. Pressing update hides
 * the keypad, marks the viewmodel busy and fetches a Braintree client token through it. The expiry
 * and CVV are then tokenized into a nonce, and the viewmodel is asked to update the card with that
 * nonce, the device data and the card id. A successful update reports RESULT_OK to the target
 * fragment and closes the sheet.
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
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.BrainTreeFragmentUtil
import com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel
import com.ixdaren.android.viewmodels.account.creditcard.UpdateCreditCardViewModel
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.R
import com.syretra.android.databinding.FragmentUpdateCreditCardDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateCardDialog : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView, and every use goes through a safe call, so touching it before
     * inflation does nothing.
     */
    private var binding: FragmentUpdateCreditCardDialogBinding? = null

    val viewmodel: UpdateCreditCardViewModel by viewModel()

    var model: RegisteredCreditCardDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // The safe cast leaves model null when the key is missing or holds another type; later
            // the binding gets a null model and the card id falls back to 0.
            model = getSerializable(kModel) as? RegisteredCreditCardDetails
            viewmodel.autoPlay = getBoolean(kAutoPlayDetails)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_credit_card_dialog, container, false)
        binding?.viewmodel = viewmodel
        binding?.model = model?.let { CreditCardDataModel(it) }
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer dismiss the sheet, so closeDialog is the only
        // way out.
        isCancelable = false
        initView()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private fun initView() {
        binding?.apply {
            textClose.setOnClickListener {
                closeDialog()
            }
            btnUpdateCard.setOnClickListener {
                onClickUpdateCard()
            }

            // Each custom field layout holds an EditText with the id labelHintEtEditText, and all
            // three share one watcher.
            expiryMonthEditLayout.findViewById<EditText>(R.id.labelHintEtEditText).addTextChangedListener(watcher)
            expiryYearEditLayout.findViewById<EditText>(R.id.labelHintEtEditText).addTextChangedListener(watcher)
            cardCvvEditLayout.findViewById<EditText>(R.id.labelHintEtEditText)
                .apply {
                    addTextChangedListener(watcher)
                    // CVV is the last field, so its keyboard shows Done instead of Next.
                    imeOptions = EditorInfo.IME_ACTION_DONE
                }
            // Leave room below the form of half the screen height
            blankView.setPadding(
                0,
                0,
                0,
                context?.resources?.displayMetrics?.let { (it.heightPixels * 0.5).toInt() } ?: 0)
        }

        viewmodel.isLoading.observe(viewLifecycleOwner, Observer<Boolean> {
            // Runs whenever loading changes, so the button comes back once a request finishes if
            // all three fields are still filled.
            binding?.btnUpdateCard?.isEnabled = isAllEditTextFilled() && !it
        })

        viewmodel.updateCardSuccess.observe(viewLifecycleOwner, Observer<Boolean> { isSuccess ->
            if (isSuccess) {
                // The empty Intent carries no data; only the result code matters, and nothing is
                // sent if no target fragment is set.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                closeDialog()
            }
        })

        // Show the bottom sheet fully expanded
        dialog?.setOnShowListener {
            // The cast assumes the fragment's dialog is a BottomSheetDialog, and the !! below
            // throws if the design_bottom_sheet view is absent.
            val bottomSheetDialog: BottomSheetDialog = it as BottomSheetDialog
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun onClickUpdateCard() {
        AndroidHelper.dismissKeypadByToken(context, view?.windowToken)
        requestClientTokenFromBrainTree()
    }

    private fun closeDialog() {
        // Resets the viewmodel to idle before dismissing, so a busy state is not left behind.
        viewmodel.transitionToIdle()
        if (isAdded) {
            // The isAdded check skips fragments that are already detached, and AllowingStateLoss
            // lets the dismissal happen even after state was saved.
            dismissAllowingStateLoss()
        }
    }

    private val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding?.let {
                // Comparing with false means an unset loading value keeps the button disabled:
                // null == false is false.
                it.btnUpdateCard.isEnabled = isAllEditTextFilled() && viewmodel.isLoading.value == false
            }
        }
    }

    private fun isAllEditTextFilled(): Boolean {
        // Each field only has to differ from the empty string, so a field holding just spaces
        // counts as filled.
        return binding?.expiryMonthEditLayout?.getEditValue() != ""
                && binding?.expiryYearEditLayout?.getEditValue() != ""
                && binding?.cardCvvEditLayout?.getEditValue() != ""
    }

    private fun requestClientTokenFromBrainTree() {
        val callback = object : AccountUserCase.IGetBrainTreeClientTokenCallback {
            override fun onError(error: ResponseUtil.TheLottThrowable) {
                // On failure the busy state is cleared and an alert shows the message followed by
                // the code, e.g. "Timeout (#42)".
                viewmodel.transitionToIdle()
                ErrorAndAlertDialogs.showAlert(
                    context,
                    getString(R.string.error_oops_title),
                    error.errorMessage + " (#" + error.errorCode + ")"
                )
            }

            override fun onSuccess(newClientToken: String) {
                onReceivedClientTokenForTokenizeCreditCard(newClientToken)
            }
        }

        // Busy is set before the async query, which disables the button through the loading
        // observer while the request runs.
        viewmodel.transitionToBusy()
        viewmodel.queryBrainTreeClientTokenBySessionAsync(callback)
    }

    private fun onReceivedClientTokenForTokenizeCreditCard(newClientToken: String) {
        // The token is applied synchronously first because the tokenize call below depends on it.
        brainTree.applyClientTokenSync(newClientToken)

        val nonceCreatedListener = PaymentMethodNonceCreatedListener { newNonce: PaymentMethodNonce ->
            onReceivedPaymentNonceFromBrainTree(
                newNonce
            )
        }
        // Null LiveData values become empty strings via orEmpty before they are passed to
        // Braintree.
        brainTree.tokenizeExpiryAndCvvAsync(
            nonceCreatedListener,
            viewmodel.creditCardMonth.value.orEmpty(),
            viewmodel.creditCardYear.value.orEmpty(),
            viewmodel.creditCardCvv.value.orEmpty()
        )
    }

    private fun onReceivedPaymentNonceFromBrainTree(newNonce: PaymentMethodNonce) {
        val paymentNonce = newNonce.nonce
        // The nonce string, the device data currently held by the viewmodel and the card id (0
        // without a model) make up the update request.
        viewmodel.updateCreditCard(
            paymentNonce,
            viewmodel.deviceData.value,
            model?.creditCardId ?: 0
        )
    }

    /**
     * Built lazily on first use, after the client token has arrived. When the base class reports
     * the Braintree component as added, the viewmodel goes busy again and device data is
     * requested.
     */
    private val brainTree by lazy {
        object : BrainTreeFragmentUtil(this, viewmodel) {
            override fun onBrainTreeAdded() {
                viewmodel.transitionToBusy()
                requestDeviceData()
            }
        }
    }

    companion object {
        private const val kModel = "RegisteredCreditCardDetails"
        private const val kAutoPlayDetails = "AutoPlayDepositMethod"

        /**
         * Callers should use this factory; the bundle survives fragment recreation, while
         * constructor parameters would not.
         */
        fun newInstance(
            model: RegisteredCreditCardDetails,
            autoPlay: Boolean
        ): UpdateCardDialog {
            val fragment = UpdateCardDialog()
            val bundle = Bundle()
            bundle.putSerializable(kModel, model)
            bundle.putBoolean(kAutoPlayDetails, autoPlay)
            fragment.arguments = bundle
            return fragment
        }
    }
}

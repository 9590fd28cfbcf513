/*
 * Shows the user's linked PayPal account and lets them connect or disconnect it. onViewCreated
 * asks the view model for the account, and observers then update loading, errors, status text and
 * the email. Connecting runs as a chain: the view model's client token initialises BrainTree, the
 * added BrainTree triggers a billing-agreement request, and the resulting payment nonce is sent to
 * addPayPalAccount. The view model calls back through ViewModelNavigator for the connect and
 * disconnect actions.
 */
package com.ixdaren.android.fragment.account_hub.paypal.view

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder
import com.ixdaren.android.fragment.FragmentCallbackListener
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.managers.AbstractBrainTreeFragmentUtil
import com.ixdaren.android.utility.CallbackUtil
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand
import com.ixdaren.android.viewmodels.account.PayPalViewModel
import com.ixdaren.api.model.response.Paypal
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.databinding.PaypalFragmentBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class PayPalFragment : IxdarenAccountFragment(), PayPalViewModel.ViewModelNavigator {

    /**
     * Resolved through Koin; the lazily built mPayPalManager shares this same view model.
     */
    internal val mViewModel: PayPalViewModel by viewModel()

    /**
     * Assigned in onCreateView; setStatusText and setPayPalAccountValues read it, so they must
     * only run while the view exists.
     */
    private lateinit var mBinding: PaypalFragmentBinding

    override fun getClassNameTag(): String = javaClass.simpleName

    /**
     * Built on first access, which is the first client token or else onDestroyView.
     */
    private val mPayPalManager: AbstractBrainTreeFragmentUtil by lazy {
        object : AbstractBrainTreeFragmentUtil(this, mViewModel) {
            override fun onBrainTreeAdded() {
                // Puts the view model into its busy state before the billing-agreement request
                // starts.
                mViewModel.transitionToBusy()
                requestBillingAgreement()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looks up the FragmentCallbackListener for this fragment through CallbackUtil.
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener::class.java, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = PaypalFragmentBinding.inflate(inflater, container, false).apply {
            // Registers this fragment as the navigator that receives goToConnectPayPal and
            // goToDisconnectPayPal; the layout binds to vm and follows the view lifecycle.
            mViewModel.mNavigator = this@PayPalFragment
            vm = mViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return mBinding.root
    }

    private fun setStatusText(statusTextRes: Int) {
        // The endpoint for PAYPAL_INFO is formatted into the string resource, then parsed as HTML
        // so it can carry a link.
        val contentEndPoint = Syretra.configManager.getContentEndPoint(PAYPAL_INFO)
        val text: Spanned = Html.fromHtml(getString(statusTextRes, contentEndPoint))
        mBinding.connectStatusText.text = text
        // Links are made clickable only when an endpoint was found.
        if (contentEndPoint != null) {
            mBinding.connectStatusText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reloads the account every time the view is created.
        mViewModel.getPayPalAccount()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, so they are removed with the view and not stacked when
        // it is recreated.
        observe()
    }

    private fun observe() {
        with(mViewModel) {
            isLoading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
            generalLottError.observe(viewLifecycleOwner) {
                handleError(it)
            }
            // A client token starts BrainTree setup, the first step of connecting.
            clientToken.observe(viewLifecycleOwner, Observer {
                mPayPalManager.initBrainTree(it)
            })
            // The nonce from BrainTree is what links the account.
            paymentNonce.observe(viewLifecycleOwner, Observer {
                mViewModel.addPayPalAccount(it)
            })
            isPayPalConnected.observe(viewLifecycleOwner) {
                // Connected shows the disconnect text, not connected shows the connect text.
                setStatusText(
                    if (it) {
                        R.string.paypal_disconnect_text
                    } else {
                        R.string.paypal_connect_text
                    }
                )
            }
            payPalUserDetails.observe(viewLifecycleOwner) {
                setPayPalAccountValues(it)
            }
        }
    }

    override fun goToConnectPayPal() {
        // Only fetches a client token; the clientToken observer continues the flow.
        mViewModel.queryBrainTreeClientTokenBySession()
    }

    override fun goToDisconnectPayPal() {
        // removeAccount runs only if the user confirms with the yes button.
        ErrorAndAlertDialogs.askForConfirmationAndThen(
            activity,
            getString(R.string.disconnect_dialog_title),
            getString(R.string.disconnect_dialog_msg),
            getString(R.string.cancel),
            getString(R.string.yes),
            object : BaseActivity.AndThen {
                override fun doThis() {
                    mViewModel.removeAccount()
                }
            },
            true
        )
    }

    private fun setPayPalAccountValues(paypal: Paypal?) {
        // A null account leaves the email field empty.
        mBinding.emailId.text = paypal?.paypalEmail
    }

    override fun getTitle(): String = getString(R.string.paypal_funds_title)

    override fun onDestroyView() {
        // Detaches the BrainTree SDK listener before the base view teardown.
        mPayPalManager.removeSDKListener()
        super.onDestroyView()
    }

    companion object {
        /**
         * Config key for the PayPal info link used in the status text.
         */
        private const val PAYPAL_INFO = "PayPalInfo"

        fun newInstance(): PayPalFragment {
            return PayPalFragment()
        }

        /**
         * Builder for the logged-in flow; it ignores the CommandPool and returns no query
         * commands.
         */
        fun obtainBuilder(): IFragmentBuilder<PayPalFragment> =
            object : AbstractLoggedInFragmentBuilder<PayPalFragment>() {
                override fun buildFragment(cp: CommandPool) = newInstance()

                override fun buildQueryCommands(bundle: Bundle?): Array<ICommand> = arrayOf()
            }
    }
}

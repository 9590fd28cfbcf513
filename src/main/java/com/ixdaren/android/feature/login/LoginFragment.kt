/*
 * Binds LoginViewModel to the login layout and reacts to its LiveData. Navigation events become
 * nav-graph actions or activities started for a result, dialog events become non-cancelable alert
 * dialogs, and error messages become snack bars. An activity-scoped LoginSharedViewModel carries
 * the fingerprint result and the new-password signal back from other screens of the same activity.
 * Join-up and precommitment results return through onActivityResult into the view model, and a
 * finish event sets RESULT_OK on the host activity and closes it.
 */
package com.ixdaren.android.feature.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.base_activity_refactor.FrontPageRefactor
import com.syretra.android.LotteryPrecommitmentActivity
import com.syretra.android.R
import com.syretra.android.common.AppConstants
import com.syretra.android.common.FlavourUtil
import com.syretra.android.databinding.LoginFragmentBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The login form, start destination of the login nav graph. LoginViewModel drives it; this class
 * turns the model's navigation and dialog events into screens.
 */
class LoginFragment : Fragment() {

    /**
     * Koin scopes this model to the fragment, while sharedViewModel below is scoped to the host
     * activity, so every fragment of that activity shares one LoginSharedViewModel.
     */
    private val viewModel: LoginViewModel by viewModel()
    private val sharedViewModel: LoginSharedViewModel by sharedViewModel()
    private lateinit var binding: LoginFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers use viewLifecycleOwner and are removed with the view, so rebuilding the
        // view after a nav destination registers them again without duplicates.
        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer { onNavigationEvent(it) })
        viewModel.showDialog.observe(viewLifecycleOwner, Observer { showDialog(it) })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            LottoHelper.createSnackBar(requireActivity().findViewById(R.id.root_coordinator), it, IxdarenFragment.MessageType.ERROR, null, null).show()
        })
        // A null result is skipped; otherwise the credentials held in the shared model go to the
        // view model with the result.
        sharedViewModel.fingerprintLoginResult.observe(viewLifecycleOwner, Observer { result ->
            result?.let { viewModel.onFingerprintResult(sharedViewModel.userName, sharedViewModel.password, it) }
        })
        // The emitted value is ignored; any emission counts as a new password.
        sharedViewModel.newPasswordSet.observe(viewLifecycleOwner, Observer { viewModel.onNewPasswordSet() })
        // Onboarding "Join now" opens the login screen with this flag: go straight to join up.
        if (savedInstanceState == null && activity?.intent?.getBooleanExtra(AppConstants.IntentKey.LAUNCH_JOINUP_REQUEST_KEY, false) == true) {
            // Returning from the back stack rebuilds the view with a null savedInstanceState, so
            // without removing the extra the join-up screen would reopen each time the user comes
            // back from, say, forgot password.
            activity?.intent?.removeExtra(AppConstants.IntentKey.LAUNCH_JOINUP_REQUEST_KEY)
            viewModel.onJoinUpClick()
        }
    }

    /**
     * Destinations inside the nav graph are reached by action id; join-up and precommitment are
     * separate activities started for a result and answered in onActivityResult.
     */
    private fun onNavigationEvent(event: LoginNavigation) {
        when (event) {
            LoginNavigation.ForgotPasswordEvent -> findNavController().navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
            LoginNavigation.JoinUpEvent -> FlavourUtil.startJoinUpActivityForResult(context, REQUEST_JOIN_UP, null, this)
            LoginNavigation.FingerprintLoginEvent -> findNavController().navigate(R.id.action_loginFragment_to_fingerprintLoginFragment)
            LoginNavigation.SetPasswordEvent -> findNavController().navigate(R.id.action_loginFragment_to_setPasswordFragment)
            LoginNavigation.VerifyIdentityInfoEvent -> findNavController().navigate(R.id.action_loginFragment_to_verifyIdentityInfoFragment)
            LoginNavigation.LotteryPrecommitmentEvent -> startActivityForResult(
                Intent(context, LotteryPrecommitmentActivity::class.java).putExtra("isModal", true), REQUEST_PRECOMMITMENT)
            is LoginNavigation.FinishLoginScreenEvent -> finishLogin(event.navigateToHomeScreen)
        }
    }

    /**
     * Shows the welcome or spend limit dialogue first when either flag is set, then restarts to
     * home if asked, and only then reports success and finishes.
     */
    private fun finishLogin(navigateToHomeScreen: Boolean) {
        val activity = requireActivity()
        if (viewModel.needWelcome || viewModel.needSetSpendLimit) {
            val firstName = Syretra.getCustomerSessionManager().customerDetails?.name?.firstName.orEmpty()
            FlavourUtil.showWelcomeOrSetSpendLimitDialogue(activity, viewModel.needSetSpendLimit, viewModel.needWelcome, firstName)
        }
        if (navigateToHomeScreen) {
            FrontPageRefactor.restartToHome(activity)
        }
        // The activity's own launch intent is returned as the result data, so the caller gets back
        // the extras it sent.
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }

    private fun showDialog(event: LoginDialogEvent) {
        // Not cancelable: back or an outside tap does not close these dialogs, only their buttons
        // do.
        val builder = AlertDialog.Builder(requireContext()).setCancelable(false)
        when (event) {
            LoginDialogEvent.SessionTimeoutDialog -> {
                // The logout check runs only when logoutError holds a value, and the early return
                // skips builder.show.
                viewModel.logoutError.value?.let { LottoHelper.proceedLogoutCheck(requireActivity(), it, true) }
                return
            }
            LoginDialogEvent.FingerprintAlert -> builder.setTitle(R.string.prompt_oops)
                .setMessage(R.string.login_fingerprint_alert)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.enableFingerprint() }
                .setNegativeButton(R.string.cancel) { _, _ -> viewModel.isFingerprintCheckboxEnable.value = false }
            LoginDialogEvent.WageringCustomerDialog -> builder.setTitle(R.string.prompt_oops)
                .setMessage(R.string.login_wagering_customer)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.clear() }
            is LoginDialogEvent.GeneralErrorDialog -> builder.setTitle(event.errorTitle)
                .setMessage(event.errorMessages)
                .setPositiveButton(R.string.ok, null)
            is LoginDialogEvent.LimitedAccessError -> builder.setTitle(FrontPageRefactor.TITLE_NO_ACCESS)
                .setMessage(event.errorMessages)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.onLimitedAccessAccepted() }
            is LoginDialogEvent.JurisdictionChanged -> builder.setTitle(R.string.login_jurisdiction_changed_title)
                .setMessage(event.jurisdictionChangeMessage)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.onJurisdictionChangedAccepted() }
        }
        builder.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The first matching branch wins. A join-up result needs RESULT_OK and data, otherwise it
        // is dropped. For precommitment, RESULT_OK reports the returned limit, and any other
        // result, such as RESULT_CANCELED, only hides the spinner.
        when {
            requestCode == REQUEST_JOIN_UP && resultCode == Activity.RESULT_OK && data != null -> {
                viewModel.isPromoOptedIn = data.getBooleanExtra("IsPromoOptedIn", false)
                viewModel.setUsername(data.getStringExtra("UserName"))
                // Missing user name or password extras become empty strings before the login call.
                viewModel.doLoginInFromJoinUp(data.getStringExtra("UserName").orEmpty(), data.getStringExtra("Password").orEmpty())
            }
            requestCode == REQUEST_PRECOMMITMENT && resultCode == Activity.RESULT_OK -> viewModel.onPrecommitmentLimitReturned()
            requestCode == REQUEST_PRECOMMITMENT -> viewModel.showLoadingSpinner(false)
        }
    }

    companion object {
        private const val REQUEST_JOIN_UP = 4101
        private const val REQUEST_PRECOMMITMENT = 4102
    }
}

/*
 * Hosts the login navigation graph and runs the forgot-password and set-password requests. The
 * public click handlers find the fragment currently shown in the nav host, read its inputs,
 * dismiss the keyboard and show loading. They then call a repository with a callback object that
 * updates that fragment, navigates, shows errors or reports analytics. The toolbar is reconfigured
 * on each destination change from the destination's arguments and the shared view model's
 * fingerprint result.
 */
package com.ixdaren.android.feature.login

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.analytics.TrackingHelper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account.password.ForgotPasswordFragment
import com.ixdaren.android.fragment.account.password.SetPasswordFragment
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.data.DataUserCase
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.getColorInt
import com.ixdaren.api.IxdarenErrorCode
import com.ixdaren.api.ResponseUtil

import com.syretra.android.R

import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : AppCompatActivity() {
    /**
     * Lazy, so the nav host is looked up only after setContentView has inflated it.
     */
    private val navController: NavController by lazy { Navigation.findNavController(this, R.id.nav_host_fragment) }
    /**
     * Koin-provided view model. Its fingerprintLoginResult affects toolbar visibility, and its
     * newPasswordSet is fired once a password is set.
     */
    internal val viewModel: LoginSharedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        // This must follow setContentView, because the toolbar and nav host both come from that
        // layout.
        setupToolbar()
        TrackingHelper.configureAppMeasurement(this)
    }

    override fun onResume() {
        super.onResume()
        TrackingHelper.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        TrackingHelper.onPause()
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The up arrow first tries navigateUp. If the graph has no destination to go up to, it
        // falls back to onBackPressed.
        toolbar.setNavigationOnClickListener {
            if (!navController.navigateUp()) {
                onBackPressed()
            }
        }
        navController.addOnDestinationChangedListener { navController: NavController,
                                                        navDestination: NavDestination,
                                                        arguments: Bundle? ->
            toolbar.visibility = if (arguments?.getBoolean(getString(R.string.NAV_ARG_HAS_TOOLBAR)) == true && viewModel.fingerprintLoginResult.value != FingerprintResult.SUCCESS) View.VISIBLE else View.GONE
            toolbar.title = navDestination.label
            // getInt returns 0 for an absent key, and the zero is skipped. Any other value is
            // treated as a colour resource and applied to the title and navigation icon.
            arguments?.getInt(getString(R.string.NAV_ARG_TOOLBAR_COLOUR))?.takeIf { it != 0 }?.let {
                val colorInt = getColorInt(it)
                toolbar.setTitleTextColor(colorInt)
                toolbar.navigationIcon?.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    private fun navigateToHelpOnItsWayFragment(username: String) {
        // The username travels under the key "userName".
        val bundle = bundleOf(Pair("userName", username))
        navController.navigate(R.id.action_forgotPasswordFragment_to_helpOnItsWayFragment, bundle)
    }

    private fun navigateBackToLoginFragment() {
        navController.navigate(R.id.action_helpOnItsWayFragment_to_loginFragment)
    }

    /**
     * The click handlers take a View, which is not read.
     */
    fun onClickResetPasswordButton(v: View) {
        emitResetPasswordApiCall()
    }

    fun onClickCloseHelpOnItsWayText(v: View) {
        navigateBackToLoginFragment()
    }

    fun onClickResetNowButton(v: View) {
        emitSetPasswordApiCall()
    }

    /**
     * Does nothing unless the shown fragment is a ForgotPasswordFragment.
     */
    private fun emitResetPasswordApiCall() {
        getForgotPasswordFragment()?.let { forgotPasswordFragment ->
            val username = forgotPasswordFragment.userName

            // The button stays disabled during the request and is re-enabled only on error. On
            // success the flow navigates away instead.
            forgotPasswordFragment.disableResetPasswordButton()

            val iResetPassword = object : DataUserCase.IResetPassword {
                override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                    forgotPasswordFragment.hideLoading()
                    forgotPasswordFragment.hideRetry()
                    forgotPasswordFragment.handleError(theLottThrowable)
                    forgotPasswordFragment.enableResetPasswordButton()
                    AnalyticsUtil.trackResetPasswordApiCallError(theLottThrowable.errorCode)
                }

                override fun onSuccess() {
                    forgotPasswordFragment.hideLoading()
                    forgotPasswordFragment.hideRetry()
                    navigateToHelpOnItsWayFragment(username)
                    AnalyticsUtil.trackResetPasswordApiCallSuccess()
                }
            }

            // The keyboard is dismissed and loading is shown before the request is sent.
            dismissKeyboard()

            forgotPasswordFragment.showLoading()

            // Sends the username, surname and date of birth from the fragment.
            Syretra.getDataRepository().resetPassword(username, forgotPasswordFragment.surName, forgotPasswordFragment.dob, iResetPassword)
        }
    }

    /**
     * Does nothing unless the shown fragment is a SetPasswordFragment.
     */
    private fun emitSetPasswordApiCall() {
        getSetPasswordFragment()?.let { setPasswordFragment ->
            val tempPassword = setPasswordFragment.tempPassword
            val newPassword = setPasswordFragment.newPassword

            dismissKeyboard()

            setPasswordFragment.showLoading()

            setPassword(tempPassword, newPassword)
        }
    }

    /**
     * The visible fragment is the nav host's primary child. The result is null when the primary
     * fragment is not a NavHostFragment or the child is another type.
     */
    private fun getForgotPasswordFragment(): ForgotPasswordFragment? {
        return supportFragmentManager.primaryNavigationFragment?.let {
            if (it is NavHostFragment) {
                it.childFragmentManager.primaryNavigationFragment.let { fragment ->
                    if (fragment is ForgotPasswordFragment) {
                        fragment
                    } else null
                }
            } else null
        }
    }

    /**
     * Same lookup as getForgotPasswordFragment, for SetPasswordFragment.
     */
    private fun getSetPasswordFragment(): SetPasswordFragment? {
        return supportFragmentManager.primaryNavigationFragment?.let {
            if (it is NavHostFragment) {
                it.childFragmentManager.primaryNavigationFragment.let { fragment ->
                    if (fragment is SetPasswordFragment) {
                        fragment
                    } else null
                }
            } else null
        }
    }

    private fun dismissKeyboard() {
        AndroidHelper.dismissKeyboard(this)
    }

    private fun setPassword(tempPass: String?, newPass: String?) {

        val iSetPassword = object : AccountUserCase.ISetPassword {
            override fun onError(error: ResponseUtil.TheLottThrowable) {
                onReceiveSetPasswordError(error)
            }

            override fun onSuccess() {
                finishSetPasswordFragment()
            }
        }

        // The third argument is passed as null.
        Syretra.getAccountRepository().setPassword(tempPass, newPass, null, iSetPassword)
    }

    /**
     * The fragment is looked up again when the callback runs, so its UI calls are skipped if it is
     * no longer shown.
     */
    private fun onReceiveSetPasswordError(error: ResponseUtil.TheLottThrowable) {
        getSetPasswordFragment()?.hideLoading()
        // A blacklisted-password code replaces the server message with a local string before the
        // message is built.
        if (error.errorCode == IxdarenErrorCode.BLACKLISTED_PASSWORD) {
            error.errorMessage = getString(R.string.blackListed_password_error)
        }
        // Logout errors go to the logout check instead of a snackbar, and the reset-now button is
        // not re-enabled.
        if (LottoHelper.isLogoutError(error)) {
            LottoHelper.proceedLogoutCheck(this, error, true)
        } else {

            val message = ResponseUtil.buildErrorMessage(error.errorMessage, error.errorCode)
            // The snackbar is anchored to the activity's root_coordinator view.
            val snackBar = LottoHelper.createSnackBar(findViewById(R.id.root_coordinator), message, IxdarenFragment.MessageType.ERROR, null, null)
            snackBar.show()
            getSetPasswordFragment()?.let { setPasswordFragment ->
                setPasswordFragment.enableResetNowButton()
            }
        }
    }

    private fun finishSetPasswordFragment() {
        // The newPasswordSet signal fires first. The completion animation runs only if the
        // set-password fragment is still shown.
        viewModel.newPasswordSet.call()
        getSetPasswordFragment()?.let {
            it.showCompletionAnimation()
        }
    }
}

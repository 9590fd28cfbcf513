/*
 * Shows the username-and-password settings screen and acts on the view model's navigation events.
 * A CHANGE_PASSWORD request opens the change-password screen through the navigator. An
 * SMS_VERIFICATION request logs an analytics event and launches SmsVerificationActivity. An OK
 * result for that verification request then returns through onActivityResult and continues as
 * CHANGE_PASSWORD. Data-binding setup runs in onActivityCreated after onCreateView has assigned
 * the binding.
 */
package com.ixdaren.android.fragment.account.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationActivity
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand
import com.ixdaren.android.viewmodels.settings.UsernamePasswordNavigation
import com.ixdaren.android.viewmodels.settings.UsernamePasswordViewModel
import com.syretra.android.R
import com.syretra.android.databinding.FragmentSettingsUsernamePasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class UsernamePasswordFragment : IxdarenAccountFragment() {
    private lateinit var binding: FragmentSettingsUsernamePasswordBinding
    private val viewModel: UsernamePasswordViewModel by viewModel()

    override fun getClassNameTag() = TAG
    /**
     * Resolved from string resources, so the fragment must be attached, or getString throws
     * IllegalStateException.
     */
    override fun getTitle(): String = getString(R.string.username_and_password_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSettingsUsernamePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        observeModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the SMS verification request continues to change password; cancellations and other
        // request codes go to the default handling.
        if (requestCode == SmsVerificationActivity.SMS_VERIFICATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            navigateTo(UsernamePasswordNavigation.CHANGE_PASSWORD)
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun observeModel() {
        with(viewModel) {
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed and
            // avoids duplicate observers when it is recreated.
            navigateEvents.observe(viewLifecycleOwner, ::navigateTo)
        }
    }

    /**
     * Only CHANGE_PASSWORD and SMS_VERIFICATION do anything; every other value falls to the empty
     * else branch.
     */
    private fun navigateTo(target: UsernamePasswordNavigation) = when (target) {
        UsernamePasswordNavigation.CHANGE_PASSWORD ->
            navigator.navigateTo(ChangePasswordNavigationEvent())
        UsernamePasswordNavigation.SMS_VERIFICATION -> {
            // Logged before the launch, with CHANGE_PASSWORD as the source of the verification.
            AnalyticsUtil.smsVerificationEnterCode(AnalyticsUtil.SMS_VERIFICATION_SOURCE.CHANGE_PASSWORD)
            // The verification result is handled in onActivityResult, where only RESULT_OK with
            // the SMS request code moves on to change password.
            SmsVerificationActivity.launch(this)
        }
        else -> { /* no-op */ }
    }

    companion object {
        const val TAG = "UsernamePasswordFragment"
        fun newInstance(): UsernamePasswordFragment =
            UsernamePasswordFragment()

        /**
         * An anonymous builder that requires login, returns a new fragment per call, and supplies
         * no query commands.
         */
        fun obtainBuilder(): IFragmentBuilder<UsernamePasswordFragment> = object : IFragmentBuilder<UsernamePasswordFragment> {
            override fun isLoginRequired() = true
            override fun buildFragment(cp: CommandPool) = newInstance()
            override fun buildQueryCommands(bundle: Bundle?) = emptyArray<ICommand>()
        }
    }
}

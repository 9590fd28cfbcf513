/*
 * Shows the account settings menu and turns the view model's navigation requests into screen
 * changes. The layout is inflated in onCreateView. In onActivityCreated, the view model is handed
 * to the binding, and the view model's navigationEvents are observed and routed through navigate.
 * Most targets are reached through the inherited navigator with a navigation event. Self-exclusion
 * instead starts LotterySelfExcludeActivity with intent extras.
 */
package com.ixdaren.android.fragment.account.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsNavigationEvent
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.viewmodels.settings.SettingsMenuNavigation
import com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel
import com.syretra.android.LotterySelfExcludeActivity
import com.syretra.android.databinding.FragmentSettingsMenuBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsMenuFragment : IxdarenAccountFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsMenuBinding
    private val viewModel: SettingsMenuViewModel by viewModel()

    override fun getClassNameTag(): String = TAG
    override fun getTitle(): String = "Settings"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSettingsMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        observeModel()
    }

    private fun observeModel() {
        with(viewModel) {
            // Tying the observer to the view lifecycle removes it when the view is destroyed, so
            // recreated views do not stack observers.
            navigationEvents.observe(viewLifecycleOwner, ::navigate)
        }
    }

    /**
     * The when is an expression with no else branch, so every SettingsMenuNavigation case must be
     * handled here. A new case will not compile until one is added.
     */
    private fun navigate(action: SettingsMenuNavigation) = when (action) {
        SettingsMenuNavigation.UsernameAndPassword ->
            navigator.navigateTo(UsernamePasswordNavigationEvent())
        SettingsMenuNavigation.MaxWeeklySpend ->
            navigator.navigateTo(MaximumWeeklySpendFragment.event)
        is SettingsMenuNavigation.SelfExclude -> navigateToSelfExclude(action.isCompanySALotto)
        SettingsMenuNavigation.SmsVerificationSettings ->
            navigator.navigateTo(SmsVerificationSettingsNavigationEvent())
    }

    /**
     * The caller's flag goes under "isPeriodSelectionEnabled", while "isLottoSelfExclude" is set
     * to true on every call.
     */
    private fun navigateToSelfExclude(isPeriodSelectionEnable: Boolean) {
        startActivity(
            Intent(context, LotterySelfExcludeActivity::class.java)
                .putExtra("isPeriodSelectionEnabled", isPeriodSelectionEnable)
                .putExtra("isLottoSelfExclude", true),
        )
    }

    companion object {
        const val TAG = "SettingsMenuFragment"
        fun newInstance(): SettingsMenuFragment = SettingsMenuFragment()
        /**
         * Hands out the logged-in builder class, which creates a new fragment each time.
         */
        fun obtainBuilder(): IFragmentBuilder<SettingsMenuFragment> = SettingsMenuFragmentBuilder()
    }
}

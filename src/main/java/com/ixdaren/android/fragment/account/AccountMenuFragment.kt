/*
 * Shows the account menu screen, where each row opens a sub-screen through the navigator and a
 * balance pane shows the saved user name and spendable balance. The free-membership flag passes
 * from newInstance through the arguments bundle into onCreate. It must be read before
 * onViewCreated, because initMenuText uses it to hide or show the paid membership row. Each resume
 * starts a balance refresh with a weakly referenced callback that only reports errors, and onPause
 * drops the fragment's strong reference to that callback.
 */
package com.ixdaren.android.fragment.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account.funds.FundMenuFragment
import com.ixdaren.android.fragment.account.funds.FundMenuNavigationEvent
import com.ixdaren.android.fragment.account.settings.SettingsMenuFragment
import com.ixdaren.android.fragment.account.settings.SettingsMenuNavigationEvent
import com.ixdaren.android.fragment.account_hub.membership_account_fragment.AccountMembershipNavigationEvent
import com.ixdaren.android.fragment.account_hub.membership_account_fragment.view.AccountMembershipFragment
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.AccountPrizesNavigationEvent
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.view.AccountPrizesFragment
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.SubscriptionManagementNavigateEvent
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.SubscriptionManagementFragment
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketHistoryNavigationEvent
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.view.TicketHistoryFragment
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenNavigableFragment
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.view.balancepane.AvailableBalancePaneView
import com.ixdaren.api.ResponseUtil
import com.syretra.android.R
import com.syretra.android.common.Common
import java.lang.ref.WeakReference
import java.math.BigDecimal

class AccountMenuFragment : IxdarenNavigableFragment() {

    /**
     * Controls the paid membership row. It stays false when the fragment has no arguments or the
     * key is absent.
     */
    private var freeMembershipEnabled: Boolean = false
    /**
     * Holds the only strong reference this fragment keeps to the refresh callback, because
     * Common.doRefreshBalance receives it only through a WeakReference. The field is set in
     * onResume and cleared in onPause.
     */
    private var refreshBalanceCallback : AccountUserCase.IGetBalance? = null

    override fun getTitle(): String {
        return getString(R.string.my_account_screen_title)
    }

    /**
     * Wires every menu row to its click handler and relies on freeMembershipEnabled already being
     * set by onCreate. requireView throws if it is called before the view exists, so this may only
     * run from onViewCreated or later.
     */
    private fun initMenuText(view: View) {
        requireView().findViewById<TextView>(R.id.myTicketMenuText).setOnClickListener { onClickMyTicket() }
        requireView().findViewById<TextView>(R.id.myTicketMenuText).setOnClickListener { onClickMyTicket() }
        requireView().findViewById<TextView>(R.id.myFundsMenuText).setOnClickListener { onClickMyFunds() }
        requireView().findViewById<TextView>(R.id.mySubscriptionsMenuText)
            .setOnClickListener { onClickMySubscription() }
        requireView().findViewById<TextView>(R.id.myPrizesMenuText).setOnClickListener { onClickMyPrize() }
        requireView().findViewById<TextView>(R.id.mySettingsMenuText).setOnClickListener { onClickMySetting() }

        val paidMembershipMenuTextView : TextView = view.findViewById(R.id.paidMembershipMenuText)

        // When free membership is enabled, the paid row is dismissed and gets no listener.
        // Otherwise it is shown and made clickable.
        if (freeMembershipEnabled) {
            AndroidHelper.dismissView(paidMembershipMenuTextView)
        } else {
            AndroidHelper.showView(paidMembershipMenuTextView)
            AndroidHelper.setListener(paidMembershipMenuTextView) { onClickPaidMembership() }
        }
    }

    private fun navigateToPaidMembershipAccountAccess() {
        // Each navigation event wraps a new fragment instance, so every click pushes a fresh
        // screen rather than reusing an earlier one.
        getNavigator().navigateTo(AccountMembershipNavigationEvent(AccountMembershipFragment.newInstance()))
    }

    private fun onClickMyFunds() {
        getNavigator().navigateTo(FundMenuNavigationEvent(FundMenuFragment.newInstance()))
    }

    private fun onClickMyPrize() {
        getNavigator().navigateTo(AccountPrizesNavigationEvent(AccountPrizesFragment.newInstance(true)))
    }

    private fun onClickMySetting() {
        getNavigator().navigateTo(SettingsMenuNavigationEvent(SettingsMenuFragment.newInstance()))
    }

    private fun onClickMySubscription() {
        getNavigator().navigateTo(
            SubscriptionManagementNavigateEvent(
                SubscriptionManagementFragment.newInstance()
            )
        )
    }

    private fun onClickMyTicket() {
        getNavigator().navigateTo(TicketHistoryNavigationEvent(TicketHistoryFragment.newInstance(true)))
    }

    private fun onClickPaidMembership () {
        navigateToPaidMembershipAccountAccess()
    }

    //***********************************
    // ANCHOR Object Life Cycle
    //***********************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework would not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        // A null bundle skips the read, leaving the flag at its false default.
        arguments?.let {
            freeMembershipEnabled = it.getBoolean(PARAM_FREE_MEMBERSHIP, false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items already in the menu, so only this screen's header menu is shown after
        // inflation.
        menu.clear()
        inflater.inflate(R.menu.account_screen_header_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenuText(view)
        // Both pane values are read once here from Syretra. The refresh callback's onSuccess
        // ignores the new balance, so the pane keeps showing the amount read at view creation.
        requireView().findViewById<AvailableBalancePaneView>(R.id.availableBalancePanel).setTitle(Syretra.getSavedUserName())

        val balance = Syretra.getLotteriesSpendableBalance()

        requireView().findViewById<AvailableBalancePaneView>(R.id.availableBalancePanel).setAmount(balance)
    }

    override fun onResume() {
        super.onResume()
        // A new callback is built on every resume, replacing the previous one in
        // refreshBalanceCallback before it is handed over weakly.
        Common.doRefreshBalance(activity as Context, WeakReference(getBalanceRefreshCallback()))
    }

    override fun onPause() {
        super.onPause()
        // Once this reference is cleared, the callback becomes eligible for garbage collection. A
        // refresh that completes after the pause may then find the weak reference empty and
        // deliver no error.
        refreshBalanceCallback = null
    }

    private fun getBalanceRefreshCallback() : AccountUserCase.IGetBalance {
        refreshBalanceCallback = object : AccountUserCase.IGetBalance {
            override fun onError(error: ResponseUtil.TheLottThrowable) {
                handleError(error)
            }
            // A successful refresh is deliberately a no-op here; only failures reach handleError.
            override fun onSuccess(balance: BigDecimal) = Unit
        }
        // The non-null assertion cannot fail, because the field was assigned on the line above.
        return refreshBalanceCallback!!
    }

    override fun getClassNameTag(): String {
        return TAG
    }

    override fun getTopBarBackBtnAndTitleColor(): Int {
        return R.color.BLACK
    }

    override fun getTopBarColor(): Int {
        return R.color.WHITE
    }

    //***********************************
    // ANCHOR Objects
    //***********************************
    companion object {
        /**
         * Returned by getClassNameTag to identify this fragment.
         */
        const val TAG = "AccountMenuFragment"

        /**
         * Bundle key written by newInstance and read back in onCreate. Both sides must use this
         * same constant.
         */
        private const val PARAM_FREE_MEMBERSHIP = "free-membership-enabled"

        /**
         * A new instance of fragment AccountMenuFragment.
         */
        fun newInstance(freeMemberEnabled: Boolean): AccountMenuFragment {
            return AccountMenuFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(PARAM_FREE_MEMBERSHIP, freeMemberEnabled)
                }
            }
        }
    }
}

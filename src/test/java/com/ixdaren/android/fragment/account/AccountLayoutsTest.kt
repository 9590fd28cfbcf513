/*
 * Inflates the account screens under Robolectric, after a real sign-in through the app's own use
 * cases. Before each test, the configuration is loaded and DoLoginUseCase runs with fixed
 * credentials. The test then polls until the listener reports success, fetches the customer's
 * details, and polls until the session manager holds them. Fragments are shown one at a time in a
 * fresh TopUpActivity by show(), which drains a bounded number of main-looper tasks and returns
 * the inflated view. The tests check for one known view id per layout, check the deposit amount
 * pre-filled for a shortfall, and inflate list rows through their view holders and adapters.
 */
package com.ixdaren.android.fragment.account

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdaren.android.activity.TopUpActivity.TopUpActivity
import com.ixdaren.android.fragment.account.funds.DepositFundsFragment
import com.ixdaren.android.fragment.account.funds.FundMenuFragment
import com.ixdaren.android.fragment.account.password.ForgotPasswordFragment
import com.ixdaren.android.fragment.account.password.HelpOnItsWayFragment
import com.ixdaren.android.fragment.account.password.SetPasswordFragment
import com.ixdaren.android.fragment.account.settings.ChangePasswordFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.presenter.RenewMembershipCardPresenter.MembershipActionType
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.view.MembershipFeeListAdapter
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.view.RenewMembershipCardDialogFragment
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.view.CreditCardListAdapter
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.view.AddBankAccountDetailsFragment
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.view.UpdateCreditCardTokenizationWebViewFragment
import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment.view.CreditCardDepositFragment
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.view.CreditCardManagementFragment
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.view.DepositInformationFragmentDialog
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.view.SingleDrawTicketDetailFragment
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.view.AccountPrizesFragment
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailFragment
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel
import com.ixdaren.android.fragment.account_hub.subscription_edit_fragment.SubscriptionEditFragment
import com.ixdaren.android.fragment.account_hub.subscription_edit_lucky_fragment.SubscriptionEditLuckyFragment
import com.ixdaren.android.fragment.account_hub.subscription_edit_number_fragment.SubscriptionEditNumberFragment
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.SubscriptionHeaderRvViewHolder
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.SubscriptionMainItemRvViewHolder
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.SubscriptionManagementFragment
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.SubscriptionRestructureFooterRvViewHolder
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.SubscriptionRestructureHeaderRvViewHolder
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.view.TicketHistoryFragment
import com.ixdaren.model.LuckyLotteriesSubsModel
import com.ixdaren.android.application.Syretra
import com.syretra.android.start.AcctBLayoutsTest
import com.syretra.android.start.AppStartTest
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.response.Api400Exception
import com.ixdaren.domain.login.DoLoginListener
import com.ixdaren.domain.login.DoLoginUseCase
import com.ixdaren.domain.login.GetCustomerDetailsUseCase
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.LotteriesProduct
import com.ixdaren.api.model.TicketSummary
import com.ixdaren.api.model.TicketSummaryStatusType
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.syretra.android.R
import com.syretra.backend.StubBackend
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.os.Looper
import java.time.Duration

/** Each account layout inflates through the class that uses it, created as the app creates it. */
@RunWith(RobolectricTestRunner::class)
class AccountLayoutsTest {

    /** The account screens are reached signed in: the app's configuration names the stand-in backend, then the app's own login. */
    @Before
    fun signIn() {
        AcctBLayoutsTest.loadConfig()
        // This flag is set only from the success callback and is read by the waitFor poll below.
        var signedIn = false
        // The login call takes the listener first, then the username, the password and a boolean
        // flag.
        Syretra.getKoinApplication().koin.get<DoLoginUseCase>().execute(object : DoLoginListener {
            override fun onLoginSuccess() { signedIn = true }
            // Both error callbacks do nothing, so a failed login leaves signedIn false and the
            // assertion fails when the wait runs out.
            override fun onLoginError(throwable: ResponseUtil.TheLottThrowable) = Unit
            override fun onLoginError(exception: Api400Exception) = Unit
        }, "alice", "Passw0rd1", false)
        // waitFor returns true only if the condition became true within the given bound, so a
        // login that never answers fails here instead of hanging.
        assertTrue(AppStartTest.waitFor({ signedIn }, 100))
        // after the login the app fetches the customer's details
        Syretra.getKoinApplication().koin.get<GetCustomerDetailsUseCase>().execute(object : ResponseSubscriber<CustomerDetails> {
            // Both callbacks are empty because the test polls the session manager instead, where
            // the fetched details end up.
            override fun onSuccess(response: CustomerDetails?) = Unit
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) = Unit
        })
        // The account fragments below are created only after this, so they find customer details
        // in the session manager.
        assertTrue(AppStartTest.waitFor({ Syretra.getCustomerSessionManager().customerDetails != null }, 100))
    }

    @After
    fun tearDown() {
        // The backend is stopped and Koin is cleared, so the next test's sign-in starts both
        // again.
        StubBackend.stop()
        stopKoin()
    }

    /**
     * Any positive amount marks the top-up as covering an insufficient balance, and the same
     * amount is sent as both the required amount and the ticket price. For example, 12.5 gives the
     * flag true and both values 12.5, while the default 0.0 gives the flag false and both values
     * zero.
     */
    private fun topUp(amount: Double = 0.0): FragmentActivity {
        val intent = Intent().putExtra("isTopUpForInsufficientLottoBalance", amount > 0)
                .putExtra("TopUpAmountRequired", amount).putExtra("TotalTicketPrice", amount)
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached when this returns.
        return Robolectric.buildActivity(TopUpActivity::class.java, intent).setup().get()
    }

    /** Shows the fragment in the activity's content container, returns the view it inflated, then closes the activity. */
    private fun show(fragment: Fragment): View {
        // Each fragment gets its own activity, so no screen inherits fragments or back stack from
        // an earlier one.
        val controller = Robolectric.buildActivity(TopUpActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        // A DialogFragment has to be shown as a dialog rather than placed in a container; both
        // branches commit synchronously, so the fragment's view exists straight after.
        if (fragment is DialogFragment) fragment.showNow(manager, "dialog")
        else manager.beginTransaction().replace(R.id.containerContent, fragment).commitNow()
        // a bounded number of posted tasks: some widgets re-post layout work that never settles here
        val looper = shadowOf(Looper.getMainLooper())
        // Each pass runs a single task, and only when one is queued or the looper is busy. Once
        // the queue is empty the remaining passes do nothing, and after 200 tasks any that are
        // still queued are left unrun.
        repeat(200) { if (looper.nextScheduledTaskTime != Duration.ZERO || !looper.isIdle) looper.runOneTask() }
        // The view is taken before the activity is destroyed, so the caller gets the inflated
        // hierarchy and can still search it by id.
        return fragment.requireView().also { controller.destroy() }
    }

    /**
     * Builds a single-draw ticket, because the first and last draw are both 4000; the !! makes the
     * test fail at once if buildInstanceFrom returns null for this summary.
     */
    private fun ticket() = TicketSummaryExtended.buildInstanceFrom(TicketSummary().apply {
        ticketNumber = "1234-5678"; productId = LotteriesProduct.MonWedLotto; tktStatus = TicketSummaryStatusType.Open
        firstDrawNo = 4000; lastDrawNo = 4000
    })!!

    @Test
    fun topUpShowsDepositFundsWithTheShortfall() {
        // A 12.5 shortfall opens the top-up flow as if the ticket price exceeds the balance.
        val activity = topUp(12.5)
        // Lets fragments that were added asynchronously during setup attach before they are
        // searched for.
        ShadowLooper.idleMainLooper()
        // DepositFundsFragment sits in a child fragment manager of a top-level fragment, so one
        // level of children is flattened. single() fails if none or more than one is found, and
        // 12.5 is expected to appear with two decimals, as "12.50".
        val deposit = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<DepositFundsFragment>().single()
        // the top-up amount is pre-filled with the shortfall
        assertEquals("12.50", deposit.requireView().findViewById<TextView>(R.id.depositAmt).text.toString())
    }

    @Test
    fun accountFragmentsInflate() {
        // Each fragment maps to the id of a view its layout must contain, and 0 means only that
        // inflation must succeed. Every entry is a new instance, so no two keys collide.
        val screens = mapOf<Fragment, Int>(
                AccountMenuFragment.newInstance(false) to R.id.myTicketMenuText,
                FundMenuFragment.newInstance() to R.id.depositFundMenuText,
                DepositFundsFragment.newInstance(1) to R.id.cardScrollWidget,
                ChangePasswordFragment.newInstance() to R.id.saveNewPasswordButton,
                SetPasswordFragment.newInstance("user") to R.id.resetNowButton,
                ForgotPasswordFragment.newInstance("user") to R.id.resetPasswordButton,
                HelpOnItsWayFragment.newInstance("user") to 0,
                TicketHistoryFragment.newInstance(true) to R.id.ticketHistoryList,
                SingleDrawTicketDetailFragment.newInstanceFromTicketList(ticket(), false, true) to R.id.ticketDetailTable,
                AccountPrizesFragment.newInstance(true) to R.id.bankAcctRowLayout,
                SubscriptionManagementFragment.newInstance() to R.id.subscription_list,
                SubscriptionDetailFragment.newInstance(1) to R.id.subs_details_numbers,
                SubscriptionEditFragment.newInstance(SubscriptionDetailViewModel()) to R.id.subsEditDoneButton,
                SubscriptionEditNumberFragment.newInstance(SubscriptionDetailViewModel()) to R.id.lotto_ball_table,
                CreditCardManagementFragment.newInstance() to R.id.credit_card_list,
                CreditCardDepositFragment.newInstance() to R.id.btn_deposit,
                DepositInformationFragmentDialog.newInstance() to R.id.directDepositWrapper,
                RenewMembershipCardDialogFragment.newInstance(1L, MembershipActionType.Activation) to R.id.membership_fee_list,
                AddBankAccountDetailsFragment.newInstance(CustomerDetails(), "", "", "") to R.id.bank_details_bsb,
                UpdateCreditCardTokenizationWebViewFragment.newInstance(RegisteredCreditCardDetails(), false) to R.id.webView1,
                SubscriptionEditLuckyFragment.newInstance(LuckyLotteriesSubsModel()) to R.id.subs_lucky_done_button,
        )
        // mapOf keeps insertion order, so the screens are shown in the order listed.
        for ((fragment, id) in screens) {
            // Any exception while a screen inflates or settles fails the test at this screen.
            val view = show(fragment)
            // The fragment's class name is the failure message, so a missing view names the screen
            // it belongs to.
            if (id != 0) assertNotNull(fragment.javaClass.simpleName, view.findViewById<View>(id))
        }
    }

    @Test
    fun subscriptionAndFeeRowsInflate() {
        // The parent takes the top-up activity as its context, so the rows inflate with that
        // activity's theme; topUp() with no amount opens a plain top-up.
        val parent = FrameLayout(topUp())
        // View holders inflate into the parent, and adapters are reached through the base class's
        // createViewHolder with view type 0. The lists are empty because no row is bound, and an
        // id of 0 skips the lookup for the footer.
        listOf(SubscriptionMainItemRvViewHolder(parent).itemView to R.id.text_option_title,
                SubscriptionHeaderRvViewHolder(parent).itemView to R.id.headerTitleTv,
                SubscriptionRestructureHeaderRvViewHolder(parent).itemView to R.id.updateText,
                SubscriptionRestructureFooterRvViewHolder(parent).itemView to 0,
                (MembershipFeeListAdapter(listOf()) as RecyclerView.Adapter<*>).createViewHolder(parent, 0).itemView to R.id.imageViewTick,
                (CreditCardListAdapter(listOf(), null) as RecyclerView.Adapter<*>).createViewHolder(parent, 0).itemView to R.id.credit_card_cell)
                .forEach { (view, id) -> if (id != 0) assertNotNull(view.findViewById<View>(id)) }
    }
}

/*
 * Checks under Robolectric that the app's login, join-up, favourites and older screens inflate and
 * that the generated binding classes find every view they reference. Before each test loadConfig
 * points the app at a StubBackend on a free port and waits for the downloaded configuration; after
 * each test the backend and Koin are stopped, so every test starts from the same state. Layout
 * checks reach the bindings by reflection over a list of class names. Screen checks attach
 * fragments or launch activities and look up one view in each.
 */
package com.syretra.android.start

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.ixdaren.android.feature.favourites.FavouriteHomeNewFragment
import com.ixdaren.android.feature.login.LoginActivity
import com.ixdaren.android.feature.login.LoginFragment
import com.ixdaren.android.feature.verify.VerifyIdentityInfoFragment
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.view.FavouriteFragment
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.view.FavouriteRvAdapter
import com.ixdaren.android.fragment.joinup.JoinUpAgreementDialogFragment
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.DebugEnvironmentUtil
import com.syretra.android.FundsHistoryActivity
import com.syretra.android.Pop_Up
import com.syretra.android.R
import com.syretra.android.databinding.LoginFragmentBinding
import com.syretra.android.informationActivity
import com.syretra.android.webViewActivity
import com.syretra.backend.StubBackend
import org.junit.Before
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The login, join-up, favourites and legacy layouts inflate through the classes that use them. */
@RunWith(RobolectricTestRunner::class)
class AcctBLayoutsTest {

    /** The login screen opens after the splash has the configuration, so the tests load it first. */
    @Before
    fun connect() = loadConfig()

    companion object {
        /** The app's configuration from the stand-in backend, loaded as the splash loads it, and the endpoints it names. */
        fun loadConfig() {
            // Switches Retrofit to main-thread callbacks before its classes load, so answers
            // arrive on the main looper that waitFor drives.
            AppStartTest.asOnDevice()
            val context = RuntimeEnvironment.getApplication()
            // Port 0 lets the backend pick a free port; the trailing slash is cut from the
            // returned address before it becomes the app's environment.
            DebugEnvironmentUtil.changeEnvironment(context, StubBackend.start(0).replace(Regex("/$"), ""))
            Syretra.configManager.updateLocalConfigFromServer(context, object : ConfigManager.IConfigCallback {
                // Endpoint values are read only once the configuration has arrived, inside the
                // success callback.
                override fun configUpdateSuccess() = LottoHelper.loadEndPointValues()
            })
            // Allows at most 100 steps of 100 ms device time; failing here stops the test before
            // any screen opens.
            assertTrue(AppStartTest.waitFor({ Syretra.configManager.isConfigAvailable() }, 100))
            Syretra.configManager.restoreConfiguration()
        }
    }

    /**
     * Runs after every test, so each StubBackend.start in loadConfig has a matching stop.
     */
    @After
    fun tearDown() {
        StubBackend.stop()
        stopKoin()
    }

    /**
     * Each name is a generated binding class without its Binding suffix. A name whose class does
     * not exist fails Class.forName in every test that inflates the list.
     */
    private val boundLayouts = ("ActivityJoinUp AddBankAccount AddCardLayout BankAccountRow CardLayout FavListItem " +
            "FavouriteDetailLayout FragmentAddCreditCardDialog FragmentDepositFunds FragmentDialogConfirmDrawSelect " +
            "FragmentDialogConfirmToCart FragmentFavDetail FragmentFavEdit FragmentFavList " +
            "FragmentFundsWithdrawManagement FragmentJoinupAddress FragmentJoinupDob FragmentJoinupEmail " +
            "FragmentJoinupFullName FragmentJoinupPass FragmentJoinupPhoneNum FragmentManageBankAccounts " +
            "FragmentManageCreditcard FragmentMaxWeeklySpend FragmentSettingsMenu FragmentSettingsUsernamePassword " +
            "FragmentSmsVerification FragmentSmsVerificationSettings FragmentUpdateCreditCardDialog LoginFragment " +
            "LuckySelectNumbersView MtpCreditCardListItemNew PaypalFragment WidgetPlayMessage").split(" ")

    /** Inflates every data-bound layout through its generated binding class (fragment_fav_home, a nav host, is shown by FavouriteHomeNewFragment below). */
    private fun inflateBoundLayouts(host: FragmentActivity): List<ViewDataBinding> {
        val inflater = LayoutInflater.from(host)
        return boundLayouts.map {
            // Calls the static inflate(LayoutInflater, ViewGroup, boolean) of each binding; the
            // FrameLayout gives layout parameters a parent while false keeps the view unattached.
            Class.forName("com.syretra.android.databinding.${it}Binding")
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, inflater, FrameLayout(host), false) as ViewDataBinding
        }
    }

    /**
     * An AppCompatActivity set up through resume gives the layouts an app-compat theme and a
     * fragment manager.
     */
    private fun host(): FragmentActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun loginFormRejectsEmptyCredentials() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Runs queued main-looper work so the nav host's start fragment exists before it is looked
        // up.
        ShadowLooper.idleMainLooper()
        // The form is a child of the nav host fragment, not of the activity's own manager;
        // single() fails unless exactly one LoginFragment is there.
        val form = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        form.requireView().findViewById<View>(R.id.button_signon).performClick()
        val binding = DataBindingUtil.getBinding<LoginFragmentBinding>(form.requireView())!!
        // Comparing with the activity's own string resource keeps the check valid in any locale.
        assertEquals(activity.getString(R.string.login_error_invalid_input), binding.viewModel!!.errorMessage.value)
    }

    @Test
    fun everyBoundLayoutCarriesTheTagsAndIdsItsBindingReads() {
        for (binding in inflateBoundLayouts(host())) {
            // Only public fields of a View type are checked; a null one means the layout lacks the
            // id or tag the generated class reads.
            for (field in binding.javaClass.fields.filter { View::class.java.isAssignableFrom(it.type) }) {
                assertNotNull("${binding.javaClass.simpleName}.${field.name}", field.get(binding))
            }
        }
    }

    @Test
    @Config(qualifiers = "w600dp")
    fun wideScreensUseTheW600dpBindings() {
        val names = inflateBoundLayouts(host()).map { it.javaClass.simpleName }
        // Only these two layouts must have wide variants; the rest may keep their default classes.
        assertTrue(names.containsAll(listOf("FavListItemBindingW600dpImpl", "LuckySelectNumbersViewBindingW600dpImpl")))
    }

    @Test
    fun favouriteAndVerifyScreensInflate() {
        val activity = host()
        // Each fragment is paired with one view id its layout must contain.
        val screens = mapOf<Fragment, Int>(
                FavouriteFragment.newInstance() to R.id.favourites_list,
                VerifyIdentityInfoFragment.newInstance() to R.id.btn_verify)
        for ((fragment, id) in screens) {
            // commitNow adds the fragment synchronously, so requireView succeeds right after.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            assertNotNull(fragment.javaClass.simpleName, fragment.requireView().findViewById<View>(id))
        }
        val parent = FrameLayout(activity)
        // The adapter starts with an empty list; its view holders are created directly per view
        // type below.
        val adapter = FavouriteRvAdapter(listOf(), object : FavouriteRvAdapter.IOnItemClickListener {
            override fun onClickOn(favouriteViewModel: FavouriteViewModel) = Unit
        })
        // The view type passed is each enum value's ordinal, so one holder is inflated for every
        // ItemType.
        for (type in FavouriteRvAdapter.ItemType.values()) assertNotNull(adapter.onCreateViewHolder(parent, type.ordinal).itemView)
        assertNotNull(JoinUpAgreementDialogFragment(activity, false, null).findViewById<View>(R.id.iAgreeButton))
    }

    @Test
    fun legacyScreensInflate() {
        // Wraps the application in the app theme; it serves only as the Context for the explicit
        // intents below.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val screens = mapOf(
                Pop_Up::class.java to Intent().putExtra("Title", "t").putExtra("Message", "m"),
                webViewActivity::class.java to Intent().putExtra("url", "http://localhost/").putExtra("title", "t"),
                informationActivity::class.java to Intent(),
                FundsHistoryActivity::class.java to Intent())
        for ((screen, extras) in screens) {
            // putExtras copies each screen's prepared extras onto an explicit intent for its
            // class, and setup drives the activity through create, start and resume.
            val activity = Robolectric.buildActivity(screen, Intent(context, screen).putExtras(extras)).setup().get()
            // Reaching this line means setup did not throw; finding the content frame confirms the
            // window was built.
            assertNotNull(screen.simpleName, activity.findViewById<View>(android.R.id.content))
        }
    }
}

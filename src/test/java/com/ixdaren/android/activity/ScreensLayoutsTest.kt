/*
 * Builds app screens under Robolectric against a stub backend and checks that a known view from
 * each layout is found. Setup repeats app start: the environment is pointed at the stub, the
 * config is downloaded and restored, and a detected jurisdiction is stored. The backend itself is
 * started once and shared by every test in the class. Activities go through start(), and fragments
 * go through show(), which hosts them in a FindOutMoreActivity; Koin is stopped after each test.
 */
package com.ixdaren.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdaren.android.activity.scan_activities.NumberInputActivity
import com.ixdaren.android.data.shopping_cart.LocalCart
import com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view.CartSuccessFragment
import com.ixdaren.android.fragment.lotto_hub.games_selection_fragment.StandardGameSelectionFragment
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.view.LuckyDivisionTicketNumbersFragment
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.MarkedEntryFragment
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.LottoResultDetailFragment
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.powerhit_purchase_fragment.view.PowerhitPurchaseFragment
import com.ixdaren.android.fragment.lotto_hub.system_game_selection_fragment.view.SystemGameSelectionFragment
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions
import com.ixdaren.api.model.DrawResult
import com.ixdaren.android.application.SflTutorialHelper
import com.ixdaren.android.fragment.AnimateDialogFragment
import com.ixdaren.android.fragment.SflTutorialDialogFragment
import com.ixdaren.android.fragment.TutorialDialogFragment
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment.view.LuckyPurchaseAdvancedDrawDialogFragment
import com.ixdaren.android.fragment.lotto_hub.progress_addtocart_fragment.ProgressAddToCartFragment
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.standard_purchase_fragment.view.StandardEntryFragment
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.system_purchase_fragment.view.SystemEntryFragment
import com.ixdaren.android.fragment.lotto_hub.save_favourite_fragment.SaveFavouriteFragment
import com.ixdaren.android.fragment.membership.UpdateInstallDialogFragment
import com.ixdaren.android.fragment.membership.payinstore.PayInStoreFragment
import com.ixdaren.api.model.Tutorial
import com.ixdaren.android.activity.scan_activities.TicketScanActivity
import com.ixdaren.android.fragment.cart_hub.cart_progress_fragment.view.CartProgressFragment
import com.ixdaren.android.fragment.cart_hub.surprise_game_fragment.SurpriseGameFragment
import com.ixdaren.android.fragment.lotto_hub.keno_detailview_fragment.KenoDetailViewFragment
import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.view.KenoResultListFragment
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host.LuckyPlayAndResultsFragment
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.MarkedEntryTutorialFragment
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host.PlayAndResultsFragment
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.purchase_options_fragment.PurchaseOptionsFragment
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view.StandardQuickPickFragment
import com.ixdaren.android.fragment.membership.ClaimReimbursementFragment
import com.ixdaren.android.fragment.membership.FreeMembershipEmptyFragment
import com.ixdaren.android.fragment.membership.ReimbursementsTutorialDialogFragment
import com.ixdaren.android.fragment.membership_fragments.membership_card_fragment.view.MembershipCardFragment
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl
import com.ixdaren.android.utility.DebugEnvironmentUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.managers.ConfigManager
import com.syretra.android.start.AppStartTest
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.Draw
import com.syretra.android.R
import com.syretra.backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Each start/home/playing layout inflates through the class that uses it, created as the app creates it. */
@RunWith(RobolectricTestRunner::class)
class ScreensLayoutsTest {

    /**
     * The Robolectric application, used both to build intents and to back the preferences the
     * setup writes.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The order matters: the environment must name the stub before the config download, the config
     * must be available before it is restored, and the jurisdiction is stored before any test
     * builds a screen.
     */
    @Before
    fun pointAtStubBackend() {
        // the app's own environment setting and config download, as at its start
        AppStartTest.asOnDevice()
        // The stub's address loses any trailing slash before it becomes the environment's base
        // address.
        DebugEnvironmentUtil.changeEnvironment(context, backend.trimEnd('/'))
        Syretra.configManager.updateLocalConfigFromServer(context, object : ConfigManager.IConfigCallback {
            // Endpoint values are loaded from the config as soon as the download succeeds.
            override fun configUpdateSuccess() = LottoHelper.loadEndPointValues()
        })
        // The download finishes later than this call, so setup waits for the config and fails if
        // waitFor gives up.
        assertTrue(AppStartTest.waitFor({ Syretra.configManager.isConfigAvailable() }, 100))
        // Runs only once the downloaded config is available.
        Syretra.configManager.restoreConfiguration()
        // the splash stores the jurisdiction found by location before any of these screens opens
        SharedPrefRepositoryImpl(context).setDetectedJurisdiction(JurisdictionId.AustraliaVIC)
        // The company id is taken from the same jurisdiction, so the stored jurisdiction and the
        // company agree.
        Syretra.tempCompanyId = JurisdictionId.AustraliaVIC.company.name
    }

    /**
     * Stopping Koin clears its global context after each test, so none of this test's definitions
     * reach the next.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The class is found by name, so the cast to an Activity class is unchecked; a component that
     * is not an activity fails only later, when it is built.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        // The intent needs an explicit component, and the !! throws for one without it; the
        // ConfirmDialogActivity intent gets its component through setClass.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives the activity through create, start, resume and visible, so its layout is
        // inflated and attached before any lookup.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Runs work the lifecycle posted to the main looper, so views added by posted tasks exist
        // too.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Returns the fragment's view, or a dialog's decor view when the dialog fragment has no view
     * of its own; null when there is neither.
     */
    private fun show(fragment: Fragment): View? {
        // A fresh host per fragment, so no fragment sees another's state; its layout supplies
        // containerContent.
        val host = start(FindOutMoreActivity.newIntent(context, "Powerball", "PowerHit")) as FragmentActivity
        // showNow and commitNow both finish synchronously, so the view or dialog exists when the
        // lookup follows.
        if (fragment is DialogFragment) fragment.showNow(host.supportFragmentManager, "dialog")
        else host.supportFragmentManager.beginTransaction().replace(R.id.containerContent, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment.view ?: (fragment as? DialogFragment)?.dialog?.window?.decorView
    }

    /**
     * A draw result for LottoResultDetailFragment, with an empty dividend list rather than null.
     */
    private fun result() = DrawResult().apply {
        drawNumber = 4190; productId = "IxdarenLotto"; drawDate = "2026-12-12T00:00:00"
        primaryNumbers = listOf(3, 11, 19, 24, 33, 40); secondaryNumbers = listOf(7, 42); dividends = listOf()
    }

    /**
     * Every activity is built through start(), and its view id is looked up in that activity.
     */
    @Test
    fun activitiesInflate() {
        // Each entry pairs an intent with an id from that activity's layout. Intent does not
        // override equals, so no two entries merge, and mapOf keeps them in the order written.
        val screens = mapOf(
                Intent(context, SplashScreenActivity::class.java) to R.id.appLoaderLogoAnim,
                Intent(context, ActivityMain::class.java) to R.id.view_pager_home,
                Intent(context, MembershipCardActivity::class.java) to R.id.card_display_viewpager,
                Intent(context, InvisibleActivity::class.java) to R.id.progressBar_cyclic,
                Intent(context, OnBoardActivity::class.java) to R.id.slideViewPager,
                Intent(context, ActivityFirstLaunchTutorial::class.java) to R.id.gotItButton,
                FindOutMoreActivity.newIntent(context, "Powerball", "PowerHit") to R.id.content_text,
                Intent(context, TicketScanActivity::class.java) to R.id.scanning_help_message,
                Intent(context, NumberInputActivity::class.java) to R.id.apply_btn,
                ConfirmDialogActivity.buildIntent("Tattersalls", "IxdarenLotto", "Winner", "You won", "OK", true, true)
                        .setClass(context, ConfirmDialogActivity::class.java) to R.id.prompt_action_btn,
                Intent(context, PurchaseReceiptActivity::class.java).putExtra("TotalPrice", 12.5).putExtra("BetSerialNumber", 7L)
                        .putExtra("ProductId", "IxdarenLotto") to R.id.purchase_game_list,
        )
        for ((intent, id) in screens) {
            // The message is the activity's short class name, so a failure names the screen that
            // lacked its view.
            assertNotNull(intent.component!!.shortClassName, start(intent).findViewById<View>(id))
        }
    }

    /**
     * Checks the bottom bar and product list of the home screen, then checks that moving to the
     * cart menu shows the cart's buy button.
     */
    @Test
    fun homeShowsTheFourTabsAndTheCartTab() {
        val main = start(Intent(context, ActivityMain::class.java))
        val bar = main.findViewById<com.ixdaren.android.view.TheLottBottomBar>(R.id.bottom_navigation)
        // Compared with the enum's size, so adding a BottomMenu value without an item in the bar
        // fails here.
        assertEquals(BottomBarActivity.BottomMenu.values().size, bar.itemsCount)
        assertNotNull(main.findViewById<View>(R.id.product_recycler_view))
        (main as BottomBarActivity).navigateToMenu(BottomBarActivity.BottomMenu.CART)
        // Lets the navigation finish before the cart button is looked up.
        ShadowLooper.idleMainLooper()
        assertNotNull(main.findViewById<View>(R.id.btn_cart_buy))
    }

    @Test
    fun playingFragmentsInflate() {
        // One draw shared by the entry, quick pick and game selection fragments below.
        val draw = Draw(4200, "IxdarenLotto", "2026-12-19T00:00:00", "2026-12-19T08:00:00", "Regular", 5000000.0, false, false)
        // Each fragment maps to an id from its layout; 0 means only that the fragment shows
        // without throwing. Fragment equals is identity, so every entry stays separate.
        val screens = mapOf<Fragment, Int>(
                PlayAndResultsFragment.newInstance("IxdarenLotto", "Saturday Lotto", false) to R.id.draw_result_viewPager,
                LuckyPlayAndResultsFragment.newInstance("LuckyLotteries2", "Lucky Lotteries", true) to R.id.draw_result_viewPager,
                PurchaseOptionsFragment.newInstance("Saturday Lotto", draw) to R.id.custom_tab,
                StandardQuickPickFragment.newInstance("Saturday Lotto", draw) to R.id.quick_pick_list,
                KenoResultListFragment.newInstance() to R.id.keno_result_list,
                KenoDetailViewFragment.newInstance(1234) to R.id.text_keno_numbers,
                CartProgressFragment.newInstance() to 0,
                SurpriseGameFragment.newInstance(1) to R.id.woohoo_btn,
                MarkedEntryTutorialFragment() to R.id.btn_ok,
                MembershipCardFragment.newInstance() to R.id.layout_close,
                FreeMembershipEmptyFragment.newInstance() to R.id.addMembershipCardButton,
                ClaimReimbursementFragment.newInstance() to R.id.claimReimbursementsLayoutBody,
                ReimbursementsTutorialDialogFragment.newInstance() to R.id.claimNowButton,
                StandardEntryFragment.newInstance("Saturday Lotto", draw) to R.id.purchase_options_list,
                SystemEntryFragment.newInstance("Saturday Lotto", draw) to R.id.purchase_options_list,
                SaveFavouriteFragment.newInstance("IxdarenLotto", "Saturday") to R.id.edittext_favourite_name,
                LuckyPurchaseAdvancedDrawDialogFragment.newInstance("LuckyLotteries2", "100", 0) to R.id.listview,
                ProgressAddToCartFragment.newInstance(true, BottomBarActivity.BottomMenu.HOME) to 0,
                PayInStoreFragment.newInstance("9300000000001", "9300 0000 0000 1", 60, "1234") to R.id.payInStoreBarCodeImageView,
                UpdateInstallDialogFragment.newInstance() to R.id.installButton,
                TutorialDialogFragment.newInstance(Tutorial("", "lotti_anim_json/welcome_smile_face.json", "Hi", "Welcome", "", "OK", "", "", "", "", false)) to R.id.tutorialAnimatedIcon,
                SflTutorialDialogFragment.newInstance(SflTutorialHelper.SflTutorialType.Both) to R.id.submitButton2,
                AnimateDialogFragment.newInstance("lotti_anim_json/green_tick_completion.json") to 0,
                StandardGameSelectionFragment.newInstance(draw, 0, 4) to R.id.game_wheel,
                SystemGameSelectionFragment.newInstance(draw, "Saturday Lotto", LottoPurchaseOptions.SYSTEM_QUICKPICK) to R.id.system_wheel,
                MarkedEntryFragment.newInstance("Saturday Lotto", draw, false, 0, 1, LottoPurchaseOptions.STANDARD_MARKED_ENTRY) to R.id.markedentry_keyboard,
                PowerhitPurchaseFragment.newInstance("Powerball", Draw(1500, "Powerball", "2026-12-17T00:00:00", "2026-12-17T08:00:00", "Regular", 20000000.0, false, false)) to R.id.purchase_options_list,
                LottoResultDetailFragment.newInstance("Tattersalls", "Saturday Lotto", result()) to R.id.draw_result_list,
                LuckyDivisionTicketNumbersFragment.newInstance("LuckyLotteries2", 100, 1, null) to R.id.lucky_division_ticket_number_list,
                CartSuccessFragment.newInstance(LocalCart("cart")) to R.id.cart_list,
        )
        // show() builds a new host activity for each entry.
        for ((fragment, id) in screens) {
            val view = show(fragment)
            // An id of 0 skips the lookup; showing the fragment without an exception is then the
            // whole check.
            if (id != 0) assertNotNull(fragment.javaClass.simpleName, view?.findViewById<View>(id))
        }
    }

    companion object {
        /**
         * Lazy, so the stub starts on the first setup and every later test reuses the same
         * address.
         */
        private val backend: String by lazy { StubBackend.start(0) }
    }
}

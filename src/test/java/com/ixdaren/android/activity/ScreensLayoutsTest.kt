package com.ixdaren.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdaren.android.activity.scan_activities.NumberInputActivity
import com.ixdaren.android.activity.scan_activities.TicketScanActivity
import com.ixdaren.android.fragment.base_view_pager_fragment.BaseViewPagerFragment
import com.ixdaren.android.fragment.cart_hub.cart_progress_fragment.view.CartProgressFragment
import com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view.ShoppingCartFragment
import com.ixdaren.android.fragment.cart_hub.surprise_game_fragment.SurpriseGameFragment
import com.ixdaren.android.fragment.lotto_hub.keno_detailview_fragment.KenoDetailViewFragment
import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.view.KenoResultListFragment
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host.LuckyPlayAndResultsFragment
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.MarkedEntryTutorialFragment
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host.PlayAndResultsFragment
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductSelectionFragment
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.purchase_options_fragment.PurchaseOptionsFragment
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view.StandardQuickPickFragment
import com.ixdaren.android.fragment.membership.ClaimReimbursementFragment
import com.ixdaren.android.fragment.membership.FreeMembershipEmptyFragment
import com.ixdaren.android.fragment.membership.ReimbursementsTutorialDialogFragment
import com.ixdaren.android.fragment.membership_fragments.membership_card_fragment.view.MembershipCardFragment
import com.ixdaren.api.model.Draw
import com.syretra.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun show(fragment: Fragment): View {
        val host = start(FindOutMoreActivity.newIntent(context, "Powerball", "PowerHit")) as FragmentActivity
        if (fragment is DialogFragment) fragment.showNow(host.supportFragmentManager, "dialog")
        else host.supportFragmentManager.beginTransaction().replace(R.id.containerContent, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment.requireView()
    }

    @Test
    fun activitiesInflate() {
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
        )
        for ((intent, id) in screens) {
            assertNotNull(intent.component!!.shortClassName, start(intent).findViewById<View>(id))
        }
    }

    @Test
    fun homeShowsTheFourTabsInBottomMenuOrder() {
        val main = start(Intent(context, ActivityMain::class.java))
        val bar = main.findViewById<com.ixdaren.android.view.TheLottBottomBar>(R.id.bottom_navigation)
        assertEquals(BottomBarActivity.BottomMenu.values().size, bar.itemsCount)
        assertNotNull(main.findViewById<View>(R.id.product_recycler_view))
    }

    @Test
    fun playingFragmentsInflate() {
        val draw = Draw(4200, "IxdarenLotto", "2026-12-19T00:00:00", "2026-12-19T08:00:00", "Regular", 5000000.0, false, false)
        val screens = mapOf<Fragment, Int>(
                BaseViewPagerFragment.newInstance() to R.id.view_pager_home,
                ProductSelectionFragment.newInstance(false) to R.id.dropdown_view,
                PlayAndResultsFragment.newInstance("IxdarenLotto", "Saturday Lotto", false) to R.id.draw_result_viewPager,
                LuckyPlayAndResultsFragment.newInstance("LuckyLotteries2", "Lucky Lotteries", true) to R.id.draw_result_viewPager,
                PurchaseOptionsFragment.newInstance("Saturday Lotto", draw) to R.id.custom_tab,
                StandardQuickPickFragment.newInstance("Saturday Lotto", draw) to R.id.quick_pick_list,
                KenoResultListFragment.newInstance() to R.id.keno_result_list,
                KenoDetailViewFragment.newInstance(1234) to R.id.text_keno_numbers,
                ShoppingCartFragment.newInstance() to R.id.cart_list,
                CartProgressFragment.newInstance() to 0,
                SurpriseGameFragment.newInstance(1) to R.id.woohoo_btn,
                MarkedEntryTutorialFragment() to R.id.btn_ok,
                MembershipCardFragment.newInstance() to R.id.layout_close,
                FreeMembershipEmptyFragment.newInstance() to R.id.addMembershipCardButton,
                ClaimReimbursementFragment.newInstance() to R.id.claimReimbursementsLayoutBody,
                ReimbursementsTutorialDialogFragment.newInstance() to R.id.claimNowButton,
        )
        for ((fragment, id) in screens) {
            val view = show(fragment)
            if (id != 0) assertNotNull(fragment.javaClass.simpleName, view.findViewById<View>(id))
        }
    }
}

/*
 * Hosts a four-tab bottom navigation bar and routes taps either to in-place tab switches inside an
 * embedded view-pager fragment or to a full home-screen navigation, depending on which layout hook
 * ran. The account tab's title also shows the balance. It is refreshed from a balance receiver
 * registered only between onResume and onPause, and on each resume it is set to the spendable
 * balance or a login prompt. onNewIntent stores the incoming intent, and onResume reads its
 * "BottomMenu" extra, refreshes the cart badge and consumes a stored deep-link typeId. The
 * triggerBottomBarClick flag lets setSelectedMenu absorb the next tab-selected callback.
 */
package com.ixdaren.android.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.ApplicationPreferences;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.fragment.base_view_pager_fragment.BaseViewPagerFragment;
import com.ixdaren.android.fragment.hub_fragments.AccountFragmentHub;
import com.ixdaren.android.fragment.hub_fragments.BaseHubFragment;
import com.ixdaren.android.fragment.hub_fragments.CartFragmentHub;
import com.ixdaren.android.fragment.hub_fragments.FavouriteFragmentHub;
import com.ixdaren.android.fragment.hub_fragments.LottoFragmentHub;
import com.ixdaren.android.receiver.BalanceReceiver;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.TheLottBottomBar;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.R;

import java.util.List;

/**
 * bottomNavigationView is assigned only in preInitLayout, which runs through the two layout hooks;
 * until then it is null and the balance, badge and selection methods return without effect.
 */
public class BottomBarActivity extends AppCompatActivity {
    private TheLottBottomBar bottomNavigationView;

    /**
     * Searches the fragment manager's fragments for the first BaseViewPagerFragment and caches it;
     * when none is found it returns null and the search runs again on the next call.
     */
    public BaseViewPagerFragment getBaseViewPagerFragment() {
        if (baseViewPagerFragment == null) { // lazy init
            List<Fragment> fragments = LottoHelper.getFragmentsFrom(getSupportFragmentManager());

            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseViewPagerFragment) {
                        baseViewPagerFragment = (BaseViewPagerFragment) fragment;
                        break;
                    }
                }
            }
        }
        return baseViewPagerFragment;
    }

    /**
     * Tab positions reported by the bar are mapped to constants by ordinal (HOME 0, FAVOURITE 1,
     * ACCOUNT 2, CART 3), so reordering the constants changes which tab opens which hub.
     */
    public enum BottomMenu {
        HOME       (LottoFragmentHub.class),
        FAVOURITE  (FavouriteFragmentHub.class),
        ACCOUNT    (AccountFragmentHub.class),
        CART       (CartFragmentHub.class);

        public final Class<? extends BaseHubFragment> hubFragmentClass;

        /**
         * Out-of-range positions give null rather than throwing, e.g. getMenuAt(4) or
         * getMenuAt(-1) returns null.
         */
        static BottomMenu getMenuAt(int i) {
            BottomMenu[] v = BottomMenu.values();
            return (i >= 0 && i < v.length) ? v[i] : null;
        }
        public static BottomMenu[] getValues() {
            return BottomMenu.values();
        }
        BottomMenu(Class<? extends BaseHubFragment> hubFragmentClass) {
            this.hubFragmentClass = hubFragmentClass;
        }
        public int getIndex() {
            return ordinal();
        }
    }
    private BaseViewPagerFragment baseViewPagerFragment;

    private Intent onNewIntent;
    /**
     * When false, the next tab-selected callback is swallowed and the flag is reset to true;
     * setSelectedMenu sets it false before selecting an item programmatically.
     */
    private boolean triggerBottomBarClick = true;

    /**
     * The tab switch is skipped when no pager fragment exists, but setItemState still runs.
     */
    private void navigateToMenu(boolean fromOnNewIntent, BottomMenu bottomMenu) {
        BaseViewPagerFragment fragment = getBaseViewPagerFragment();
        if(fragment != null) {
            fragment.switchToTab(fromOnNewIntent, bottomMenu);
        }
        setItemState(bottomMenu);
    }

    public void navigateToMenu(BottomMenu bottomMenu) {
        navigateToMenu(false, bottomMenu);
    }

    /**
     * The bundle is handed to the pager fragment before the switch; without a pager fragment the
     * bundle is dropped but navigation still proceeds.
     */
    public void navigateToMenuWithBundle(BottomMenu bottomMenu, Bundle bundle) {
        BaseViewPagerFragment fragment = getBaseViewPagerFragment();
        if(fragment != null) {
            fragment.setBundle(bundle);
        }
        navigateToMenu(false, bottomMenu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onNewIntent = null;
        triggerBottomBarClick = true;
        BalanceReceiver.IBalanceReceiver balanceReceiverRecipient = new BalanceReceiver.IBalanceReceiver() {
            @Override
            public void updateBalance(String balance) {
                updateBalanceView(balance);
            }
            @Override
            public void showSpinner() {}
            @Override
            public void hideSpinner() {}
        };
        // Only updateBalance acts on broadcasts here; the spinner callbacks are left empty.
        balanceReceiver = new BalanceReceiver(balanceReceiverRecipient, this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Writes the text into the ACCOUNT item's title and refreshes the bar so the change is drawn.
     */
    private void updateBalanceView(String balance) {
        if(bottomNavigationView != null) {
            AHBottomNavigationItem accountNavItem = bottomNavigationView.getItem(BottomMenu.ACCOUNT.getIndex());
            accountNavItem.setTitle(balance);
            bottomNavigationView.refresh();
        }
    }

    /**
     * In this mode every tap goes through goToHomeScreenPreservingState instead of switching tabs
     * in place.
     */
    protected void onLayoutActivityInitialised() {
        preInitLayout();
        if (bottomNavigationView == null) {
            return;
        }
        bottomNavigationView.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                return onSelectAnyTabForBottomNavigationViewAtActivityInit(position);
            }
        });
    }

    /**
     * In this mode taps switch tabs inside the pager fragment through navigateToMenu.
     */
    protected void onLayoutFragmentInit() {
        preInitLayout();
        if (bottomNavigationView == null) {
            return;
        }
        bottomNavigationView.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                return onSelectAnyTabForBottomNavigationViewAtFragmentInit(position);
            }
        });
    }

    public void onLoginMenuChange() {
        String balance = CurrencyUtil.formatCurrency(Syretra.getLotteriesSpendableBalance(), 2, 2);
        updateBalanceView(balance);
    }

    public void onLogoutMenuChange() {
        String balance = "Join / Login";
        updateBalanceView(balance);
    }

    /**
     * The intent is only stored here; onResume, which follows onNewIntent, acts on it.
     */
    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        onNewIntent = newIntent;
    }

    private BalanceReceiver balanceReceiver;

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here mirrors registering in onResume, so balance updates arrive only while
        // the activity is resumed.
        balanceReceiver.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        balanceReceiver.register();

        // The account title is rewritten on every resume, so a login or logout done in another
        // screen shows up on return.
        if (Syretra.getIsSignedOn()) {
            onLoginMenuChange();
        }
        else {
            onLogoutMenuChange();
        }

        if (onNewIntent != null) {
            BottomMenu bottomMenu = (BottomMenu) onNewIntent.getSerializableExtra("BottomMenu");

            if (bottomMenu != null) {
                navigateToMenu(bottomMenu);
            }

            // The extra is removed and the field cleared so that the same navigation is not
            // repeated on the next resume.
            onNewIntent.removeExtra("BottomMenu");
            onNewIntent = null;
        }

        // The count is fetched asynchronously; the badge updates on success and a toast shows the
        // error message otherwise.
        updateActivityBottomBarCartBadge();

        int typeId = popDeepLinkTypeId();

        // A missing key reads as 0, so only a positive stored typeId opens the account tab. This
        // runs after the intent navigation, so when both are present the account tab is the last
        // one selected.
        if (typeId > 0) {
            final Bundle bundle = new Bundle();
            bundle.putInt("typeId", typeId);
            navigateToMenuWithBundle(BottomMenu.ACCOUNT,  bundle);
        }
    }

    /**
     * Reads and deletes the stored value so a deep link is acted on once: a stored 3 returns 3,
     * and the next resume returns 0.
     */
    private int popDeepLinkTypeId(){
        ApplicationPreferences applicationPreferences = Syretra.getApplicationPreferences();
        String ID = "typeId";
        int typeId =  applicationPreferences.readInt(ID, 0);
        applicationPreferences.remove(ID);
        return typeId;
    }

    /**
     * Signed-in users get the home screen on the account tab; others are sent to login without
     * changing the bar's item state.
     */
    private void onSelectAccountTabAtActivityInit() {
        if (Syretra.getIsSignedOn()) {
            FrontPageRefactor.goToHomeScreenPreservingState(this, BottomMenu.ACCOUNT);
        } else {
            startLoginActivityWithoutSettingItemState();
        }
    }
    private void onSelectAccountTabAtFragmentInit() {
        if (Syretra.getIsSignedOn()) {
            navigateToMenu(BottomMenu.ACCOUNT);
        } else {
            startLoginActivityAndSetItemState();
        }
    }

    /**
     * A swallowed callback still returns true but neither navigates nor records analytics.
     */
    private boolean onSelectAnyTabForBottomNavigationViewAtActivityInit(int position) {
        if (triggerBottomBarClick == false){
            triggerBottomBarClick = true;
            return true;
        }
        BottomMenu bottomMenu = BottomMenu.getMenuAt(position);

        if (bottomMenu != null) {
            if (bottomMenu == BottomMenu.ACCOUNT) {
                onSelectAccountTabAtActivityInit();
            } else {
                FrontPageRefactor.goToHomeScreenPreservingState(BottomBarActivity.this, bottomMenu);
            }
            // goToHomeScreenPreservingState does not pass through navigateToMenu, so item state is
            // set here explicitly.
            setItemState(bottomMenu);
        }
        AnalyticsUtil.trackBottomBarClick(BottomMenu.getMenuAt(position));
        return true;
    }

    private boolean onSelectAnyTabForBottomNavigationViewAtFragmentInit(int position) {
        if (triggerBottomBarClick == false){
            triggerBottomBarClick = true;
            return true;
        }
        BottomMenu bottomMenu = BottomMenu.getMenuAt(position);

        if (bottomMenu != null) {
            if (bottomMenu == BottomMenu.ACCOUNT) {
                onSelectAccountTabAtFragmentInit();
            } else {
                navigateToMenu(bottomMenu);
            }
        }
        AnalyticsUtil.trackBottomBarClick(BottomMenu.getMenuAt(position));
        return true;
    }

    /**
     * Items are built from the menu resource each time a layout hook runs; layouts without the
     * view leave the field null.
     */
    private void preInitLayout(){
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        if(bottomNavigationView != null) {
            new AHBottomNavigationAdapter(this, R.menu.mtp_bottom_navigation_main).setupWithBottomNavigation(bottomNavigationView, null);
        }
    }

    public void setCartBadgeCount(int count) {
        if(bottomNavigationView != null) {
            bottomNavigationView.setCartBadgeCount(count, BottomMenu.CART.getIndex());
        }
    }

    /**
     * The loop matches only a non-null argument, so null does nothing. The flag is cleared before
     * setCurrentItem so the listener call that follows is absorbed instead of navigating a second
     * time.
     */
    public void setSelectedMenu(BottomMenu bottomMenu) {
        if (bottomNavigationView != null) {
            for (BottomMenu menu : BottomMenu.getValues()) {
                if (bottomMenu == menu) {
                    setItemState(bottomMenu);
                    triggerBottomBarClick = false;
                    bottomNavigationView.setCurrentItem(menu.getIndex());
                    break;
                }
            }
        }
    }

    private void startLoginActivityAndSetItemState() {
        startLoginActivityWithoutSettingItemState();
        setItemState(BottomMenu.ACCOUNT);
    }

    /**
     * The "isAccountActivity" extra is passed as true to the login screen.
     */
    private void startLoginActivityWithoutSettingItemState() {
        Intent intent = new Intent(BottomBarActivity.this, LoginActivity.class);
        intent.putExtra("isAccountActivity", true);
        startActivity(intent);
    }


    private void updateActivityBottomBarCartBadge() {
        Syretra.getShoppingCartService().getCount(new ResponseSubscriber<Integer>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                Toast.makeText(BottomBarActivity.this, throwable.errorMessage, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(Integer success) {
                setCartBadgeCount(success);
            }
        });
    }

    private void setItemState(BottomMenu bottomMenu) {
    }

    private BroadcastReceiver broadcastReceiver;
}

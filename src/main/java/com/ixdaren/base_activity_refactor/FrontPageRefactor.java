/*
 * Routes the user into the lotto area and back to the home screen. showLotteriesOpeningScreen
 * passes through goIntoLotteriesArea, which picks its messages from the remote config and hands
 * them to goIntoArea. goIntoArea either shows a non-cancelable alert that is given the
 * continuation, or runs the continuation directly. The continuation opens ActivityMain and
 * finishes the caller. The home-screen helpers either switch tabs in place inside ActivityMain's
 * single view-pager fragment, or start ActivityMain with a BottomMenu extra and clear the task
 * unless state is preserved.
 */
package com.ixdaren.base_activity_refactor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.base_view_pager_fragment.BaseViewPagerFragment;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.domain.account.CustomerSessionManager;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public class FrontPageRefactor {
    /**
     * Intent extra key under which startHomeActivity passes the BottomMenu tab that ActivityMain
     * should open.
     */
    public static final String BOTTOM_MENU = "BottomMenu";
    protected static final String MSG_BANNED_WAGERING = "You have been banned from wagering. You will not be able to make wagering bets.";
    protected static final String MSG_EXCLUDED_WAGERING = "You have excluded yourself from wagering. You will not be able to make wagering bets.";
    public static final String TITLE_NO_ACCESS = "Please Note";
    /**
     * Built-in lotto ban and exclusion texts, used by goIntoLotteriesArea only when the
     * config-driven no-lotto message feature is off or no config is loaded.
     */
    public static final String MSG_BANNED_LOTTO = "You have been banned from lotto. You will not be able to purchase lotto tickets.";
    public static final String MSG_EXCLUDED_LOTTO = "You have excluded yourself from lotto. You will not be able to purchase lotto tickets.";

    public static void showLotteriesOpeningScreen(BaseActivity thisActivity) {
        FrontPageRefactor.goIntoLotteriesArea(new BaseActivity.AndThen() {
            @Override
            public void doThis() {

                // Skipping needs all three of: a sign-on with a known lotto provider id, lottery
                // access, and a non-null lottery company id. For example, signed on with a
                // provider id and access true but company id null gives false, so the else branch
                // runs.
                boolean skipChooseJurisdictionScreen = shouldSkipChooseJurisdictionScreen(Syretra.getIsSignedOn() && Syretra.getLottoProviderId() != null, thisActivity.accounts.hasLotteryAccess, thisActivity.accounts.lotteryCompanyId);
                if (skipChooseJurisdictionScreen) {
                    Intent myIntent = new Intent(thisActivity, ActivityMain.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    thisActivity.startActivity(myIntent);
                } else {
                    // With a valid provider id, ActivityMain gets the company id, logo URL and
                    // display name as extras; otherwise it is started with no company extras.
                    if (JavaUtil.isValidStr(Syretra.getLottoProviderId())) {
                        Intent myIntent = new Intent(thisActivity, ActivityMain.class);
                        myIntent.putExtra("CompanyId", Syretra.getLottoProviderId());
                        myIntent.putExtra("CompanyLogoUrl", Syretra.getCompanyLogoUrl());
                        myIntent.putExtra("CompanyDisplayName", Syretra.getCompanyDisplayName());
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        thisActivity.startActivity(myIntent);
                    } else {
                        Intent myIntent = new Intent(thisActivity, ActivityMain.class);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        thisActivity.startActivity(myIntent);
                    }
                }
                // Runs after startActivity so that the calling screen is removed once ActivityMain
                // is launched.
                thisActivity.finish();
            }
        }, thisActivity);


    }

    public static void goIntoLotteriesArea(BaseActivity.AndThen andThen, BaseActivity thisActivity) {
        // The flag is true only when a config is loaded and enables it. It also becomes
        // goIntoArea's preSignIn argument, so the access checks run only when it is true.
        boolean noLottoMsgEnabled = (Syretra.configManager.isConfigAvailable() && Syretra.configManager.getConfig().isNoLottoMessageEnabled());
        String noLottoMsg = noLottoMsgEnabled ? Syretra.configManager.getConfig().getNoLottoAccount() : null;

        CustomerSessionManager customerSessionManager = Syretra.getCustomerSessionManager();
        // A customer whose jurisdiction appears in the config's lotto-disabled list gets the
        // jurisdiction-specific message in place of the generic no-account message.
        if (noLottoMsgEnabled && Syretra.configManager.getConfig().getLottoDisabledJurisdiction() != null &&
                customerSessionManager.getCustomerDetails() != null && oneOf(customerSessionManager.getCustomerDetails().jurisdiction, Syretra.configManager.getConfig().getLottoDisabledJurisdiction())) {
            noLottoMsg = Syretra.configManager.getConfig().getNoLottoAccountDueToJurisdiction();
        }

        // The config texts replace the built-in constants only under the same flag, so the
        // constants apply whenever no config is loaded.
        String msgExcluded = noLottoMsgEnabled ? Syretra.configManager.getConfig().getLottoExcludedMessage() : MSG_EXCLUDED_LOTTO;
        String msgBanned = noLottoMsgEnabled ? Syretra.configManager.getConfig().getLottoBannedMessage() : MSG_BANNED_LOTTO;

        goIntoArea(andThen, thisActivity.accounts.isLotterySelfExcluded, thisActivity.accounts.isLotterySelfBanned, thisActivity.accounts.hasLotteryAccess, noLottoMsgEnabled, noLottoMsg, msgExcluded, msgBanned, thisActivity);
    }


    protected static void goIntoArea(BaseActivity.AndThen andThen, boolean isSelfExcluded, boolean isBanned, boolean hasAccess, boolean preSignIn, String preSignInCheckMessage, String excluedMessage, String bannedMessage, BaseActivity thisActivity) {
        // The checks run in a fixed order: self-exclusion, then ban, then missing access. Each
        // alert receives andThen. The no-access alert shows preSignInCheckMessage, which
        // goIntoLotteriesArea sets from config and may leave null. When the user is not signed in
        // or preSignIn is false, andThen runs at once with no alert.
        if (thisActivity.isSignedIn && preSignIn) {
            if (isSelfExcluded)
                thisActivity.showAlertAndThenNotCancelable(TITLE_NO_ACCESS, excluedMessage, andThen);
            else if (isBanned)
                thisActivity.showAlertAndThenNotCancelable(TITLE_NO_ACCESS, bannedMessage, andThen);
            else if (!hasAccess)
                thisActivity.showAlertAndThenNotCancelable(TITLE_NO_ACCESS, preSignInCheckMessage, andThen);
            else
                andThen.doThis();
        } else
            andThen.doThis();
    }

    /**
     * Returns false for a null list. A null jurisdiction never matches, because it is passed to
     * equals on each list entry.
     */
    private static boolean oneOf(String jurisdiction, ArrayList<String> jurisdictions) {
        if (jurisdictions != null) {
            for (String s : jurisdictions) {
                if (s.equals(jurisdiction)) {
                    return true;
                }

            }
        }
        return false;
    }

    public static void goToHomeScreen(Activity activity) {
        goToHomeScreen(activity, BottomBarActivity.BottomMenu.HOME, false, false);
    }

    public static void goToHomeScreenPreservingState(Activity activity, BottomBarActivity.BottomMenu bottomMenu) {
        goToHomeScreen(activity, bottomMenu, true, false);
    }

    /**
     * Skips the in-place check and starts ActivityMain without preserving state, so the task is
     * cleared and rebuilt on the HOME tab.
     */
    public static void restartToHome(Activity activity) {
        goToHomeScreen(activity, BottomBarActivity.BottomMenu.HOME, false, true);
    }

    public static void restartToHome(Activity activity, Bundle bundle) {
        startHomeActivity(activity, BottomBarActivity.BottomMenu.HOME, false, bundle);
    }

    /**
     * Goes to any tab the same way as restartToHome: the whole task is restarted, never switched
     * in place.
     */
    public static void goToTab(Activity activity, BottomBarActivity.BottomMenu bottomMenu) {
        goToHomeScreen(activity, bottomMenu, false, true);
    }

    /**
     * The in-place path applies only inside ActivityMain with exactly one fragment left. It clears
     * that tab's child back stack and switches to the requested tab.
     */
    private static void goToHomeScreen(Activity activity, BottomBarActivity.BottomMenu bottomMenu, boolean preserveState, boolean skipCheckingHomeScreen) {
        // Every exception raised while trying the in-place switch (including a failing cast of the
        // activity or the fragment) is logged and falls back to starting ActivityMain.
        try {
            if (skipCheckingHomeScreen) {
                startHomeActivity(activity, bottomMenu, preserveState);
            } else {
                FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
                // Pops the whole activity-level back stack first, so that only the tab host
                // fragment should remain when the fragment list is read.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                List<Fragment> fragments = LottoHelper.getFragmentsFrom(fm);

                // Exactly one fragment means the view-pager host is showing. Any other count, or
                // any activity other than ActivityMain, goes through a fresh ActivityMain start.
                if (activity instanceof ActivityMain && fragments != null && fragments.size() == 1) {
                    BaseViewPagerFragment currentTab = (BaseViewPagerFragment) fragments.get(0);
                    if (currentTab != null) {
                        currentTab.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        currentTab.switchToTab(true, bottomMenu);
                    }
                } else {
                    startHomeActivity(activity, bottomMenu, preserveState);
                }
            }
        } catch (Exception e) {
            Crittercism.logHandledException(e);
            startHomeActivity(activity, bottomMenu, preserveState);
        }

    }

    /**
     * Returns quietly when activity is null. The bundle's extras are added after BOTTOM_MENU, so a
     * bundle that carries the same key replaces the tab.
     */
    private static void startHomeActivity(Activity activity, BottomBarActivity.BottomMenu bottomMenu, boolean preserveState, Bundle bundle) {
        if (activity == null)
            return;
        Intent myIntent = new Intent(activity, ActivityMain.class);
        myIntent.putExtra(BOTTOM_MENU, bottomMenu);

        // Without preserveState, NEW_TASK together with CLEAR_TASK discards every activity in the
        // task, and ActivityMain becomes its new root.
        if (!preserveState)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (bundle != null) {
            myIntent.putExtras(bundle);
        }
        activity.startActivity(myIntent);
        // Passing 0, 0 removes the enter and exit animations for this switch.
        activity.overridePendingTransition(0, 0);
    }

    private static void startHomeActivity(Activity activity, BottomBarActivity.BottomMenu bottomMenu, boolean preserveState) {
        startHomeActivity(activity, bottomMenu, preserveState, null);
    }


    public static void setupActionBarBackButton(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // The Up arrow is shown and enabled only when the activity is not the root of its
            // task. The title is blanked, and the back icon is tinted colorAccent.
            actionBar.setDisplayHomeAsUpEnabled(!FrontPageRefactor.isRoot(activity));
            actionBar.setHomeButtonEnabled(!FrontPageRefactor.isRoot(activity));
            actionBar.setTitle("");

            actionBar.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.colorAppBackGround)));
            LottoHelper.customBackButton(activity, actionBar, R.color.colorAccent);
        }
    }

    public static void setupActionBarBackButton(AppCompatActivity activity, int color) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!FrontPageRefactor.isRoot(activity));
            actionBar.setHomeButtonEnabled(!FrontPageRefactor.isRoot(activity));
            actionBar.setTitle("");

            actionBar.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.colorAppBackGround)));
            // Same as the one-argument overload except that the back icon is tinted with the
            // caller's color resource.
            LottoHelper.customBackButton(activity, actionBar, color);
        }
    }


    private static boolean isRoot(Activity activity) {
        return activity.isTaskRoot();
    }

    /**
     * Works like the in-place path of goToHomeScreen, but resets the current tab through showRoot
     * rather than popping its child back stack. When the in-place switch is not possible it falls
     * back to restartToHome, so the task is cleared.
     */
    public static void goToTabWithCleanCurrentTab(FragmentActivity activity, BottomBarActivity.BottomMenu tabToSwitchTo) {
        FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        List<Fragment> fragments = LottoHelper.getFragmentsFrom(fm);

        if (activity instanceof ActivityMain && fragments != null && fragments.size() == 1) {
            BaseViewPagerFragment currentTab = (BaseViewPagerFragment) fragments.get(0);
            if (currentTab != null) {
                currentTab.showRoot();
                currentTab.switchToTab(true, tabToSwitchTo);
            }
        } else {
            FrontPageRefactor.restartToHome(activity);
        }
    }

    /**
     * Pure predicate with no side effects, true only when all three conditions hold.
     */
    public static boolean shouldSkipChooseJurisdictionScreen(boolean hasSignedIn, boolean hasLotteryAccess, String lotteryCompanyId) {
        return hasSignedIn && hasLotteryAccess && lotteryCompanyId != null;
    }
}

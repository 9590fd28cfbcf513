/*
 * Runs the Account tab's child navigation. BaseHubFragment calls one of the goToNextScreen methods
 * here on first display, on reset to root, on a bottom-bar tab switch that carries a typeId, and
 * after returning from login. The typeId is mapped to a DeepLinkEnum. NoSuchScreen shows only the
 * account menu. A screen whose builders need login while the user is signed out starts
 * LoginActivity. Any other screen shows the menu first and then pushes its fragments onto the
 * child back stack. The arguments are cleared once a deep link has been laid out.
 */
package com.ixdaren.android.fragment.hub_fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.account.AccountMenuFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.DeepLinkEnum;
import com.ixdaren.android.utility.DeepLinkFragmentSequenceBuilder;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.common.AppConstants;

import java.util.List;

public class AccountFragmentHub extends BaseHubFragment {

    public final static String TAG = "AccountFragmentHub";

    /**
     * Marks the Account item on the bottom bar each time the tab resumes; the cast assumes the
     * host activity is an ActivityMain.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ActivityMain)getActivity()).setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
    }

    protected void goToNextScreen()
    {
        Bundle bundle = obtainDeepLinkBundle();
        // With no arguments at all, NoSuchScreen's typeId is used, so only the default menu is
        // shown; a bundle that lacks typeId yields 0 instead.
        int typeId = DeepLinkEnum.NoSuchScreen.typeId;
        if (null != bundle) {
            typeId = bundle.getInt("typeId", 0);
        }
        goToNextScreen(bundle, typeId);
    }

    protected void goToNextScreen(Bundle bundle, int typeId)
    {
        DeepLinkEnum deepLinkEnum = DeepLinkEnum.valueOfWithFailSafe(typeId);

        // If there's no deep link info, or incorrect info, then just show default screen.
        if (DeepLinkEnum.NoSuchScreen == deepLinkEnum) {
            showDefaultScreen();
            return;
        }

        // If the deep link requires a login, if the user is signed out,
        // then redirect user to login page.
        // On returned from the login page,
        // we should continue to specific deep link location.
        if (requiresLogin(deepLinkEnum.builders)
                && Syretra.isSignedOut()) {
            // Login starts before anything is shown. The bundle's NavigateTo list and typeId
            // travel to LoginActivity and come back through onActivityResult.
            handleDeepLinkLoginRequest(bundle);
            return;
        }

        // The account menu goes in first, without a back stack entry, so the fragments pushed
        // below sit above it and back navigation ends on the menu.
        showDefaultScreen();

        if (DeepLinkEnum.TicketHistoryScreen == deepLinkEnum) {
            buildStacksToTicketHistoryScreen();
            // Clearing the arguments means a later goToNextScreen(), for example from resetToRoot,
            // finds no typeId and reads 0.
            clearDeepLinkBundle();
            return;
        }

        if (DeepLinkEnum.DepositFundsScreen == deepLinkEnum) {
            buildStacksToDepositFundsScreen();
            clearDeepLinkBundle();
            return;
        }

        // Otherwise, build to whatever fragment we may want,
        // potentially with a stack if required.
        buildToShowFragmentsFor(deepLinkEnum, bundle);

        clearDeepLinkBundle();
    }

    private void buildToShowFragmentsFor(DeepLinkEnum deepLinkEnum, Bundle bundle) {
        LottoHelper.buildToShowFragments(deepLinkEnum, bundle, getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        // if this activity is a result of a request from login screen,
        if (AppConstants.RequestCode.LOGIN_FOR_DEEP_LINK == requestCode) {
            // Resumes the deep link after a login started by handleDeepLinkLoginRequest, or sends
            // the user to the Home tab when no data came back.
            onResultFromDeepLinkLogin(data);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showDefaultScreen()
    {
        Fragment fragment = AccountMenuFragment.Companion.newInstance(Syretra.configManager.isFreeMembershipEnabled());
        ShowFragmentUtil.showFragmentNoAniNoStack(fragment, getChildFragmentManager());
    }

    private void buildStacksToTicketHistoryScreen() {
        DeepLinkFragmentSequenceBuilder deepLinkFragmentSequenceBuilder = new DeepLinkFragmentSequenceBuilder();
        // Reads the hub's own arguments rather than the bundle passed to goToNextScreen.
        Bundle arguments = getArguments();
        List<IxdarenFragment> builtFragmentList =
                deepLinkFragmentSequenceBuilder.buildFragmentList(DeepLinkEnum.TicketHistoryScreen, arguments);
        if (null == builtFragmentList) {
            return;
        }

        for (IxdarenFragment currentFragment : builtFragmentList) {
            // A null entry ends the sequence, so fragments after it are not shown.
            if (null == currentFragment) {
                break;
            }

            ShowFragmentUtil.showFragmentNoAniWithStack(currentFragment, getChildFragmentManager());
        }
    }

    private void buildStacksToDepositFundsScreen() {
        DeepLinkFragmentSequenceBuilder deepLinkFragmentSequenceBuilder = new DeepLinkFragmentSequenceBuilder();
        Bundle arguments = getArguments();
        List<IxdarenFragment> builtFragmentList =
                deepLinkFragmentSequenceBuilder.buildFragmentList(DeepLinkEnum.DepositFundsScreen, arguments);
        if (null == builtFragmentList) {
            return;
        }

        for (IxdarenFragment currentFragment : builtFragmentList) {
            if (null == currentFragment) {
                break;
            }

            ShowFragmentUtil.showFragmentNoAniWithStack(currentFragment, getChildFragmentManager());
        }
    }

    @Override
    public String getClassNameTag() {
        return TAG;
    }


}

package com.ixdaren.android.fragment.hub_fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.feature.favourites.FavouriteHomeNewFragment;
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.view.FavouriteFragment;
import com.ixdaren.android.utility.DeepLinkEnum;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.common.AppConstants;

/**
 * Hub for the favourites tab. A deep link here can only trigger a login or show the default
 * favourites screen.
 */
public class FavouriteFragmentHub extends BaseHubFragment {

    @Override
    public String getClassNameTag() {
        return FavouriteFragmentHub.class.getSimpleName();
    }

    @Override
    protected void goToNextScreen() {

        Bundle bundle = obtainDeepLinkBundle();
        int typeId = bundle != null ? bundle.getInt("typeId", 0) : 0;
        goToNextScreen(bundle, typeId);
    }

    /**
     * Continuing a deep link only shows the default screen. Beyond the login check, typeId picks
     * no further screen.
     */
    private void continueDeepLinkSequence() {
        showDefaultScreen();
    }

    @Override
    protected void goToNextScreen(Bundle bundle, int typeId) {

        DeepLinkEnum deepLinkEnum = DeepLinkEnum.valueOfWithFailSafe(typeId);

        // If there's no deep link info, or incorrect info, then just show default screen.
        if (DeepLinkEnum.NoSuchScreen == deepLinkEnum) {
            showDefaultScreen();
            return;
        }

        // If the deep link requires a login, if the user is signed out,
        // then show default screen and redirect user to login page.
        // On returned from the login page,
        // we should continue to specific deep link location.
        if (!Syretra.configManager.isNewFavouriteEnabled() &&
                requiresLogin(deepLinkEnum.builders)
                && Syretra.isSignedOut()) {
            // The default screen goes in first, so the tab has content behind the login screen and
            // after it returns.
            showDefaultScreen();
            handleDeepLinkLoginRequest(bundle);
            return;
        }

        continueDeepLinkSequence();
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        // if this activity is a result of a request from login screen,
        if (AppConstants.RequestCode.LOGIN_FOR_DEEP_LINK == requestCode) {
            onResultFromDeepLinkLogin(data);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ActivityMain)getActivity()).setSelectedMenu(BottomBarActivity.BottomMenu.FAVOURITE);
    }

    private void showDefaultScreen() {
        if (Syretra.configManager.isNewFavouriteEnabled()) {
            Fragment fragment = FavouriteHomeNewFragment.Companion.newInstance();
            ShowFragmentUtil.showFragmentNoAniNoStack(fragment, getChildFragmentManager());
        } else {
            Fragment fragment = FavouriteFragment.newInstance();
            ShowFragmentUtil.showFragmentNoAniNoStack(fragment, getChildFragmentManager());
        }

        // Runs every time the default screen is shown, leaving "typeId" in the arguments.
        removeDeepLinkNavigateToIfExists();
    }
}

/*
 * Declares the contracts for the product selection screen in an MVP split. The view drives
 * PresenterOps with lifecycle and user events. The presenter asks the Interactor for products and
 * open draws, and the interactor answers through RequiredPresenterOps. The presenter then pushes
 * lists, grid tile text, navigation and menu changes back through ForView. Loading flows from a
 * product request to populating the list, and then to two draw queries whose results fill the
 * tiles one product at a time.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment;

import android.app.Activity;
import android.content.Intent;

import com.ixdaren.android.application.SflTutorialHelper;
import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.Product;
import com.syretra.android.BaseActivity;

import java.util.List;

public interface ProductSelectionMVP {

    /**
     * Data side: starts the product request and the two draw requests, each answered
     * asynchronously through RequiredPresenterOps.
     */
    interface Interactor {
        void getProducts();
        void queryOpenDrawForBallProducts();
        void queryOpenDrawForLuckyProducts();
        void onDestroy(boolean isChangingConfiguration);
    }

    /**
     * Events that come from the view; the lifecycle callbacks come from LifeCycleEvents.
     */
    interface PresenterOps extends LifeCycleEvents {
        public void requestToShowDrawListFor(String productId, String title);
        public boolean shouldShownMembershipAlertPulse();

        public void onListItemClick(String productId, String productName);
        public void onRetailLocatorClick();
        /**
         * The presenter compares this value against View.GONE to choose between opening and
         * closing the menu.
         */
        public void onMenuMoreClick(int menu_more);

        public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);
        public void onClickQuickAccessMembership();
        /**
         * Returns false for the scan and responsibility banner entries and true for every other
         * id.
         */
        public boolean isSetHeightRequired(String productId);
        void onRetryClick();
        void onRefresh();
    }

    /**
     * Callbacks the interactor calls when its requests finish, whether they succeed or fail.
     */
    interface RequiredPresenterOps {
        public void onReceiveProducts(List<Product> productList);
        public void onLoadProductsError(ResponseUtil.TheLottThrowable throwable);

        /**
         * openDrawRequestList holds the product ids that were asked for, so every requested tile
         * can be filled. draws is null when the request failed.
         */
        public void onReceiveDraws(List<Draw> draws, List<String> openDrawRequestList);
        /**
         * Receives null when the lucky draw request failed.
         */
        public void onReceiveLuckyDraws(List<LuckyDraw> openLuckyDrawList);
    }

    /**
     * Commands the presenter issues to the screen; loading, retry, error and isAdded come from
     * RefreshableFragmentActions.
     */
    interface ForView extends RefreshableFragmentActions {
        void updatePlayResponsibleTo(int messageResId);

        void onClickScanTicketBanner();
        void showSyndiMateWebsite(String url);
        void onClickPlayResponsiblyTextView();

        void hideLogoutButton();
        void showLogoutButton();

        void populateProductList(List<Product> productList);
        /**
         * title and subTitle are either the jackpot text and draw information or a fallback pair
         * such as "Next draw" and "Announced Soon".
         */
        void updateGridTileView(String productId, String title, String subTitle);
        void showTutorialView();
        boolean isOnBoardSlideSupported();
        void showOnBoardSlide();
        void navigateToSubscriptions();
        void navigateToMembershipCardScreen();
        void navigateToFavourites();
        void showMapLocator();
        void showMenuView();
        void closeMenuView();
        void stopRefreshing();
        void showSmsVerificationReminder();
        void showSflTutorial(SflTutorialHelper.SflTutorialType tutorialType, BaseActivity.AndThen action1, BaseActivity.AndThen action2);
    }
}

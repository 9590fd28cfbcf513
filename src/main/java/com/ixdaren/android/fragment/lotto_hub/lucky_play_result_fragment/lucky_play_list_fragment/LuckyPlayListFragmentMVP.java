package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LuckyDraw;

import java.util.List;

/**
 * Contract between the Lucky Play draw list view, its presenter and its model.
 */
public interface LuckyPlayListFragmentMVP {

    /***
     * Required View methods
     */
    interface RequiredViewOps extends RefreshableFragmentActions {

        /**
         * This boolean indicates whether the fragment is currently attached to its activity.
         *
         * @return true if the fragment is currently attached to its Activity and false otherwise.
         */
        boolean isAdded();

        /**
         * Assign the list with data from the Result object retrieved from the server.
         *
         * @param result Data from the server.
         */
        void initializeDrawList(List<LuckyDraw> result);

        /**
         * Shows a discount message to the user for the given product.
         *
         * @param discount the draws the discount applies to
         * @param product the product which has discount
         */
        void showDiscountMessageFor(CompanyProduct product, List<Draw> discount);

        /**
         * Updates a section of the view whereby
         * the user is alerted to any important information
         * pertaining to the current Lucky Play Draw.
         */
        void updateSpecialDrawDisclaimer(String disclaimer);

        /**
         * Paired with unregisterRewardDisclaimerChangeListener. Each registration needs a matching
         * unregister so the listener does not outlive the view.
         */
        void registerRewardDisclaimerChangeListener();

        void unregisterRewardDisclaimerChangeListener();
    }

    /***
     * Required Presenter methods
     */
    interface RequiredPresenterOps {

        /**
         * Called when the Draw list has been initialized.
         *
         * @param result Data returned from the server.
         */
        void onInitPlayListSuccess(List<LuckyDraw> result);

        /**
         * Called when a throwable is caught
         *
         * @param throwable  The type of throwable.
         */
        void onInitPlayListError(ResponseUtil.TheLottThrowable throwable);

    }

    /**
     * getDrawList returns nothing, so its results must come back through a callback such as
     * RequiredPresenterOps.
     */
    interface ModelOps {
        void getDrawList();

        /**
         * isChangingConfig is true when the activity is being recreated for a configuration change
         * rather than finished.
         */
        void onDestroy(boolean isChangingConfig);
    }

    /***
     * Presenter methods
     */
    interface PresenterOps extends LifeCycleEvents{
        /**
         * Menu refresh and the retry panel are separate entry points, even if they end in the same
         * reload.
         */
        void onClickRefresh();

        /**
         * Takes the chosen LuckyDraw object itself, not an id or a position.
         */
        void onListItemClick(LuckyDraw pickedItem);

        /**
         * Receives the full list of current disclaimers in one call.
         */
        void onChangeDisclaimer(List<String> disclaimers);

        void onRetryClick();
    }


}

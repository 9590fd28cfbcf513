package com.ixdaren.android.fragment.lotto_hub.confirmation_fragment;

import com.ixdaren.android.fragment.ExceptionHandler;
import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.SetupSubscriptionDetail;

/**
 * Confirmation screen specific MVP definition
 */
public interface ConfirmationFragmentMVP {
    /**
     * Base operations on the confirmation fragment view and presenter interacting with each other
     */
    interface RequiredViewOps extends ExceptionHandler {
        void displayText(String text);

        /**
         * Used for purchases made from an existing favourite, which is passed along with the draw.
         */
        void showViewFavouritesButton(final Draw draw, final LotteriesFavourite favourite);

        void showSaveFavourites(final String favouriteName);

        void showVerifyNowButton();

        void hideVerifyNowButton();

        void disableSubscription();

        void enableSubscription();

        /**
         * The flag is passed through from the purchase options and tells the view whether the
         * subscription can be configured.
         */
        void showSubscription(boolean isSubscriptionConfigurable);

        void setDisclaimerText(String text);

        void expandDisclaimerPanel();

        void collapseDisclaimerPanel();
    }

    /**
     * Operations available to presenter to process UI events in the presenter. Operations
     * implemented in the presenter and called from the view
     */
    interface PresenterOps extends LifeCycleEvents {
        /**
         * Reflects whether the disclaimer panel is expanded; onClickInfoIcon toggles it and
         * hideDisclaimer resets it.
         */
        boolean isInfoIconPressedDown();

        String getFavouriteName();

        /**
         * Marks the pending purchase to be saved as a favourite under this name;
         * removeFavouriteToPurchase clears it.
         */
        void addFavouriteToPurchase(final String favouriteName);

        void removeFavouriteToPurchase();

        void hideDisclaimer();

        void onClickInfoIcon();

        void composeDisclaimerInfo();

        /**
         * Builds the subscription sentence shown on confirmation; its wording depends on the
         * concrete model type.
         */
        String getDescription(final Model<SetupSubscriptionDetail> model);

        String getTitle();
    }


    /**
     * Operations performed in the model. Model operations which will be implemented in
     * the model and called by the presenter:
     */
    interface ModelOps {
        void getQuiickPurchaseOptionsList();

        /**
         * isChangingConfigurations is true when the destroy comes from a configuration change such
         * as rotation.
         */
        void onDestroy(boolean isChangingConfigurations);
    }

    /**
     * Required presenter operations the model will use to interact with the presenter
     */
    interface RequiredPresnterOps {

    }
}

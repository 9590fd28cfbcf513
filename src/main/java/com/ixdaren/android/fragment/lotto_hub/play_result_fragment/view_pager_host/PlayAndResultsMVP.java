package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

/**
 * Defines the contracts between the View, Presenter and Model.
 */
public interface PlayAndResultsMVP {
    /**
     * These are implemented by PlayAndResultsFragment; the presenter calls them to drive the
     * disclaimer pane.
     */
    interface RequiredViewOps {
        //INTEND: Notifies View to setup content for disclaimer.
        void setDisclaimerInfoText(String disclaimerInfos);

        //INTEND: Notifies View to show disclaimer on top.
        void expandDisclaimerPane();

        //INTEND: Notifies View to hide disclaimer.
        void collapseDisclaimerPane();
    }

    /**
     * The fragment forwards its lifecycle callbacks through LifeCycleEvents, and it forwards
     * info-menu taps as onClickDisclaimerIcon.
     */
    interface PresenterOps extends LifeCycleEvents {
        //INTEND: Notifies Presenter user wants to expand disclaimer text.
        void onClickDisclaimerIcon();

        //INTEND: Checks if disclaimer informations must be initialized or not.
        boolean shouldInitDisclaimer();

        //INTEND: Asks Presenter to query info for disclaimer.
        void composeDisclaimerInfo();

        //INTEND: Checks if disclaimer is currently expanded or not.
        boolean isDisclaimerPaneExpanded();

        //INTEND: Notifies Presenter user wish to collapse disclaimer text.
        void hideDisclaimer();

        //INTEND: Notify Presenter user press button to retry.
        void onClickRetry();

        //INTEND: provides Presenter with the discount disclaimer message.
        void onDiscountDisclaimerReceived(String disclaimerMsg);

        /**
         * INTEND: To check whether the play list tab is shown.
         * <p>true if show else false</p>
         */
        boolean shouldShowPlayList();
    }

    /**
     * These are requests from the presenter to the data layer. onDestroy receives the
     * configuration-change flag, so work can outlive a rotation.
     */
    interface ModelOps {
        //INTEND: sends get Draw Result list,draw list and discount-disclaimer request to Model.
        void getProducts();

        //INTEND: When presenter and view are being destructed.
        void onDestroy(boolean isChangingConfigurations);

    }

    /**
     * These are callbacks from the model: one with the loaded draw results, one with an error
     * message.
     */
    interface RequiredPresenterOps {
        //INTEND: pass DrawResult distribution list to Presenter.
        void onLoadProductsSuccess(List<DrawResult> drawResults);

        //INTEND: when model failed to load Drawresult list.
        void onLoadProductsError(String s);

    }

}

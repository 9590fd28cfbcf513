package com.ixdaren.android.fragment.lotto_hub.purchase_success_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;

// contract for mtp_purchase_success between view, presenter and model
public interface PurchaseSuccessFragmentMVP {

    // View from Presenter
    interface RequiredViewOps {

        /**
         * The view runs this when the presenter's "play again" call reaches it.
         */
        void NavigateToPlayListFragment();
    }

    // From view to Presenter
    interface PresenterOps extends LifeCycleEvents{

        // From View To presenter
        void PlayAgainButtonClicked();
    }

    /**
     * configChange is true when the host activity is being recreated and not finished.
     */
    interface ModelOps {
        void onDestroy(boolean configChange);
    }

    // From Model to Presenter
    interface RequiredPresnterOps {
    }
}

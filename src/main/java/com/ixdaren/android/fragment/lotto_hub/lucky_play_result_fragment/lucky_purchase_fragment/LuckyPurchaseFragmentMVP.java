/*
 * Declares the MVP contracts for the lucky purchase screen: a refreshable view that swaps its
 * toolbar image, a presenter driven by lifecycle, retry and draw clicks, and a model told of
 * destruction.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.model.Draw;

public interface LuckyPurchaseFragmentMVP {
    interface  RequiredViewOps extends RefreshableFragmentActions {
        void updateToolbarCentralImage(int oldHash, String imageUrl);
    }

    interface RequiredPresnterOps {}

    interface PresenterOps extends LifeCycleEvents {
        void onRetryClick();
        void onListItemClick(Draw draw);
    }

    interface ModelOps {
        void onDestroy(boolean isChangingConfigurations);
    }
}

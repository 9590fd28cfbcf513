/*
 * Declares the contracts of a model-view-presenter screen that shows the receipt for one lotto
 * bet. The presenter drives the view through RequiredViewOps and asks the interactor for data
 * through ModelOps. The interactor reports the result back through RequiredPresnterOps.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.BetDetail;
import com.ixdaren.api.model.Game;

import java.util.ArrayList;

public interface PurchaseReceiptMVP {

    //Instance of MVp View
    interface RequiredViewOps extends RefreshableFragmentActions {
        /**
         * gameCount and sequential are passed along with the games so that each row can show a
         * range of numbers instead of a single number.
         */
        void populatePurchaseList(ArrayList<Game> games, int gameCount, boolean sequential);
        void updateDashboard(String gameInfo, String gameCount, String drawCount);
        void updateToolbarCentralImage(int logo, String imageTag);
    }

    //Instance of MVP Presenter
    interface PresenterOps extends LifeCycleEvents{
        public void onRetryClick();
    }

    //Instance of MVP Interactor
    interface ModelOps {
        void onDestroy(boolean configurationChanged);
        void getPurchaseList();

    }

    //Instance of Presenter for getting response from interactor
    interface RequiredPresnterOps {
        void onLoadProductsError(ResponseUtil.TheLottThrowable throwable);

        void onLoadProductsSuccess(BetDetail betDetail);
    }
}

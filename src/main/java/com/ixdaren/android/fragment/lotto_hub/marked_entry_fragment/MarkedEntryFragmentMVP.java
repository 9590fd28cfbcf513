package com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions;
import com.ixdaren.android.view.lotto_ball_views.Model;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;

import java.util.HashMap;
import java.util.List;

/**
 * The contract between the marked-entry view, presenter and model.
 */
public interface MarkedEntryFragmentMVP {

    // Operations offered from the Presenter to the View (Fragment)
    interface RequiredViewOps extends RefreshableFragmentActions {
        void showPriceLoading();

        void hidePriceLoading();

        /**
         * Delivers the loaded product options. The view derives system number, game count and the
         * ball table from them.
         */
        void init(LottoProductOptionsAPIResponse response);

        void updatePrice(double price);

        /**
         * Replaces the table contents with auto-filled games.
         */
        void updateAutoFill(List<Model> games);

    }

    // Callbacks from the Model to the Presenter
    interface RequiredPresnterOps {

        /**
         * Completion callbacks from the model's asynchronous requests.
         */
        void onInitProductOptionSuccess(LottoProductOptionsAPIResponse result);

        void onGetPriceSuccess(double price);

        void onError(ResponseUtil.TheLottThrowable error);

        void onAutoFillSuccess();

        void onAutoFillError(ResponseUtil.TheLottThrowable error);
    }

    // Operations offered from the View to the Presenter
    interface PresenterOps extends LifeCycleEvents {
        /**
         * isPowerhit selects PowerHit pricing for the same system and game count.
         */
        void requireUpdatePrice(int systemNumber, int gameCount, boolean isPowerhit);

        void onRetryClick();

        void onNextClicked(String productName, Draw draw, double price, PurchaseOptions purchaseOption);

        void onAutoFillClicked(List<Model> previousTableData, HashMap<String, LotteriesOptionsSelectionSet> selectionOptions, boolean isPowerhit);

        /**
         * Returns header text for the current system and game count, e.g. for the standard system
         * with the default game count.
         */
        String getEntryAndGameInfo(String companyId, String productId, LottoPurchaseOptions purchaseOption, int systemNumber, int gameCount);
    }

    // Operations offered from the Presenter to the Model
    interface ModelOps {
        void getPrice(int system, int numOfGames, boolean isPowerHit);

        void onDestroy(boolean isChangingConfigurations);

        void getProductOption();

        /**
         * isPowerBall tells the model that the last slot is a power ball, which is filled by a
         * separate request unless isPowerHit is set.
         */
        void getAutoFillData(List<Model> previousTableData, HashMap<String, LotteriesOptionsSelectionSet> selectionOptions, boolean isPowerBall, boolean isPowerHit);
    }

}

/*
 * Contract for the play list screen, grouping three roles: View holds what the presenter drives,
 * Interactor loads data, and Presenter is split into ForView for user and lifecycle events and
 * ForInteractor for load results. A view event reaches the presenter, which calls
 * Interactor.getDrawList, and the result comes back through ForInteractor before the presenter
 * updates the View.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.viewmodels.draws.ProductDrawListModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;

import java.util.List;

public interface PlayListFragmentMVP {
    //Presenter -> View
    interface View extends RefreshableFragmentActions {

        void showDrawList(List<Draw> drawList);

        void showDiscountMessageFor(CompanyProduct companyProduct, String productName,
                                    List<Draw> drawList);

        void registerRewardDisclaimerChangeListener();
        void unregisterRewardDisclaimerChangeListener();

        void showEmptyDrawList(String productName);

        /**
         * Redeclared here so the presenter can check it before touching the view after an
         * asynchronous load.
         */
        @Override
        boolean isAdded();

        void hideSwipeLoading();

        void hideLoadMoreView();

        void showLoadMoreError();

        /**
         * Receives the single combined text built from the primary, special-draw and rewards
         * disclaimers.
         */
        void updateSpecialDrawDisclaimer(String drawDisclaimer);

        void showDrawSuppressionPanel(String message);
    }

    //Presenter -> Interactor
    interface Interactor {
        void getDrawList();
        void onDestroy(boolean isChangingConfigurations);
    }

    //Presenter -> other
    interface Presenter {

        interface ForView extends LifeCycleEvents {
            void onSwipeRefresh();
            void onRetryClick();
            void onListItemClick(Draw draw);
            /**
             * Each string is one rewards disclaimer message; the presenter joins them into the
             * rewards part.
             */
            void onChangeDisclaimer(List<String> data);
        }

        interface ForInteractor {
            void onGetPlayListSuccess(ProductDrawListModel model);
            void onGetPlayListError(ResponseUtil.TheLottThrowable throwable);
        }
    }
}

/*
 * Declares the contracts for the draw result list screen. The view forwards refresh, retry and
 * item clicks to the presenter, and the presenter asks the interactor for the list. The interactor
 * answers with onInitResultListSuccess or onInitResultListError.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

public interface ResultListFragmentMVP {

    /**
     * Operations offered from the View to the Presenter.
     */
    interface PresenterOps extends LifeCycleEvents {
        void onSwipeRefresh();

        void onRetryClick();

        void onListItemClick(DrawResult result);
    }

    /**
     * Operations offered from the Presenter to the interactor.
     */
    interface RequiredPresnterOps {

        void onInitResultListSuccess(List<DrawResult> results);

        void onInitResultListError(ResponseUtil.TheLottThrowable throwable);

    }

    interface Interactor {
        void getResultList();

        /**
         * The flag separates a configuration change from a final teardown.
         */
        void onDestroy(boolean isChangingConfigurations);
    }

    interface RequiredViewOps extends RefreshableFragmentActions {
        void initializeResultList(List<DrawResult> payload);

        /**
         * Called by the presenter after each successful list load, following initializeResultList.
         */
        void addMoreResultsHeader();

        /**
         * stop swipe loading
         */
        void hideSwipeLoading();

        void showLoadMoreError();

        void hideLoadMoreView();
    }

}

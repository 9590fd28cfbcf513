/*
 * Contract for the Keno result list screen's three layers. The view reports clicks, scrolling and
 * swipes to the presenter, and the presenter asks the model for data. The model answers through
 * the presenter callbacks, which then drive the view.
 */
package com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

public interface KenoListResultMVP {

    interface RequiredViewOps extends RefreshableFragmentActions {
        void initializeKenoResultList(List<DrawResult> kenoResults);

        /**
         * The start position is the list size before the new rows were appended, and the count is
         * how many rows were appended.
         */
        void notifyInsertToBottom(int insertStartPosition, int insertItemCount);

        void updateJackpotAmount(String jackpotAmount);

        void showLoadMoreError();

        void hideLoadMoreView();

        void hideSwipeLoading();

        /**
         * New rows go in at the head of the list, so only their count is passed.
         */
        void notifyInsertToTop(int insertItemCount);
    }

    interface PresenterOps extends LifeCycleEvents {
        void onRetryClick();

        void onListItemClick(long drawNumber);

        void onLoadMore();

        void onSwipeRefresh();

        void onClickRefresh();
    }

    /**
     * All the operations performed by the Model is specified here
     * */
    interface ModelOps {
        void getInitialKenoResults();

        void getLoadMoreData();

        /**
         * True routes the outcome to the swipe refresh callbacks, and false routes it to the click
         * refresh callbacks.
         */
        void getRefreshData(boolean isOnSwipeRefresh);

        void onDestroy(boolean isChangingConfig);
    }

    /**
     * Methods in this interface are invoked by the Model
     * After Model completes operations
     * */
    interface RequiredPresnterOps {
        void onInitKenoResultsSuccess(List<DrawResult> kenoResults);

        void onInitKenoResultsError(ResponseUtil.TheLottThrowable theLottThrowable);

        /**
         * Raw jackpot value from the model; the presenter formats it into text for the view.
         */
        void updateJackpotAmount(double jackpotAmount);

        void onLoadMoreSuccess(List<DrawResult> kenoResults);

        void onLoadMoreError(ResponseUtil.TheLottThrowable throwable);

        void onSwipeRefreshSuccess(List<DrawResult> kenoResults);

        void onSwipeRefreshError(ResponseUtil.TheLottThrowable theLottThrowable);

        void onClickRefreshSuccess(List<DrawResult> kenoResults);

        void onClickRefreshError(ResponseUtil.TheLottThrowable throwable);
    }
}

/*
 * Drives the Keno result list screen by turning view events into interactor requests and
 * interactor callbacks into view updates. It keeps its own list of draws, newest first. Load-more
 * grows the list at the bottom and refresh grows it at the top, and the view is told the exact
 * positions inserted. An isBackground flag, set in onPause and cleared in onCreate or onResume,
 * holds back loading, retry and error changes on the view while paused. The list data itself is
 * still updated.
 */
package com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.presenter;

import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.keno_detailview_fragment.KenoResultDetailNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.KenoListResultMVP;
import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.interactor.KenoResultListInteractor;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DrawResult;

import java.util.ArrayList;
import java.util.List;

public class KenoResultListPresenter implements KenoListResultMVP.PresenterOps, KenoListResultMVP.RequiredPresnterOps{
    private KenoListResultMVP.ModelOps modelOps;
    private final KenoListResultMVP.RequiredViewOps kenoResultListFragment;
    private final FragmentCallbackListener fragmentCallbackListener;

    /**
     * Passed to the view on the initial load; later additions change this same object before the
     * matching notifyInsert call.
     */
    private List<DrawResult> kenoResults;

    /**
     * Starts true so that only the first onCreate of this presenter triggers a fetch; a later
     * onCreate on the same instance reuses the held data.
     */
    private boolean isInitialLoading = true;

    // Boolean indicating if onPause get called
    private boolean isBackground = false;

    public KenoResultListPresenter(KenoListResultMVP.RequiredViewOps kenoResultListFragment, FragmentCallbackListener fragmentCallbackListener) {
        this.kenoResultListFragment = kenoResultListFragment;
        this.fragmentCallbackListener = fragmentCallbackListener;

        // Test code can replace this interactor through testWithInteractorOps.
        modelOps = new KenoResultListInteractor(this);

        kenoResults = new ArrayList<>();
        isInitialLoading = true;
    }

    @Override
    public void onCreate() {
        isBackground = false;
        // Do Initial Draw Loading to read from API only on first time create presenter (onCreate of presenter)
        // So when user click away and return, configuration changes, will not read from server again
        if (isInitialLoading) {
            // Shows loading before the request, so a failure must hide it again, as
            // onInitKenoResultsError does.
            initialKenoResultsLoading();
            isInitialLoading = false;
        }
    }

    @Override
    public void onResume() {
        if (isBackground) {
            isBackground = false;
        }
    }

    @Override
    public void onPause() {
        isBackground = true;
    }

    @Override
    public void onDestroy(boolean isChangingConfig) {}

    @Override
    public void onRetryClick() {
        // Hides the retry view and restarts the same fetch as the first load, which replaces the
        // held list on success.
        kenoResultListFragment.hideRetry();
        kenoResultListFragment.showLoading();
        initialKenoResultsLoading();
    }

    @Override
    public void onListItemClick(long drawNumber) {
        fragmentCallbackListener.navigateTo(new KenoResultDetailNavigateEvent(drawNumber));
    }


    private void initialKenoResultsLoading() {
        kenoResultListFragment.showLoading();
        modelOps.getInitialKenoResults();
    }

    @Override
    public void onInitKenoResultsSuccess(List<DrawResult> kenoResults) {
        // Only touch the UI while the fragment is in the foreground
        if (!isBackground) {
            kenoResultListFragment.hideLoading();
            kenoResultListFragment.hideSwipeLoading();
            kenoResultListFragment.hideRetry();
        }
        // The list is replaced even while paused, so it stays in step with the interactor's data.
        this.kenoResults.clear();
        this.kenoResults.addAll(kenoResults);

        kenoResultListFragment.initializeKenoResultList(this.kenoResults);
    }

    @Override
    public void onInitKenoResultsError(ResponseUtil.TheLottThrowable theLottThrowable) {
        if (!isBackground) {
            kenoResultListFragment.hideLoading();
            kenoResultListFragment.showRetry();
            showError(theLottThrowable);
        }
    }

    @Override
    public void updateJackpotAmount(double jackpotAmount) {
        // The double is shown in dollar currency format: 1500000.0 becomes "$1,500,000.00".
        kenoResultListFragment.updateJackpotAmount(CurrencyUtil.formatCurrency(jackpotAmount, 2, 2));
    }

    @Override
    public void onLoadMore() {
        modelOps.getLoadMoreData();
    }

    @Override
    public void onLoadMoreSuccess(List<DrawResult> kenoResults) {
        // Hides the load-more view whether or not the fragment is paused; a null list adds
        // nothing.
        kenoResultListFragment.hideLoadMoreView();
        if (kenoResults != null) {
            // With 20 draws held and 20 new ones, the view is told 20 rows were added starting at
            // position 20.
            int oldTotalNumber = this.kenoResults.size();

            this.kenoResults.addAll(kenoResults);
            kenoResultListFragment.notifyInsertToBottom(oldTotalNumber, kenoResults.size());
        }
    }

    @Override
    public void onLoadMoreError(ResponseUtil.TheLottThrowable throwable) {
        if (!isBackground) {
            kenoResultListFragment.showLoadMoreError();
            showError(throwable);
        }
    }

    @Override
    public void onSwipeRefresh() {
        modelOps.getRefreshData(true);
    }

    @Override
    public void onSwipeRefreshSuccess(List<DrawResult> kenoResults) {
        // Swipe and click refresh success share the insert logic and differ only in which
        // indicator they hide.
        kenoResultListFragment.hideSwipeLoading();
        updateKenoResultListInsertTop(kenoResults);
    }

    @Override
    public void onSwipeRefreshError(ResponseUtil.TheLottThrowable theLottThrowable) {
        if (!isBackground) {
            kenoResultListFragment.hideSwipeLoading();
            kenoResultListFragment.showRetry();
            showError(theLottThrowable);
        }
    }

    @Override
    public void onClickRefresh() {
        kenoResultListFragment.showLoading();
        modelOps.getRefreshData(false);
    }

    @Override
    public void onClickRefreshSuccess(List<DrawResult> kenoResults) {
        kenoResultListFragment.hideLoading();
        updateKenoResultListInsertTop(kenoResults);
    }

    @Override
    public void onClickRefreshError(ResponseUtil.TheLottThrowable throwable) {
        if (!isBackground) {
            kenoResultListFragment.hideLoading();
            kenoResultListFragment.showRetry();
            showError(throwable);
        }
    }

    private void showError(ResponseUtil.TheLottThrowable theLottThrowable) {
        kenoResultListFragment.handleError(theLottThrowable);
    }

    /**
     * A null or empty result, as sent when no newer draw exists, changes nothing. Three new draws
     * go in at positions zero to two, and the view is told a count of three.
     */
    private void updateKenoResultListInsertTop(List<DrawResult> kenoResults) {
        // Update UI and notify insert
        if (kenoResults != null && kenoResults.size() > 0) {
            this.kenoResults.addAll(0, kenoResults);
            kenoResultListFragment.notifyInsertToTop(kenoResults.size());
        }
    }

    public void testWithInteractorOps(KenoListResultMVP.ModelOps modelOps) {
        this.modelOps = modelOps;
    }

    /**
     * Returns 0 when no draws are held; otherwise returns the draw number at the head of the list.
     */
    public long testGetLatestDrawNumber () {
        return (kenoResults.size() > 0) ? kenoResults.get(0).drawNumber : 0;
    }

    public List<DrawResult> testGetKenoResults() {
        return kenoResults;
    }
}

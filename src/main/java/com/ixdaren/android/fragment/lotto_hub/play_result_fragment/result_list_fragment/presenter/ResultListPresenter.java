/*
 * Drives the draw result list screen. Lifecycle and user events from the fragment become fetches
 * through a ResultListInteractor, which the constructor creates with this presenter as its
 * callback target. Success and error callbacks then update the fragment's loading, retry and swipe
 * indicators and its list. A click on a result opens the detail screen through the
 * FragmentCallbackListener, but only when the result carries dividends.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.presenter;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.LottoResultDetailNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.ResultListFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.interactor.ResultListInteractor;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.json.lotto.LottoDrawsResultsJSON;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.BaseActivity;

import java.util.List;

public class ResultListPresenter implements ResultListFragmentMVP.PresenterOps,
        ResultListFragmentMVP.RequiredPresnterOps {

    /**
     * Set by onPause and cleared by onCreate and onResume.
     */
    private boolean isBackground = false;

    private final FragmentCallbackListener fragmentCallbackListener;

    private ResultListFragmentMVP.Interactor interactor;

    private final ResultListFragmentMVP.RequiredViewOps fragment;

    private final String fullProductName;

    private final SharedPrefRepository sharedPref;

    public ResultListPresenter(ResultListFragmentMVP.RequiredViewOps fragment,
                               FragmentCallbackListener fragmentCallbackListener, String productId,
                               String fullProductName, SharedPrefRepository sharedPref) {
        this.fragment = fragment;
        this.fragmentCallbackListener = fragmentCallbackListener;
        this.sharedPref = sharedPref;
        this.fullProductName = fullProductName;
        this.interactor = new ResultListInteractor(this, productId, sharedPref);
    }

    @Override
    public void onSwipeRefresh() {
        // No full-screen loading here, as the swipe layout shows its own spinner during a pull.
        updateResultList(false);
    }

    @Override
    public void onRetryClick() {
        updateResultList(true);
    }

    @Override
    public void onListItemClick(DrawResult result) {
        // Round-trips the API model through JSON into LottoDrawsResultsJSON.DrawResult to read its
        // Dividends; results without a valid dividend list are ignored on click.
        LottoDrawsResultsJSON.DrawResult dw = BaseActivity.fromJSON(BaseActivity.toJSON(result),
                LottoDrawsResultsJSON.DrawResult.class);
        if (JavaUtil.isValidList(dw.Dividends)) {
            fragmentCallbackListener.navigateTo(new LottoResultDetailNavigateEvent(sharedPref.getCompanyId(),
                    fullProductName, result));
        }
    }

    @Override
    public void onCreate() {
        this.isBackground = false;
    }

    @Override
    public void onResume() {
        // Every resume refetches the list with the loading indicator, including the first resume
        // after onCreate.
        updateResultList(true);
        if (isBackground) {
            isBackground = false;
        }
    }

    @Override
    public void onPause() {
        isBackground = true;
    }

    @Override
    public void onDestroy(boolean isChangingConfigurations) {

    }

    @Override
    public void onInitResultListSuccess(List<DrawResult> payload) {
        // All indicators are cleared before the list is filled, and the more-results header is
        // added after the data.
        fragment.hideLoading();
        fragment.hideSwipeLoading();
        fragment.hideRetry();
        fragment.initializeResultList(payload);
        fragment.addMoreResultsHeader();
    }

    @Override
    public void onInitResultListError(ResponseUtil.TheLottThrowable throwable) {
        // The loading and swipe spinners stop and retry is offered before the error is passed to
        // the view's handleError.
        fragment.hideLoading();
        fragment.showRetry();
        fragment.hideSwipeLoading();
        showError(throwable);
    }

    private void updateResultList(boolean showProgress) {
        if (showProgress) {
            fragment.showLoading();
        }
        interactor.getResultList();
    }

    private void showError(ResponseUtil.TheLottThrowable throwable) {
        fragment.handleError(throwable);
    }

    /**
     * Test hook that replaces the interactor built in the constructor.
     */
    public void testWithInteractorOps(ResultListFragmentMVP.Interactor interactor) {
        this.interactor = interactor;
    }

}

/*
 * Mediates between the result list view and its interactor. Lifecycle and user events from the
 * view become fetch requests on the model. The model's success or error callback then decides
 * which of the view's loading, retry and list methods run. Each resume starts a new fetch.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.presenter;

import androidx.annotation.NonNull;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyResultDetailNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.LuckyResultListFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.interactor.LuckyResultListInteractor;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

/**
 * This class is responsible for presenting the lucky lotto result list in the UI.
 * It forwards view events to the interactor and passes the results back to the view.
 */

public class LuckyResultListPresenter implements
        LuckyResultListFragmentMVP.PresenterOps,LuckyResultListFragmentMVP.RequiredPresenterOps
{

    /**
     * Not final, so testWithInteractorOps can swap in another model; the constructor always
     * creates a LuckyResultListInteractor wired back to this presenter.
     */
    private LuckyResultListFragmentMVP.ModelOps modelOps;

    private final LuckyResultListFragmentMVP.RequiredViewOps fragment;

    private final FragmentCallbackListener fragmentCallbackListener;

    /**
     * Set to true on pause, and back to false on create and on resume.
     */
    private boolean isBackground = false;

    public LuckyResultListPresenter(@NonNull LuckyResultListFragmentMVP.RequiredViewOps fragment,
                                    @NonNull FragmentCallbackListener fragmentCallbackListener,
                                    @NonNull SharedPrefRepository sharedPrefRepository)
    {
        this.fragment = fragment;
        this.fragmentCallbackListener = fragmentCallbackListener;
        this.modelOps = new LuckyResultListInteractor(this,sharedPrefRepository);

    }

    @Override
    public void onSwipeRefresh()
    {
        // Skips the loading overlay; the swipe layout's own spinner is the only progress shown,
        // and hideLoading turns it off when the result arrives.
        updateResultList(false);
    }

    @Override
    public void onRetryClick()
    {
        updateResultList(true);
    }

    @Override
    public void onListItemClick(final DrawResult result)
    {
        // A result opens the detail screen only when JavaUtil.isValidList accepts its dividends;
        // otherwise the click does nothing.
        if (JavaUtil.isValidList(result.dividends))
        {
            final LuckyResultDetailNavigateEvent navigateEvent = new LuckyResultDetailNavigateEvent(result);
            fragmentCallbackListener.navigateTo(navigateEvent);
        }
    }

    @Override
    public void onCreate()
    {
        isBackground = false;
    }

    @Override
    public void onResume()
    {
        // Fetches on every resume and shows the loading overlay, so returning to the screen
        // reloads the list.
        updateResultList(true);
        if (isBackground)
            isBackground = false;
    }

    @Override
    public void onPause()
    {
        isBackground = true;
    }

    @Override
    public void onDestroy(boolean isChangingConfiguration)
    {
    }

    @Override
    public void onInitResultListSuccess(List<DrawResult> lottoResult)
    {

        // Loading and retry are cleared before the list is handed over, so an earlier error state
        // does not stay on top of fresh results.
        fragment.hideLoading();
        fragment.hideRetry();
        fragment.initializeResultList(lottoResult);
    }

    @Override
    public void onInitResultListError(final ResponseUtil.TheLottThrowable t)
    {
        fragment.hideLoading();
        fragment.showRetry();
        showError(t);
    }

    private void updateResultList(boolean shouldShowLoading)
    {
        if (shouldShowLoading)
            fragment.showLoading();
        modelOps.getResultList();
    }

    private void showError(ResponseUtil.TheLottThrowable t)
    {
        fragment.handleError(t);
    }

    public void testWithInteractorOps(final LuckyResultListFragmentMVP.ModelOps modelOps)
    {
        this.modelOps = modelOps;
    }

}

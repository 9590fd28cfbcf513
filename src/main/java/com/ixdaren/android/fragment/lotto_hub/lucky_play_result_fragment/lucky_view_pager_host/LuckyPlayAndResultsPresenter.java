/*
 * Presenter for the lucky play/results host that keeps none of its constructor arguments, does
 * nothing on lifecycle events, and reports that the play list tab should always be shown, so the
 * host always builds both tabs.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.FragmentCallbackListener;

public class LuckyPlayAndResultsPresenter  implements LuckyPlayAndResultsMVP.PresenterOps {

    public LuckyPlayAndResultsPresenter(LuckyPlayAndResultsMVP.RequiredViewOps view, FragmentCallbackListener fcl,
                                        SharedPrefRepository sharedPrefRepository, String productId) {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy(boolean isChangingConfig) {

    }

    @Override
    public boolean shouldShowPlayList() {
        return true;
    }

}

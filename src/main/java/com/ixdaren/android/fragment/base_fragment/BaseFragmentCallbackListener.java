package com.ixdaren.android.fragment.base_fragment;

/**
 * Interface definition for a callback to be invoked by the Fragment, responsible to notify the Activity that the Fragment has been launched
 */
public interface BaseFragmentCallbackListener {
    /**
     * Resume and pause are forwarded upward by each parent fragment.
     */
    void onFragmentBaseResume(BaseFragment fragment);
    void onFragmentBasePause(BaseFragment fragment);

    /**
     * Title and toolbar callbacks pass the fragment whose state should be read.
     */
    void onChangeFragmentTitle(BaseFragment fragmentToNotify);
    void onFragmentTitleImageChanged(BaseFragment fragmentToNotify);
    void onFragmentToolbarVisibilityChanged(BaseFragment fragmentToNotify);
    void onFragmentToolbarBannerStateChanged(BaseFragment fragmentToNotify);
    void onChangeToolbarColor(BaseFragment fragmentToNotify);
}

/*
 * Defines the contract between a web-page screen and its presenter. The presenter receives a
 * config through init, then onCreate drives the View's setters and load call, so init must come
 * first.
 */
package com.ixdaren.android.fragment.base_webview_fragment;

import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.base_webview_fragment.presenter.BaseWebViewPresenter;

public interface BaseWebViewMVP {

    /**
     * Loading and error display (showLoading, handleError) come from RefreshableFragmentActions,
     * and the presenter calls them as well.
     */
    interface View extends RefreshableFragmentActions {
        void setWebViewJavascriptEnabled(boolean isJavascriptEnable);
        void setWebViewAppCacheEnabled(boolean isAppCacheEnabled);
        void setWebViewCacheMode(BaseWebViewPresenter.BaseWebViewCacheMode cacheMode);
        void setAcceptCookie(boolean isCookieAccepted);
        void setCookie(String url, String cookie);
        void loadWebView(String url);
        void navigateBack();
    }

    interface Presenter {
        void init(BaseWebViewPresenter.BaseWebViewConfig baseWebViewConfig);
        void onCreate();
    }
}

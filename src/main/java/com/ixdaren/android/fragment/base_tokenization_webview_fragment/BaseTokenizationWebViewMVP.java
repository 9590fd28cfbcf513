/*
 * Contracts linking a tokenization web-view screen and its presenter: the view sets up the web
 * view, runs a form script and takes a presenter, while the presenter starts loading and handles
 * retry.
 */
package com.ixdaren.android.fragment.base_tokenization_webview_fragment;

import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.WebViewPresenterOps;

public interface BaseTokenizationWebViewMVP {

    interface PresenterOps extends WebViewPresenterOps {

        void init();
        void onRetryClick();
    }

    interface RequiredPresenterOps {
    }

    interface ModelOps {
    }

    interface RequiredViewOps extends RefreshableFragmentActions{

        void initWebView();
        void loadForm(String formScript);
        void setPresenter(PresenterOps presenter);
    }
}

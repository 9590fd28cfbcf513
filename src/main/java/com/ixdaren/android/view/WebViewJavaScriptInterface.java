/*
 * Bridges page JavaScript in a WebView to the presenter. Each @JavascriptInterface method can be
 * called from script and forwards straight to its WebViewPresenterOps handler. Such calls arrive
 * on a WebView background thread, not the UI thread.
 */
package com.ixdaren.android.view;

import android.webkit.JavascriptInterface;

import com.ixdaren.android.fragment.WebViewPresenterOps;

/**
 * The interface between Java and JavaScript in the webview
 */
public class WebViewJavaScriptInterface
{
    /**
     * Every bridge call is delegated to this presenter.
     */
    private WebViewPresenterOps webViewPresenter;

    public WebViewJavaScriptInterface(WebViewPresenterOps webViewPresenter)
    {
        this.webViewPresenter = webViewPresenter;
    }

    @JavascriptInterface
    public void pageReady()
    {
        webViewPresenter.handlePageReady();
    }

    @JavascriptInterface
    public void formLoaded()
    {
        webViewPresenter.handleFormLoaded();
    }

    @JavascriptInterface
    public void returnForm(String response)
    {
        webViewPresenter.handleFormReturn(response);
    }
}

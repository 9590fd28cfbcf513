/*
 * Hosts a full-screen WebView whose URL, cookie and settings come from subclass hooks. onAttach
 * creates the cookie manager and presenter. onViewCreated finds the WebView, packs the hooks into
 * a config and runs presenter init then onCreate, and the presenter calls back into the setters
 * below. The page loads with a WebViewClient that sends http links to other apps and hides the
 * loading indicator shortly after each page finishes.
 */
package com.ixdaren.android.fragment.base_webview_fragment.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.base_webview_fragment.BaseWebViewMVP;
import com.ixdaren.android.fragment.base_webview_fragment.presenter.BaseWebViewPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.syretra.android.R;

public abstract class BaseWebViewFragment extends IxdarenFragment implements BaseWebViewMVP.View {

    private BaseWebViewMVP.Presenter presenter;
    private CookieManager cookieManager;
    private WebView webview;

    /**
     * Subclasses supply the URL and cookie. A URL rejected by the presenter makes the fragment
     * navigate back with an error, and an unusable cookie is replaced by a default locale cookie
     * when cookies are accepted.
     */
    protected abstract String getUrl();
    protected abstract String getCookie();

    protected boolean isJavascriptEnabled() {
        return true;
    }

    protected boolean isAppCacheEnabled() {
        return false;
    }

    protected BaseWebViewPresenter.BaseWebViewCacheMode getCacheMode() {
        return BaseWebViewPresenter.BaseWebViewCacheMode.NO_CACHE;
    }

    protected boolean isCookieAccepted() {
        return true;
    }

    @Override
    public String getClassNameTag() {
        // Uses the runtime subclass name, so each concrete fragment gets its own tag.
        return this.getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        cookieManager = CookieManager.getInstance();
        presenter = new BaseWebViewPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_full_screen_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before presenter.onCreate, because the setters it triggers dereference
        // webview.
        webview = view.findViewById(R.id.webView1);

        BaseWebViewPresenter.BaseWebViewConfig baseWebViewConfig = new BaseWebViewPresenter.BaseWebViewConfig();
        baseWebViewConfig.url = getUrl();
        baseWebViewConfig.cookie = getCookie();
        baseWebViewConfig.isJavascriptEnabled = isJavascriptEnabled();
        baseWebViewConfig.isAppCacheEnabled = isAppCacheEnabled();
        baseWebViewConfig.cacheMode = getCacheMode();
        baseWebViewConfig.isCookieAccepted = isCookieAccepted();

        presenter.init(baseWebViewConfig);
        presenter.onCreate();
    }

    @Override
    public void setWebViewJavascriptEnabled(boolean isJavascriptEnable) {
        webview.getSettings().setJavaScriptEnabled(isJavascriptEnable);
    }

    @Override
    public void setWebViewAppCacheEnabled(boolean isAppCacheEnabled) {
        webview.getSettings().setAppCacheEnabled(isAppCacheEnabled);
    }

    @Override
    public void setWebViewCacheMode(BaseWebViewPresenter.BaseWebViewCacheMode cacheMode) {
        // NO_CACHE maps to LOAD_NO_CACHE, and any other mode maps to LOAD_DEFAULT. A null mode
        // throws NullPointerException at the switch.
        switch (cacheMode) {
            case NO_CACHE:
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                break;
            default:
                webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    @Override
    public void setAcceptCookie(boolean isCookieAccepted) {
        // CookieManager.getInstance returns a process-wide instance, so this setting applies to
        // every WebView in the app.
        cookieManager.setAcceptCookie(isCookieAccepted);
    }

    @Override
    public void setCookie(String url, String cookie) {
        cookieManager.setCookie(url, cookie);
    }

    @Override
    public void loadWebView(String url) {
        if (webview != null) {
            // Posting queues the client setup and the load on the WebView's message queue, so they
            // run after the current call returns rather than inside onViewCreated.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    webview.setWebViewClient(new InfoWebViewClient());
                    InstrumentationCallbacks.loadUrlCalled(webview);
                    webview.loadUrl(url);

                }
            });
        }
    }

    @Override
    public void navigateBack() {
        backViaHandlerPost();
    }

    private class InfoWebViewClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL starting with "http" (which also covers https) is opened in another app
            // through an ACTION_VIEW intent, and returning true stops the WebView loading it. If
            // starting the intent throws, the stack trace is printed and the default handling lets
            // the WebView load the URL itself.
            try {
                if (url != null && url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
            Log.i("DEBUG", "onPageFinished (loading hidden)");
            super.onPageFinished(view, url);
            // Clears the WebView cache, including disk files, after every page, so nothing carries
            // over to the next load.
            view.clearCache(true);
            // The loading indicator is hidden 1000 ms after the page finishes, not at once.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 1000);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to the default handling, which cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }
    }
}

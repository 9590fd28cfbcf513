/*
 * Hosts a full-screen WebView that loads the tokenized credit card page URL from the app config,
 * exposes the presenter to page JavaScript as "mobileJavascriptHandler" and runs form scripts the
 * presenter supplies. The presenter must be set before initWebView, because the bridge is built
 * from the presenter held at that moment. A delayed runnable fires after the configured timeout,
 * or 30 seconds, and asks the presenter to handle it; onDestroyView removes any that are still
 * pending. The presenter also drives the loading spinner and the retry dialog.
 */
package com.ixdaren.android.fragment.base_tokenization_webview_fragment.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.base_tokenization_webview_fragment.BaseTokenizationWebViewMVP;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.view.WebViewJavaScriptInterface;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;
import com.syretra.android.common.Common;

public abstract class BaseTokenizationWebViewFragment extends IxdarenFragment implements BaseTokenizationWebViewMVP.RequiredViewOps {

    private WebView webview;
    private ProgressDialog _progressDialog;
    private BaseTokenizationWebViewMVP.PresenterOps presenter;

    /**
     * Uses the runtime class, so each concrete subclass reports its own simple name.
     */
    @Override
    public String getClassNameTag(){
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_full_screen_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Resize the window for the keyboard while the web form is shown.
        // (Reverted to WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN when this fragment's view is destroyed.)
        Activity activity = getActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Stays null if the layout has no view with this id, which is why every WebView call below
        // checks for null first.
        this.webview = (WebView) view.findViewById(R.id.webView1);
    }

    @Override
    public void onDestroyView() {
        if (webview != null) {
            //make sure no more timer events enqueued in Handler are dispatched after view closes
            webview.removeCallbacks(timerRunnable);
        }

        //Set the window to WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN. (The reverse of onViewCreated().)
        Activity activity = getActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //Pass this event along to superclass, to preserve parents version of onDestroyView () handler
        super.onDestroyView();
    }

    @Override
    public void initWebView() {
        if (webview != null) {
            // The custom client sends http and https links to an external app instead of loading
            // them in place.
            webview.setWebViewClient(new BaseWebViewClient());
            // JavaScript must be on, or neither the form scripts nor the bridge would run.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The bridge receives whatever presenter is set now; in the base presenter that
            // happens in its constructor through setPresenter.
            webview.addJavascriptInterface(new WebViewJavaScriptInterface(presenter), "mobileJavascriptHandler");

            // 30 * 1000 = 30000 ms, used when the config or its tokenized card settings are
            // missing.
            int responseTimeout = 30 * 1000; //fall back to 30 second timeout

            // Without this config no page is loaded, but the timer is still posted, so the timeout
            // later ends in the retry dialog.
            if (Syretra.configManager.isConfigAvailable() && Syretra.configManager.getConfig().getTokenizedCreditCard() != null) {
                String url = Syretra.configManager.getConfig().getTokenizedCreditCard().getCreditCardPageUrl();
                InstrumentationCallbacks.loadUrlCalled(webview);
                webview.loadUrl(url);
                // The configured value is in seconds; for example 20 becomes 20000 ms.
                responseTimeout = Syretra.configManager.getConfig().getTokenizedCreditCard().getCreditCardPageTimeout() * 1000;
            }

            // Each call posts a new timer, including every retry through onRetryClick and init.
            webview.postDelayed(timerRunnable, responseTimeout);
        }
    }

    /**
     * Runs the given form script in the web view
     */
    @Override
    public void loadForm(final String script) {
        if(webview == null) return;

        // post queues the work on the view's UI thread, so loadForm can be called from any thread.
        webview.post(new Runnable() {
            @Override
            public void run() {
                if (webview != null) {
                    InstrumentationCallbacks.loadUrlCalled(webview);
                    webview.loadUrl(script);
                }
            }
        });
    }

    @Override
    public void setPresenter(BaseTokenizationWebViewMVP.PresenterOps presenter){
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // A new dialog is built on each call, and hideLoading dismisses only the one created last.
        _progressDialog = new ProgressDialog(getContext());
        _progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        _progressDialog.setMessage("Loading...");
        // Back dismisses the spinner, but a touch outside it does not.
        _progressDialog.setCancelable(true);
        _progressDialog.setCanceledOnTouchOutside(false);
        _progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (_progressDialog != null) {
                    Common.dismissDialog(_progressDialog);
                }
            }
        });
        _progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Covers the case where showLoading never ran.
        if (_progressDialog != null) {
            Common.dismissDialog(_progressDialog);
        }
    }

    @Override
    public void showRetry() {
        // "Cancel" leaves the screen through back(); "Try Again" calls onRetryClick, which in the
        // base presenter re-runs init and so reloads the page and restarts the timer.
        ErrorAndAlertDialogs.askQuestionAndThen("Error", "There was a problem loading this page.", "Cancel", "Try Again",
                new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                back();
            }
        }, new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                presenter.onRetryClick();
            }
        }, getContext(), true);
    }

    /**
     * Nothing to hide, since showRetry keeps no reference to its dialog.
     */
    @Override
    public void hideRetry() {

    }

    /**
     * Notifies the presenter when the page load timeout has elapsed.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a timer that fires before any presenter was set.
            if (presenter != null) {
                presenter.handleTimeoutTimer();
            }
        }
    };

    /**
     * Routes link clicks out of the WebView, clears the cache after each page and keeps the
     * default SSL error handling.
     */
    private class BaseWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                // Both http and https start with "http", so every web link opens through
                // ACTION_VIEW and true stops the WebView from loading it; this callback is not
                // invoked for the app's own loadUrl calls.
                if (url != null && url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // If starting the activity throws, for example when no app can handle it, the
                // trace is printed and the default handling decides.
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        	// Reports the finished page to the AppDynamics agent.
        	InstrumentationCallbacks.onPageFinishedCalled(this, view,url);
            Log.i("DEBUG", "onPageFinished (loading hidden)");
            super.onPageFinished(view, url);
            // Dropping the cache after each page goes with LOAD_NO_CACHE, so nothing from the form
            // page is kept on disk.
            view.clearCache(true);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling cancels the load, so the page never finishes and the timeout
            // leads to the retry dialog.
            super.onReceivedSslError(view, handler, error);
        }

    }
}

/*
 * Hosts a full-screen WebView that loads the identity-verification URL from the loaded
 * configuration and sends the customer's session id as a cookie. The presenter owns leaving:
 * navigating away from that URL, pressing back or tapping home calls presenter.exit, which
 * refreshes customer details and then calls navigateBack to finish the activity. Once exit has
 * started, a further back press falls through to the default back behaviour. A spinner dialog is
 * shown before the load and hidden one second after each page finishes.
 */
package com.ixdaren.android.activity.identity_verification;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.api.model.response.ConfigAPIResponse;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;
import com.syretra.android.common.Common;

public class IdentityVerificationActivity extends BaseActivity implements IdentityVerificationMvp.View {

    private IdentityVerificationMvp.Presenter presenter;
    protected CookieManager cookieManager;
    private WebView webview;
    private ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without config there is no verification URL, so the app is restarted and the rest of
        // setup is skipped.
        if (Syretra.configManager.getConfig() == null) {
            LogUtil.logHandledException(new Throwable("Application restart due to null config"));
            restartApp();
            return;
        }
        Syretra.configManager.restoreConfiguration();

        presenter = new IdentityVerificationPresenter(this);
        cookieManager = CookieManager.getInstance();

        setContentView(R.layout.mtp_full_screen_webview);
        webview = (WebView) findViewById(R.id.webView1);
        // If the layout has no such view, nothing is loaded and the screen stays blank.
        if (webview == null) {
            return;
        }

        // Posted to run later on the UI thread, after onCreate has returned.
        webview.post(new Runnable() {
            @Override
            public void run() {
                renderWebView();
            }
        });
    }

    private void renderWebView() {

        webview.setWebViewClient(new IdVerificationWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true); // enable javascript
        webview.getSettings().setAppCacheEnabled(false); // disable appCache

        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The cookie is set for the same URL before loading, so the first request already carries
        // the session.
        cookieManager.setCookie(getUrl(), "api-session=" + Syretra.getCustomerSessionManager().getSessionId());

        // Shown before the load starts; onPageFinished hides it.
        showDialog();
        String url = getUrl();
        InstrumentationCallbacks.loadUrlCalled(webview);
        webview.loadUrl(url);
    }


    public void navigateBack() {
        finish();
    }

    @Override
    protected ActivityCategory getActivityCategory() {
        return ActivityCategory.ACCOUNT;
    }

    /**
     * Injects the mobile flag on each page start, starts the exit when the page leaves the
     * verification URL, and clears the cache after each page.
     */
    private class IdVerificationWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            InstrumentationCallbacks.loadUrlCalled(webview);
            // Runs on every page start, so each newly loaded page gets window.fromMobile set.
            webview.loadUrl("javascript:window.fromMobile = true");

            // leaving the verification page ends the flow
            if (!url.equalsIgnoreCase(getUrl())) {
                presenter.exit();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
            Log.i("DEBUG", "onPageFinished (loading hidden)");
            super.onPageFinished(view, url);
            // Clears the cache after each page, in line with the no-cache mode set before loading.
            view.clearCache(true);

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            }, 1000);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }


    /**
     * When config is null this returns null, and the equalsIgnoreCase check in onPageStarted then
     * treats every page as a different URL.
     */
    private String getUrl() {
        ConfigAPIResponse config = Syretra.configManager.getConfig();
        if (config == null) {
            return null;
        }
        return config.getIdVerificationUrl();
    }

    @Override
    protected String getNavBarTitle() {
        return "Verify Identity";
    }

    @Override
    public void onBackPressed() {
        processBackButton();
    }

    /**
     * Returns true for every item, so all menu selections count as handled, but only the home
     * button does anything.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            processBackButton();
        }

        return true;
    }

    /**
     * The first press asks the presenter to exit, which finishes only after the details request
     * returns; a press after that, for example while the request is pending, does the normal back
     * action.
     */
    private void processBackButton() {
        if (!presenter.isExitHandled()) {
            presenter.exit();
        } else {
            super.onBackPressed();
        }
    }

    public void showDialog() {
        // Skips creating a dialog while the activity is finishing, so no dialog is attached to a
        // closing window.
        if (isFinishing()) {
            return;
        }

        // Each call replaces the field, so hideDialog can only dismiss the most recently created
        // dialog.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Lets the back key dismiss the spinner while a page is still loading; touches outside it
        // are ignored.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                Common.dismissDialog(loadingDialog);
            }
        });
        loadingDialog.show();
    }

    protected void hideDialog() {
        Common.dismissDialog(loadingDialog);
    }

}

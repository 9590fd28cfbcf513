/*
 * Hosts the join-up web page in a full-screen WebView and hands the new account's username back to
 * the caller. The page can end the flow in two ways: by calling androidRedirect through the
 * JavaScript bridge named AndroidJSInterface, or by navigating to the app-scheme completion link
 * with typeId 170. Both put the name under the UserName extra and finish with RESULT_OK. A spinner
 * dialog is shown before loading starts; it is hidden one second after a page finishes, or at once
 * when an SSL error cancels the load in production.
 */
package com.syretra.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.LogUtil;
import com.syretra.android.common.Common;

public class JoinUpSrActivity extends BaseActivity {

    private ProgressDialog _progressDialog;

    private WebView webview;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no loaded config there is no join-up URL to open, so the app is restarted instead
        // of building the screen.
        if (Syretra.configManager.getConfig() == null) {
            LogUtil.logHandledException(new Throwable("Application restart due to null config"));
            restartApp();
            return;
        }

        Syretra.configManager.restoreConfiguration();

        setContentView(R.layout.mtp_full_screen_webview);

        webview = (WebView) findViewById(R.id.webView1);

        // Setup and loading are posted to the view's queue, so they run after the current
        // main-thread work finishes, and only if the WebView was found.
        if (webview != null)
        webview.post(new Runnable() {
            @Override
            public void run() {


        webview.setWebViewClient(new JoinUpWebViewClient());
        // this will enable the webview to run javascript
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(false);
        // With caching off, each visit fetches the current page from the network.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        JoinUpWebViewJavaScriptInterface jsInterface = new JoinUpWebViewJavaScriptInterface(JoinUpSrActivity.this);
        // Page script reaches androidRedirect as window.AndroidJSInterface.
        webview.addJavascriptInterface(jsInterface, "AndroidJSInterface");

        // load the web-page
        DisplayDialog();
        String url = Syretra.configManager.getConfig().getAndroidJoinUpUrl();

        InstrumentationCallbacks.loadUrlCalled(webview);
        webview.loadUrl(url);

            }
        });
    }

    public class JoinUpWebViewJavaScriptInterface {

        private Activity _activity = null;

        public JoinUpWebViewJavaScriptInterface(Activity activity) {
            _activity = activity;
        }

        @JavascriptInterface
        public void androidRedirect(String params) {
            AnalyticsUtil.trackJoinUpEvent();
            Intent intent = new Intent();
            intent.putExtra("UserName", params);
            _activity.setResult(Activity.RESULT_OK, intent);
            _activity.finish();
        }


    }

    private class JoinUpWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {

                // Any navigation the page starts to an http or https address is handed to an
                // outside viewer and does not load in this WebView.
                if (url != null && url.startsWith("http")) {
                    // open web links outside the app
                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                    newIntent.setData(Uri.parse(url));
                    startActivity(newIntent);
                    return true;
                }

                // Join-up completion link: return the username to the caller
                String pageUrl = "tattscom://ixdaren.com/mobile/link?typeId=";
                // This is a prefix test on the whole link, so any typeId that begins with 170
                // passes.
                if (url != null && url.startsWith(pageUrl + "170")) {

                    Uri uri = Uri.parse(url);
                    String username = uri.getQueryParameter("username");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("UserName", username);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                    return true;
                }
            } catch (Exception ex) {
                // A failure in either branch is printed, and the URL falls through to default
                // handling.
                ex.printStackTrace();
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            InstrumentationCallbacks.loadUrlCalled(webview);
            // Sets page globals each time a page starts, so the site can tell it runs inside the
            // app; each loadUrl is preceded by its instrumentation call.
            webview.loadUrl("javascript:window.fromMobile = true");
            InstrumentationCallbacks.loadUrlCalled(webview);
            webview.loadUrl("javascript:window.webClientId = 2");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
            Log.i("DEBUG", "onPageFinished (loading hidden)");

            super.onPageFinished(view, url);

            // Clears the WebView cache, disk files included, after every page finishes.
            view.clearCache(true);

            // The dialog is hidden one second after the page finishes, not at once.
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    HideDialog();
                }
            }, 1000);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Outside production the SSL error is ignored and loading goes on; in production the
            // load is cancelled and the spinner is hidden.
            if (!Syretra.isProdEnvironment()) {
                handler.proceed();
            } else {
                handler.cancel();
                HideDialog();
            }


        }
    }

    public void DisplayDialog() {
        _progressDialog = new ProgressDialog(this);
        _progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        _progressDialog.setMessage("Loading...");
        // The back key cancels the dialog but a touch outside it does not; cancelling only
        // dismisses the dialog, and the page keeps loading.
        _progressDialog.setCancelable(true);
        _progressDialog.setCanceledOnTouchOutside(false);
        _progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (_progressDialog != null)
                    Common.dismissDialog(_progressDialog);
            }
        });

        // now display the dialog
        if (!isFinishing()) {
            _progressDialog.show();
        }

    }

    protected void HideDialog() {
        // Does nothing before the first DisplayDialog; each DisplayDialog replaces the field, so
        // only the latest dialog is dismissed.
        if (_progressDialog != null) {
            Common.dismissDialog(_progressDialog);
        }
    }

    @Override
    protected ActivityCategory getActivityCategory() {
        return ActivityCategory.ACCOUNT;
    }

    @Override
    protected String getNavBarTitle() {
        return "Join up";
    }
}

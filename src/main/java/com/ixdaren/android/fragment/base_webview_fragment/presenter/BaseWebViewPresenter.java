/*
 * Validates a web-page config and replays it onto the View. init copies the config's settings into
 * fields and records whether the config is usable. onCreate then either shows loading, applies the
 * JavaScript, cache and cookie settings and loads the URL, or navigates back and reports an error.
 * The fields are state shared between the two calls, so init must run before onCreate; otherwise
 * isDataSufficient stays false and onCreate takes the error path.
 */
package com.ixdaren.android.fragment.base_webview_fragment.presenter;

import com.ixdaren.android.fragment.base_webview_fragment.BaseWebViewMVP;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.domain.CustomerDetailsInteractor;

public class BaseWebViewPresenter implements BaseWebViewMVP.Presenter {

    /**
     * Each mode carries a label string returned by getEnum, while the fragment switches on the
     * constant itself.
     */
    public enum BaseWebViewCacheMode {
        NORMAL("Normal"),
        NO_CACHE("NoCache");

        private final String enumDescription;

        BaseWebViewCacheMode(String enumDescription) {
            this.enumDescription = enumDescription;
        }

        public String getEnum() {
            return this.enumDescription;
        }
    }

    /**
     * Mutable holder filled by the caller. The field defaults match the fragment's hook defaults,
     * so an unset field means JavaScript on, app cache off, no caching and cookies accepted.
     */
    public static class BaseWebViewConfig {
        public String url;
        public boolean isJavascriptEnabled = true;
        public boolean isAppCacheEnabled = false;
        public BaseWebViewCacheMode cacheMode = BaseWebViewCacheMode.NO_CACHE;
        public boolean isCookieAccepted = true;

        public String cookie;
    }

    private BaseWebViewMVP.View view;
    private boolean isDataSufficient = false;

    private String url;
    private boolean isJavascriptEnabled;
    private boolean isAppCacheEnabled;
    private BaseWebViewCacheMode cacheMode;
    private boolean isCookieAccepted;
    private String cookie;

    public BaseWebViewPresenter(BaseWebViewMVP.View view) {
        this.view = view;
    }

    @Override
    public void init(BaseWebViewConfig baseWebViewConfig) {
        isDataSufficient = isValidConfig(baseWebViewConfig);

        if (isDataSufficient) {
            url = JavaUtil.isValidStr(baseWebViewConfig.url) ? baseWebViewConfig.url : null;
            cookie = baseWebViewConfig.cookie;
            // When cookies are accepted but the supplied one fails JavaUtil.isValidStr, a default
            // locale cookie is built. When cookies are refused, the supplied value is kept, but
            // onCreate never sends it.
            if (baseWebViewConfig.isCookieAccepted && !JavaUtil.isValidStr(baseWebViewConfig.cookie)) {
                cookie = generateDefaultCookie();
            }
            isJavascriptEnabled = baseWebViewConfig.isJavascriptEnabled;
            isAppCacheEnabled = baseWebViewConfig.isAppCacheEnabled;
            cacheMode = baseWebViewConfig.cacheMode;
            isCookieAccepted = baseWebViewConfig.isCookieAccepted;
        }
    }

    @Override
    public void onCreate() {
        if (isDataSufficient) {
            view.showLoading();
            view.setWebViewJavascriptEnabled(isJavascriptEnabled);
            view.setWebViewAppCacheEnabled(isAppCacheEnabled);
            view.setWebViewCacheMode(cacheMode);
            view.setAcceptCookie(isCookieAccepted);
            if (isCookieAccepted) {
                view.setCookie(url, cookie);
            }
            view.loadWebView(url);
        } else {
            view.navigateBack();
            view.handleError(generateLoadingErrorMessage());
        }
    }

    /**
     * Only a null config or a url rejected by JavaUtil.isValidStr fails; no other field is
     * checked.
     */
    public boolean isValidConfig(BaseWebViewConfig config) {
        if (config == null) {
            return false;
        }
        if (!JavaUtil.isValidStr(config.url)) {
            return false;
        }

        return true;
    }

    /**
     * Builds a cookie of the form locale=<abbreviation>, where the abbreviation is looked up from
     * the customer's lotteries jurisdiction through CustomerDetailsInteractor.
     */
    private String generateDefaultCookie() {
        CustomerDetailsInteractor customerDetailsInteractor = new CustomerDetailsInteractor();
        String localAbb = customerDetailsInteractor.getJurisdictionAbbreviation(customerDetailsInteractor.getLotteriesJurisdiction());
        return "locale="+localAbb;
    }

    public ResponseUtil.TheLottThrowable generateLoadingErrorMessage() {
        return new ResponseUtil.TheLottThrowable("Unable to load the web page");
    }
}

package com.ixdaren.android.fragment.base_tokenization_webview_fragment.presenter;

import com.ixdaren.android.data.analytics.AnalyticWebPageOnLoad;
import com.ixdaren.android.fragment.base_tokenization_webview_fragment.BaseTokenizationWebViewMVP;
import com.ixdaren.api.model.webform_response.BaseWebFormResponse;

public abstract class BaseTokenizationWebViewPresenter implements BaseTokenizationWebViewMVP.RequiredPresenterOps, BaseTokenizationWebViewMVP.PresenterOps {
    private BaseTokenizationWebViewMVP.RequiredViewOps fragment;
    private AnalyticWebPageOnLoad analyticWebPageOnLoad;
    /**
     * Set only by handleFormLoaded. Once true, a late timeout neither logs an error nor shows
     * retry. init() clears it for each load.
     */
    private boolean didPageLoad = false;

    public BaseTokenizationWebViewPresenter(BaseTokenizationWebViewMVP.RequiredViewOps fragment, String requesterPageName) {
        this.fragment = fragment;
        // Registers with the view here, so the view holds this presenter before init() builds the
        // JavaScript bridge.
        this.fragment.setPresenter(this);
        this.analyticWebPageOnLoad = new AnalyticWebPageOnLoad(requesterPageName);
    }

    @Override
    public void handleFormLoaded(){
        didPageLoad = true;
        this.fragment.hideLoading();
        trackPageLoadSuccess();
    }

    @Override
    public void handleFormReturn(String formReturnParams){
        handleWebViewFormReturn(formReturnParams);
    }

    /**
     * Handler for when the timeout timer has elapsed before the page has fully loaded
     */
    @Override
    public void handleTimeoutTimer() {
        if (!didPageLoad) {
            trackPageLoadError();
            this.fragment.hideLoading();
            this.fragment.showRetry();
        }
    }

    /**
     * Sends the script that sets up the form to the view.
     */
    @Override
    public void handlePageReady(){
        String formScript = createFormLoadScript();

        this.fragment.loadForm(formScript);
    }

    @Override
    public void init(){
        // Reset before loading, so a retry's timeout is judged against this load and not an
        // earlier success.
        didPageLoad = false;
        this.fragment.showLoading();

        fragment.initWebView();
    }

    @Override
    public void onRetryClick(){
        init();
    }

    /**
     * Required implementation of handleFormReturn, but implementation is unique depending on the
     * type of form
     */
    protected abstract void handleWebViewFormReturn(String formReturnParams);

    protected abstract String createFormLoadScript();

    protected boolean checkFormSuccess(BaseWebFormResponse response){
        // Both flags must be true. Either one false counts as a failed form.
        return response.success && response.hostedSessionSuccess;
    }

    private void trackPageLoadSuccess(){
        if (analyticWebPageOnLoad != null) {
            analyticWebPageOnLoad.success = true;
            analyticWebPageOnLoad.sendAnalytics();
        }
    }

    /**
     * This occurs when the load page has not completed within a certain amount of time
     */
    private void trackPageLoadError() {
        if (analyticWebPageOnLoad != null) {
            analyticWebPageOnLoad.success = false;
            // A timeout has no error code of its own, so an empty one is sent.
            analyticWebPageOnLoad.errorCode = "";
            analyticWebPageOnLoad.sendAnalytics();
        }
    }
}

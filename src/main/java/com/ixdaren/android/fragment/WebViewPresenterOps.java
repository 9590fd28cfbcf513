package com.ixdaren.android.fragment;

public interface WebViewPresenterOps {
    /**
     * Presenter logic handle after xml file indicates page loaded
     */

    void handleFormLoaded();

    void handleTimeoutTimer();
    void handlePageReady();
    /**
     * Receives the result URL when the form returns.
     */
    void handleFormReturn(String resultUrl);
}

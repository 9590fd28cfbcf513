/*
 * Adds loading and retry toggles, plus an attached check, to error handling.
 */
package com.ixdaren.android.fragment;

public interface RefreshableFragmentActions extends ExceptionHandler {
    void showLoading();
    void hideLoading();
    void showRetry();
    void hideRetry();

    boolean isAdded();
}

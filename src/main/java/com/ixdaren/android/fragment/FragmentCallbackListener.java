/*
 * Receives navigation requests, each as a NavigateEvent object.
 */
package com.ixdaren.android.fragment;

public interface FragmentCallbackListener {
    void navigateTo(NavigateEvent event);
}

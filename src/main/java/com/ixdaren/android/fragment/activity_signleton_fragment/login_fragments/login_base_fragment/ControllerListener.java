/*
 * Callbacks a login screen uses to submit credentials and to show or hide a loading spinner.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.login_fragments.login_base_fragment;

public interface ControllerListener {
    void onClickLogin(String username, String password, boolean is_saved_login);
    void showLoadingSpinner();
    void hideLoadingSpinner();
}

/*
 * Reports how a login attempt ended: success, or failure with a message and an error type.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.login_fragments.login_base_fragment;

import com.ixdaren.api.model.ResponseSubscriber;

public interface LoginResponseListener {
    void onLoginFailed(String mes, ResponseSubscriber.ErrorType errorType);
    void onLoginSuccess();
}

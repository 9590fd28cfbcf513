/*
 * Makes a click on the loading button depend on login. If the user is marked as logged in, the
 * post-login callback runs at once; otherwise the host fragment starts the login screen with
 * request code 3100. The host must forward its activity result to handleActivityResult, which runs
 * the same callback on RESULT_OK. The host, the login flag and the callback are set from outside
 * and can change at any time, and subclasses extend onAlreadyLoggedIn and onPostLoginCheckSucceed.
 */
package com.ixdaren.android.view.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.fragment.membership.FreeMembershipFragment;

public class LoginCheckButton extends LoadingButton {

    public static final int LOGIN_BUTTON_REQUEST_CODE = 3100;

    private FreeMembershipFragment host;
    private boolean alreadyLoggedIn;
    private IPostLoginBack postLoginCheckSucceedCallBack;

    public LoginCheckButton(Context context) {
        super(context);
    }

    public LoginCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void executeCallBack() {
        if (postLoginCheckSucceedCallBack == null) return;
        postLoginCheckSucceedCallBack.executeSync();
    }

    /**
     * The request code is not checked, so any OK result forwarded here counts as a successful
     * login.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            onPostLoginCheckSucceed();
        }
    }

    protected void handleOnClick() {

        // With no host fragment there is nothing to start the login screen from, so the click is
        // dropped.
        if (host == null) return;

        if (alreadyLoggedIn) {
            onAlreadyLoggedIn();
            return;
        }
        Intent loginIntent = new Intent(this.getContext(), LoginActivity.class);
        host.startActivityForResult(loginIntent, LOGIN_BUTTON_REQUEST_CODE);
    }

    private void initListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(button, new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnClick();
            }
        });
    }

    protected void onAlreadyLoggedIn() {
        executeCallBack();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The listener goes on the inner button, which exists only after the parent's
        // onFinishInflate has inflated it.
        initListener();
    }

    protected void onPostLoginCheckSucceed() {
        executeCallBack();
    }

    public void setAlreadyLoggedIn(boolean alreadyLoggedIn) {
        this.alreadyLoggedIn = alreadyLoggedIn;
    }

    public void setHost(FreeMembershipFragment host) {
        this.host = host;
    }

    public void setPostLoginSuccessCallBack(IPostLoginBack postLoginCheckSucceedCallBack) {
        this.postLoginCheckSucceedCallBack = postLoginCheckSucceedCallBack;
    }

    public interface IPostLoginBack {
        void executeSync();
    }

}

/*
 * Puts a login check in front of a click. If the owner has marked the user as logged in, a tap
 * runs the post-login callback at once. Otherwise it starts the login screen through the host
 * fragment, with a request code picked from the button's tag. The host passes the login result
 * back through handleActivityResult, which runs the same callback on success. Subclasses set the
 * button and its tag in initUi, and override onAlreadyLoggedIn and onPostLoginCheckSucceed,
 * calling up first, to carry on their own flows.
 */
package com.ixdaren.android.view.buttons.digital_membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.analytics.AnalyticsUtilKtKt;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.fragment.membership.FreeMembershipFragment;

public class LoginCheckButton extends LoadingButton {
    /**
     * Each tag constant below maps to exactly one of these request codes in handleOnClick.
     */
    public static final int LOGIN_BUTTON_REQUEST_CODE_FOR_PAY_IN_STORE = 3100;
    public static  final int LOGIN_BUTTON_REQUEST_CODE_FOR_IN_STORE_PRIZES = 3200;
    public static  final int LOGIN_BUTTON_REQUEST_CODE_FOR_VIEW_MY_ENTRIES = 3300;
    public static String IN_STORE_PRIZES_CONSTANT = "IN_STORE_PRIZES_CONSTANT";
    public static String PAY_IN_STORE_CONSTANT = "PAY_IN_STORE";
    public static String VIEW_MY_ENTRIES_CONSTANT = "VIEW_MY_ENTRIES_CONSTANT";
    private boolean alreadyLoggedIn;
    private FreeMembershipFragment host;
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
        if (null == postLoginCheckSucceedCallBack) {
            return;
        }

        postLoginCheckSucceedCallBack.executeSync();
    }

    /**
     * Only the result code is checked. Any RESULT_OK runs onPostLoginCheckSucceed whatever the
     * request code, and a cancelled or failed login does nothing, so the button stays as the click
     * left it.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            onPostLoginCheckSucceed();
        }
    }

    public FreeMembershipFragment getHost() {
        return host;
    }

    @Override
    public void initUi() {

    }

    /**
     * Returns without doing anything when there is no host fragment, because the login screen can
     * only be started through it.
     */
    protected void handleOnClick() {
        if (null == host) {
            return;
        }

        if (alreadyLoggedIn) {
            onAlreadyLoggedIn();
        } else {

            Intent intent = new Intent(getContext(), LoginActivity.class);
            // Tags are compared by reference, so a match needs the very constant object that a
            // subclass stored with setTag. A tag that matches none of the three starts nothing.
            if(button.getTag() == PAY_IN_STORE_CONSTANT) {
                host.startActivityForResult(intent, LOGIN_BUTTON_REQUEST_CODE_FOR_PAY_IN_STORE);
            } else if (button.getTag() == IN_STORE_PRIZES_CONSTANT) {
                AnalyticsUtilKtKt.trackActionRF("QuickAccessManagePrizes");
                host.startActivityForResult(intent, LOGIN_BUTTON_REQUEST_CODE_FOR_IN_STORE_PRIZES);
            } else if (button.getTag() == VIEW_MY_ENTRIES_CONSTANT) {
                AnalyticsUtilKtKt.trackActionRF("QuickAccessViewEntries");
                host.startActivityForResult(intent, LOGIN_BUTTON_REQUEST_CODE_FOR_VIEW_MY_ENTRIES);
            }
        }

    }

    private void initListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(button, new OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // super.onFinishInflate runs initUi first, so the subclass has already assigned button by
        // the time the click listener is attached to it.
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

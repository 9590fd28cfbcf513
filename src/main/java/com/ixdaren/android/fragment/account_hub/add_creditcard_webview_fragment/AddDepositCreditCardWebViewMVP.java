/*
 * Declares the contracts between the deposit card-add web form screen and its presenter. The view
 * extends the base tokenization view with success and error handling, deposit analytics that take
 * the deposited amount, and a Facebook deposit event, while the other contracts are empty.
 */
package com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment;

import com.ixdaren.android.fragment.base_tokenization_webview_fragment.BaseTokenizationWebViewMVP;

public interface AddDepositCreditCardWebViewMVP 
{
    interface ModelOps
    {
    }

    interface RequiredViewOps extends BaseTokenizationWebViewMVP.RequiredViewOps
    {
        void handleFormSuccess();

        void handleFormError (String responseDisplayMessage);

        void trackAddDepositSuccess(double amount);
        void trackAddDepositFail(String errorMessage);

        void trackFacebookDepositEvent(double amount);
    }

    interface PresenterOps extends BaseTokenizationWebViewMVP.PresenterOps
    {
    }

    interface RequiredPresenterOps
    {
    }
}

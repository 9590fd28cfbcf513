/*
 * Declares the contracts between the autoplay card-add web form screen and its presenter. The view
 * extends the base tokenization view with success and error handling plus analytics hooks, while
 * the model and required-presenter contracts add nothing.
 */
package com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment;

import com.ixdaren.android.fragment.base_tokenization_webview_fragment.BaseTokenizationWebViewMVP;

public interface AddAutoPlayCreditCardWebViewMVP 
{
    interface ModelOps
    {
    }

    interface RequiredViewOps extends BaseTokenizationWebViewMVP.RequiredViewOps
    {
        void handleFormSuccess();

        void handleFormError (String responseDisplayMessage);

        void trackAddAutoPlaySuccess( );
        void trackAddAutoPlayFail( String errorMessage);

    }

    interface PresenterOps extends BaseTokenizationWebViewMVP.PresenterOps
    {
    }

    interface RequiredPresenterOps
    {
    }
}

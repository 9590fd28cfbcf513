/*
 * Declares the view and presenter contracts for the card-update tokenization web view, adding the
 * selected card, the autoplay flag, and success and error callbacks to the base contracts.
 */
package com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment;

import com.ixdaren.android.fragment.base_tokenization_webview_fragment.BaseTokenizationWebViewMVP;
import com.ixdaren.api.model.RegisteredCreditCardDetails;

public interface UpdateCreditCardWebViewMVP {
    interface RequiredViewOps extends BaseTokenizationWebViewMVP.RequiredViewOps{
        boolean getIsAutoPlay();
        RegisteredCreditCardDetails getSelectedCreditCardDetails();

        void handleFormError(String errMsg);
        void handleFormSuccess();
    }

    interface PresenterOps extends BaseTokenizationWebViewMVP.PresenterOps{}
}

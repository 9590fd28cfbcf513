/*
 * Presenter for the card-update web form. It builds the script that loads the form for the
 * selected card. It then parses the JSON the form returns and tells the view whether the update
 * succeeded or failed, sending an analytics event either way.
 */
package com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.presenter;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardUpdate;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.UpdateCreditCardWebViewMVP;
import com.ixdaren.android.fragment.base_tokenization_webview_fragment.presenter.BaseTokenizationWebViewPresenter;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ErrorInfo;
import com.ixdaren.api.model.webform_response.BaseWebFormResponse;
import com.syretra.android.BaseActivity;

public class UpdateCreditCardTokenizationWebViewPresenter extends BaseTokenizationWebViewPresenter
        implements UpdateCreditCardWebViewMVP.PresenterOps {

    private UpdateCreditCardWebViewMVP.RequiredViewOps fragment;
    private SharedPreferenceWrapper sharedPreferenceWrapper;

    public UpdateCreditCardTokenizationWebViewPresenter(UpdateCreditCardWebViewMVP.RequiredViewOps fragment, String requesterPageName) {
        super(fragment, requesterPageName);
        this.fragment = fragment;
        sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();
    }

    @Override
    protected String createFormLoadScript(){
        return LottoStrUtil.buildTokenisationEditCardScript(
                fragment.getSelectedCreditCardDetails(),
                sharedPreferenceWrapper.getSessionId(),
                fragment.getIsAutoPlay()
        );
    }

    @Override
    protected void handleWebViewFormReturn(String jsonWebView) {
        BaseWebFormResponse baseWebFormResponse = BaseActivity.fromJSON(jsonWebView, BaseWebFormResponse.class);
        // If fromJSON returns null, no analytics event is sent and no view callback runs.
        if (baseWebFormResponse != null) {
            if (checkFormSuccess(baseWebFormResponse)) {
                trackUpdateSuccess(fragment.getIsAutoPlay());
                fragment.handleFormSuccess();
            } else {
                // A missing errorInfo is replaced with an empty ErrorInfo, so buildErrorMessage is
                // still called and the view still gets a message to show.
                ErrorInfo errorInfo = baseWebFormResponse.errorInfo != null ? baseWebFormResponse.errorInfo : new ErrorInfo();
                String dialogMsg = ResponseUtil.buildErrorMessage(errorInfo.displayMessage, errorInfo.errorNo);
                // The same message goes to analytics and to the error dialog.
                trackUpdateFail(dialogMsg, fragment.getIsAutoPlay());
                fragment.handleFormError(dialogMsg);
            }
        }
    }

    private void trackUpdateSuccess(boolean isAutoPlayTopUp) {
        new AnalyticCardUpdate(true, null, isAutoPlayTopUp).sendAnalytics();
    }

    private void trackUpdateFail(String errorMsg, boolean isAutoPlayTopUp) {
        new AnalyticCardUpdate(false, errorMsg, isAutoPlayTopUp).sendAnalytics();
    }

}

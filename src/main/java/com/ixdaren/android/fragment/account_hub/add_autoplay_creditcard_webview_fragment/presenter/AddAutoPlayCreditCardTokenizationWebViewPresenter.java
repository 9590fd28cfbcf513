/*
 * Presenter for the autoplay card-add web form: it builds the script that loads the form from the
 * stored session id, then parses the JSON the form returns and routes the outcome to the view. On
 * success the view first records the success analytic and then handles success. On failure an
 * error message is built from the response's error info, then tracked and shown, in that order.
 */
package com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.presenter;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.AddAutoPlayCreditCardWebViewMVP;
import com.ixdaren.android.fragment.base_tokenization_webview_fragment.presenter.BaseTokenizationWebViewPresenter;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ErrorInfo;
import com.ixdaren.api.model.webform_response.AddAutoPlayWebFormResponse;
import com.syretra.android.BaseActivity;

public class AddAutoPlayCreditCardTokenizationWebViewPresenter extends BaseTokenizationWebViewPresenter implements AddAutoPlayCreditCardWebViewMVP.RequiredPresenterOps, AddAutoPlayCreditCardWebViewMVP.PresenterOps
{

    private final AddAutoPlayCreditCardWebViewMVP.RequiredViewOps fragment;
    private SharedPreferenceWrapper sharedPreferenceWrapper;

    public AddAutoPlayCreditCardTokenizationWebViewPresenter(AddAutoPlayCreditCardWebViewMVP.RequiredViewOps view, String requesterPageName)
    {
        super(view, requesterPageName);
        this.fragment = view;
        this.sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();
    }

    @Override
    protected String createFormLoadScript()
    {
        // Without the preferences wrapper there is no session id, so no load script is produced
        // and null is returned.
        if (null == this.sharedPreferenceWrapper) return null;
        return LottoStrUtil.buildTokenisationAddAutoPlayCardScript(sharedPreferenceWrapper.getSessionId());
    }

    @Override
    protected void handleWebViewFormReturn(String strData)
    {
        AddAutoPlayWebFormResponse responseModel = BaseActivity.fromJSON(strData, AddAutoPlayWebFormResponse.class);
        // A reply that does not parse to a response model fires no callback, so the view is left
        // as it is.
        if (null!=responseModel) {
            if (checkFormSuccess(responseModel)) {
                fragment.trackAddAutoPlaySuccess();
                fragment.handleFormSuccess();
            } else {
                // A blank ErrorInfo is used when the reply lacks one, so the message builder still
                // has a display message and error number field to read.
                ErrorInfo errorInfo = (null!= responseModel.errorInfo)?responseModel.errorInfo:new ErrorInfo();
                String errorMessage = ResponseUtil.buildErrorMessage(errorInfo.displayMessage,errorInfo.errorNo);
                fragment.trackAddAutoPlayFail(errorMessage);
                fragment.handleFormError(errorMessage);
            }
        }
    }

}

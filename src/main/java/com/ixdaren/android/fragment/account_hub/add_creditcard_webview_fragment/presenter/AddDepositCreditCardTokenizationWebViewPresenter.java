/*
 * Presenter for the deposit card-add web form: it keeps the amount the user still has to top up,
 * passes it with the stored session id into the script that loads the form, and parses the JSON
 * the form returns. On success the view records the deposit analytic and the Facebook event with
 * the amount the response reports, then handles success. On failure it builds an error message
 * from the response's error info, then tracks and shows it.
 */
package com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.presenter;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.AddDepositCreditCardWebViewMVP;
import com.ixdaren.android.fragment.base_tokenization_webview_fragment.presenter.BaseTokenizationWebViewPresenter;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ErrorInfo;
import com.ixdaren.api.model.webform_response.AddDepositWebFormResponse;
import com.syretra.android.BaseActivity;

public class AddDepositCreditCardTokenizationWebViewPresenter extends BaseTokenizationWebViewPresenter implements
        AddDepositCreditCardWebViewMVP.RequiredPresenterOps, AddDepositCreditCardWebViewMVP.PresenterOps
{

    private final AddDepositCreditCardWebViewMVP.RequiredViewOps fragment;
    private SharedPreferenceWrapper sharedPreferenceWrapper;

    /**
     * Amount supplied by the caller; only positive values are sent on to the form.
     */
    private double topUpAmountRequired;

    public AddDepositCreditCardTokenizationWebViewPresenter(AddDepositCreditCardWebViewMVP.RequiredViewOps view, double topUpAmountRequired, String requesterPageName)
    {
        super(view, requesterPageName);
        this.fragment = view;
        this.sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();
        this.topUpAmountRequired = topUpAmountRequired;
    }

    @Override
    protected String createFormLoadScript()
    {
        // Without the preferences wrapper there is no session id, so null is returned instead of a
        // script.
        if (null == this.sharedPreferenceWrapper) return null;
        String topupRequiredAmount = null;
        //How much the user needs to deposit.  If there is no amount to deposit null will be sent.
        if (Double.compare(topUpAmountRequired, 0) > 0) {
            topupRequiredAmount = String.valueOf(topUpAmountRequired);
        }
        return LottoStrUtil.buildTokenisationAddDepositCardScript(topupRequiredAmount, sharedPreferenceWrapper.getSessionId());
    }

    @Override
    protected void handleWebViewFormReturn(String strData)
    {
        AddDepositWebFormResponse responseModel = BaseActivity.fromJSON(strData, AddDepositWebFormResponse.class);
        // An unparseable reply yields no model, and no callback fires.
        if (null!=responseModel) {
            if (checkFormSuccess(responseModel)) {
                // The tracked amount is the response's depositAmount, not topUpAmountRequired, so
                // analytics use the value the form reports.
                fragment.trackAddDepositSuccess(responseModel.depositAmount);
                fragment.trackFacebookDepositEvent(responseModel.depositAmount);
                fragment.handleFormSuccess();
            } else {
                // A blank ErrorInfo is used when the reply has none, so building the message still
                // has fields to read.
                ErrorInfo errorInfo = (null!= responseModel.errorInfo)?responseModel.errorInfo:new ErrorInfo();
                String errorMessage = ResponseUtil.buildErrorMessage(errorInfo.displayMessage,errorInfo.errorNo);
                fragment.trackAddDepositFail(errorMessage);
                fragment.handleFormError(errorMessage);
            }
        }
    }

}

/*
 * Screen that hosts the autoplay card-add web form, built on the base tokenization web view
 * fragment. newInstance stores the analytics record in the arguments, onAttach reads it back, and
 * onViewCreated then creates the presenter, whose results come back through the success, error and
 * tracking callbacks. Success posts a back navigation to the view, and failure shows a
 * non-cancelable alert whose follow-up also goes back. The analytics record is optional: without
 * it tracking is skipped and the page title serves as the requester page name.
 */
package com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardAdd;
import com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.AddAutoPlayCreditCardWebViewMVP;
import com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.presenter.AddAutoPlayCreditCardTokenizationWebViewPresenter;
import com.ixdaren.android.fragment.base_tokenization_webview_fragment.view.BaseTokenizationWebViewFragment;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

public class AddAutoPlayCreditCardTokenizationWebViewFragment extends BaseTokenizationWebViewFragment implements AddAutoPlayCreditCardWebViewMVP.RequiredViewOps
{

    private AddAutoPlayCreditCardWebViewMVP.PresenterOps presenter;

    /**
     * Bundle key shared by newInstance and onAttach for the serialized analytics record.
     */
    public static String ANALYTIC_CARD_ADD = "analyticCardAdd";
    private AnalyticCardAdd analyticCardAdd;


    public static AddAutoPlayCreditCardTokenizationWebViewFragment newInstance(AnalyticCardAdd analyticCardAdd)
    {
        AddAutoPlayCreditCardTokenizationWebViewFragment fragment = new AddAutoPlayCreditCardTokenizationWebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ANALYTIC_CARD_ADD, analyticCardAdd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getClassNameTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Arguments are absent when the fragment was created without newInstance, and the
        // analytics record then stays null.
        Bundle args = getArguments();
        if (args != null) {
            analyticCardAdd =  (AnalyticCardAdd)args.getSerializable(ANALYTIC_CARD_ADD);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, after onAttach has restored the analytics record, because
        // its constructor is given getRequesterPageName, which reads that record.
        initPresenter();
    }

    private void initPresenter()
    {
        presenter = new AddAutoPlayCreditCardTokenizationWebViewPresenter(this, getRequesterPageName());
        presenter.init();
    }

    @Override
    public void handleFormSuccess()
    {
        final View v = getView();
        if (null != v) {
            // back() is posted to the view's message queue rather than run at once; with no view
            // the navigation is skipped.
            v.post(new Runnable() {
                @Override
                public void run()
                {
                    back();
                }
            });
        }


    }

    @Override
    public void trackAddAutoPlaySuccess()
    {
        if (analyticCardAdd != null)
        {
            // Both flags are set on the record before sending, so it reports an autoplay success;
            // errorCode keeps whatever value it already had.
            analyticCardAdd.autoPlay = true;
            analyticCardAdd.success = true;
            analyticCardAdd.sendAnalytics();
        }
    }


    @Override
    public void trackAddAutoPlayFail(String errorMessage)
    {
        if (analyticCardAdd != null)
        {
            analyticCardAdd.autoPlay = true;
            analyticCardAdd.success = false;
            // The built error message is what gets reported as the error code.
            analyticCardAdd.errorCode = errorMessage;
            analyticCardAdd.sendAnalytics();
        }
    }


    @Override
    public void handleFormError(String responseDisplayMessage)
    {
        // The alert cannot be cancelled away, and its AndThen callback navigates back off the
        // form.
        ErrorAndAlertDialogs.showAlertNotCancelableAndThen(
                getContext()
                , "Error"
                , responseDisplayMessage
                , new BaseActivity.AndThen()
                {
                    @Override
                    public void doThis()
                    {
                        navigateBack();
                    }
                }
        );
    }


    private void navigateBack()
    {
        final View v = getView();
        if (null != v) {
            v.post(new Runnable() {
                @Override
                public void run()
                {
                    back();
                }
            });
        }

    }


    public String getRequesterPageName()
    {
        // Example: with a record whose pageName has name X, the presenter receives X; without a
        // record it receives "Add a card". When a record is present its pageName is dereferenced,
        // so it must be non-null.
        if (null != analyticCardAdd)
        {
            return analyticCardAdd.pageName.name;
        }
        return getTitle();
    }


    @Override
    public String getTitle()
    {
        return "Add a card";
    }

    @Override
    public int getTopBarColor()
    {
        return R.color.default_account_bg_color;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor()
    {
        return R.color.default_account_fg_color;
    }
}

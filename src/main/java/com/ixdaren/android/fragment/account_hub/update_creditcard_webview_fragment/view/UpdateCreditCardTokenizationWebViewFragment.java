/*
 * Fragment that hosts the card-update tokenization web view. newInstance stores the card and the
 * autoplay flag in the arguments, and onAttach reads them back. onViewCreated then creates and
 * starts the presenter, which reads those values through the view interface. On form success the
 * fragment navigates back at once; on form error it shows a non-cancelable alert and navigates
 * back from the alert's follow-up action.
 */
package com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.UpdateCreditCardWebViewMVP;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.presenter.UpdateCreditCardTokenizationWebViewPresenter;
import com.ixdaren.android.fragment.base_tokenization_webview_fragment.view.BaseTokenizationWebViewFragment;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

public class UpdateCreditCardTokenizationWebViewFragment extends BaseTokenizationWebViewFragment
        implements UpdateCreditCardWebViewMVP.RequiredViewOps {

    private static String AUTO_PLAY = "Auto_Play";
    private static String CREDIT_CARD_DETAIL = "Credit_Card_Detail";

    /**
     * The card is stored in the arguments bundle as a Serializable, so it is restored with the
     * arguments when the fragment is recreated.
     */
    public static UpdateCreditCardTokenizationWebViewFragment newInstance(RegisteredCreditCardDetails ccd, boolean isAutoPlay) {
        UpdateCreditCardTokenizationWebViewFragment fragment = new UpdateCreditCardTokenizationWebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(CREDIT_CARD_DETAIL, ccd);
        args.putBoolean(AUTO_PLAY, isAutoPlay);
        fragment.setArguments(args);
        return fragment;
    }

    private UpdateCreditCardWebViewMVP.PresenterOps presenter;
    private RegisteredCreditCardDetails creditCardDetails;
    private boolean autoPlay;

    @Override
    public String getClassNameTag() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_full_screen_webview, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Arguments are read here, before onViewCreated builds the presenter, so
        // getSelectedCreditCardDetails and getIsAutoPlay already hold values when the presenter
        // asks for them. Without arguments, both keep their defaults of null and false.
        Bundle args = getArguments();
        if (args != null) {
            creditCardDetails = (RegisteredCreditCardDetails) args.getSerializable(CREDIT_CARD_DETAIL);
            autoPlay = args.getBoolean(AUTO_PLAY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built each time the view is created, so each view instance gets its
        // own presenter.
        initPresenter();
    }

    private void initPresenter(){
        presenter = new UpdateCreditCardTokenizationWebViewPresenter(this, getRequesterPageName());
        presenter.init();
    }


    @Override
    public RegisteredCreditCardDetails getSelectedCreditCardDetails() {
        return creditCardDetails;
    }

    @Override
    public boolean getIsAutoPlay() {
        return autoPlay;
    }

    /**
     * The requester page name passed to the presenter is the fixed title text.
     */
    public String getRequesterPageName(){
        return getTitle();
    }

    @Override
    public String getTitle() {
        return "Update Credit Card";
    }

    @Override
    public void handleFormError(String errMsg) {
        // The alert cannot be cancelled, so the user leaves only through its follow-up action,
        // which navigates back.
        ErrorAndAlertDialogs.showAlertNotCancelableAndThen(getContext(), "Error", errMsg, new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                navigateBack();
            }
        });
    }

    @Override
    public void handleFormSuccess() {
        navigateBack();
    }

    private void navigateBack() {
        // Post the back navigation to the view's message queue instead of running it immediately
        final View view = getView();
        // After the view is destroyed getView returns null, and no navigation is queued.
        if (view != null) {
            // Posting puts back() on the UI thread's queue, so it runs only after the current
            // callback has returned.
            view.post(new Runnable() {
                @Override
                public void run() {
                    back();
                }
            });
        }
    }

    @Override
    public int getTopBarColor() {
        return R.color.default_account_bg_color;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.default_account_fg_color;
    }
}

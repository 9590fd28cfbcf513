/*
 * Runs the credit-card deposit screen, either as a plain deposit or as a top-up for an
 * insufficient lottery balance, and offers BPAY and direct-deposit options. The mode and amounts
 * come from the arguments written by newInstance and read in onAttach; onViewCreated then binds
 * the views and listeners and builds the presenter. After that, the presenter drives the screen
 * through the RequiredViewOps callbacks below. The card-picker sheet, the add-card screen and the
 * update-card screen all report back through onActivityResult, each under its own request code.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardDeposit;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment;
import com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.AddDepositCreditCardWebViewNavigationEvent;
import com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.view.AddDepositCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment.CreditCardDepositMVP;
import com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment.presenter.CreditCardDepositPresenter;
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.view.DepositInformationFragmentDialog;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.UpdateCreditCardWebViewNavigationEvent;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.view.UpdateCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.BottomWheelActionFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.CreditCardSelectionModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.CommandPool;
import com.ixdaren.android.utility.ICommand;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

import java.util.List;

public class CreditCardDepositFragment extends IxdarenAccountFragment implements CreditCardDepositMVP.RequiredViewOps {

    /**
     * Request codes that tell the three results apart in onActivityResult; they must stay
     * distinct, because each result is matched only by its code.
     */
    private static final int ACTION_BOTTOM_SHEET_REQUEST_CODE = 1234;
    private static final int ADD_CREDIT_CARD_DEPOSIT_REQUEST_CODE = 190;
    private static final int UPDATE_CREDIT_CARD_REQUEST_CODE = 170;

    private FragmentCallbackListener fragmentCallbackListener;
    /**
     * Stays false when the fragment is built with the no-argument newInstance, because onAttach
     * only reads values when arguments exist; that gives the "Deposit Funds" title and a
     * deposit-mode analytics page name.
     */
    boolean isTopUpForInsufficientLottoBalance;
    /**
     * Guard so at most one card-selection sheet is open at a time; it is cleared only by the
     * sheet's dismiss listener.
     */
    private boolean bottomActionSheetDismissed = true;

    private Button button_deposit;
    private EditText editText_amount;
    private EditText editText_card;
    private LinearLayout layout_message;
    private TextView txt_topup;
    private CreditCardDepositMVP.PresenterOps presenter;
    private TextInputLayout cardSelectionWrapper;
    private TextInputLayout amountWrapper;
    /**
     * Both amounts stay 0.0 when there are no arguments, and are passed unchanged to every
     * presenter.init call and to the add-card screen.
     */
    double topUpAmountRequired;
    double totalTicketPrice;
    private View depositOptionsWrapper;
    private View bpayButton;
    private View directDepositButton;

    /**
     * The keys written here must match the keys read in onAttach, or the values silently fall back
     * to that method's defaults.
     */
    public static CreditCardDepositFragment newInstance(boolean isTopUpForInsufficientLottoBalance,
                                                        double topUpAmountRequired,
                                                        double totalTicketPrice) {
        CreditCardDepositFragment creditCardDepositFragment = new CreditCardDepositFragment();
        Bundle args = new Bundle();
        args.putBoolean("isTopUpForInsufficientLottoBalance", isTopUpForInsufficientLottoBalance);
        args.putDouble("TopUpAmountRequired", topUpAmountRequired);
        args.putDouble("TotalTicketPrice", totalTicketPrice);
        creditCardDepositFragment.setArguments(args);
        return creditCardDepositFragment;
    }

    /**
     * Builds the fragment with no arguments, so it starts in deposit mode with zero top-up and
     * ticket amounts.
     */
    public static CreditCardDepositFragment newInstance() {
        return new CreditCardDepositFragment();
    }

    @Override
    public String getClassNameTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getTitle() {
        if (isTopUpForInsufficientLottoBalance) return "Account Top-Up";
        return "Deposit Funds";
    }

    @Override
    protected void onRetryClick() {
        // The presenter is only created in init at the end of onViewCreated, so a retry before the
        // view exists does nothing.
        if (presenter != null) {
            presenter.onRetryClick(null, isTopUpForInsufficientLottoBalance, topUpAmountRequired, totalTicketPrice);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the add-card and update-card navigation calls, which would fail if no listener
        // were found.
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
        Bundle args = getArguments();
        if (args != null) {
            // When arguments exist but this key is missing, the default is true (top-up mode),
            // unlike the false left by having no arguments at all.
            isTopUpForInsufficientLottoBalance = args.getBoolean("isTopUpForInsufficientLottoBalance", true);
            topUpAmountRequired = args.getDouble("TopUpAmountRequired", 0);
            totalTicketPrice = args.getDouble("TotalTicketPrice", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_credit_card_topup_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layout_message = (LinearLayout) view.findViewById(R.id.layout_message);
        txt_topup = (TextView) view.findViewById(R.id.txt_topup);
        editText_card = (EditText) view.findViewById(R.id.editText_card);
        editText_amount = (EditText) view.findViewById(R.id.editText_amount);
        button_deposit = (Button) view.findViewById(R.id.btn_deposit);
        amountWrapper = (TextInputLayout) view.findViewById(R.id.wrapper_amount);
        cardSelectionWrapper = (TextInputLayout) view.findViewById(R.id.wrapper_card);
        depositOptionsWrapper = view.findViewById(R.id.deposit_options_wrapper);
        bpayButton = view.findViewById(R.id.bpay_button);
        directDepositButton = view.findViewById(R.id.direct_deposit_button);
        initCashAdvancedWarning(view);

        cardSelectionWrapper.setHintAnimationEnabled(false);

        // Passes the raw field text; parsing and validation of the card and amount are left to the
        // presenter.
        button_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDepositButtonClicked(getSelectedCardNumber(), getInputAmount());
            }
        });

        // Returns true for every event, so the card field never gets a cursor or keyboard and
        // works only as a picker trigger. On ACTION_DOWN it starts card selection and then takes
        // focus, so leaving the field later fires focusOffCardField validation.
        editText_card.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    cardSelectionReceivedFocus();
                    view.requestFocus();
                }
                return true;
            }
        });

        editText_card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Validation runs only when focus leaves the field, not on every keystroke.
                if (!hasFocus)
                    presenter.focusOffCardField(((EditText) view).getText().toString());
            }
        });

        editText_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same focus-loss validation for the amount, with the text passed as typed.
                if (!hasFocus)
                    presenter.focusOffAmountField(((EditText) view).getText().toString());
            }
        });

        bpayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.bpayClick();
                presenter.onBpayOptionClick();
            }
        });

        directDepositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.directDepositClick();
                presenter.onDirectDepositOptionClick();
            }
        });

        // Runs last so that the presenter, which may call back into the view during init, finds
        // every field already bound; the listeners above also use the presenter this creates.
        init();
    }

    private void initCashAdvancedWarning(View rootView) {
        TextView cashWarning = (TextView) rootView.findViewById(R.id.txt_cash_advance_warning);
        AndroidHelper.setTextFromHTML(cashWarning, R.string.cash_advance_warning);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three checks are independent, but the request codes differ, so at most one of them
        // acts on a result; a cancelled result does nothing.
        if (requestCode == ACTION_BOTTOM_SHEET_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            processCardSelection(data);

        if (requestCode == UPDATE_CREDIT_CARD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // a card was updated, set up the form again
            presenter.init(null, isTopUpForInsufficientLottoBalance, topUpAmountRequired, totalTicketPrice);
        }

        if (requestCode == ADD_CREDIT_CARD_DEPOSIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // a card was added and deposited with, leave this screen
            refreshBalanceAndNavigateBack();
        }
    }

    private void processCardSelection(Intent data) {
        if (data != null) {
            // getSerializableExtra returns null when the extra is absent, and that null is then
            // passed on to the presenter.
            CreditCardSelectionModel selectionModel = (CreditCardSelectionModel) data.getSerializableExtra("Selected_Model");
            presenter.onCardSelected(selectionModel);
        }
    }

    @Override
    public void navigateToAddCreditCardScreen() {
        // In deposit mode topUpAmountRequired is 0.0; setting the target fragment makes the add
        // screen's result come back with code 190, which ends this screen.
        AddDepositCreditCardTokenizationWebViewFragment addCreditCardWebViewFragment = AddDepositCreditCardTokenizationWebViewFragment.newInstance(topUpAmountRequired, createAdobeTrackObject());
        addCreditCardWebViewFragment.setTargetFragment(CreditCardDepositFragment.this, ADD_CREDIT_CARD_DEPOSIT_REQUEST_CODE);
        fragmentCallbackListener.navigateTo(new AddDepositCreditCardWebViewNavigationEvent(addCreditCardWebViewFragment));
    }

    /**
     * Builds the analytics record for the add-card flow: the page name follows the mode, and the
     * spendable balance is read at the moment of navigation.
     */
    private AnalyticCardDeposit createAdobeTrackObject() {
        AnalyticCardDeposit analyticCardDeposit = new AnalyticCardDeposit();
        if (isTopUpForInsufficientLottoBalance) {
            analyticCardDeposit.pageName = AnalyticCardDeposit.PageName.ACCOUNT_TOP_UP.name;
        } else {
            analyticCardDeposit.pageName = AnalyticCardDeposit.PageName.DEPOSIT_FUNDS.name;
        }
        analyticCardDeposit.balance = Syretra.getLotteriesSpendableBalance();
        return analyticCardDeposit;
    }

    @Override
    public void alertAndNavigateToUpdateCreditCardScreen(final RegisteredCreditCardDetails creditCardDetails) {
        // The dialog cannot be cancelled, and the update screen opens only once the user
        // acknowledges it; a successful update re-runs presenter.init through onActivityResult.
        ErrorAndAlertDialogs.showAlertAndThenNotCancelable(getContext(), getString(R.string.update_card_dialog_title), getString(R.string.update_card_dialog_content), new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                UpdateCreditCardTokenizationWebViewFragment updateCreditCardWebViewFragment =
                        UpdateCreditCardTokenizationWebViewFragment.newInstance(creditCardDetails, false);
                updateCreditCardWebViewFragment.setTargetFragment(CreditCardDepositFragment.this, UPDATE_CREDIT_CARD_REQUEST_CODE);
                fragmentCallbackListener.navigateTo(new UpdateCreditCardWebViewNavigationEvent(updateCreditCardWebViewFragment));
            }
        });
    }

    @Override
    public void populateSelectionField(String cardNumber) {
        if (editText_card != null)
            editText_card.setText(cardNumber);
    }

    @Override
    public void dismissKeyboard() {
        Syretra.getAndroidHelper().dismissKeyboard(getActivity());
    }

    private void init() {
        // Each time the view is created, a new presenter is built with a snapshot of the spendable
        // balance taken at that moment.
        presenter = new CreditCardDepositPresenter(this, new SharedPrefRepositoryImpl(getContext()), Syretra.getLotteriesSpendableBalance());

        presenter.init(null, isTopUpForInsufficientLottoBalance, topUpAmountRequired, totalTicketPrice);
    }

    /**
     * Hides the keyboard using the root window token and waits for the system's answer. Only when
     * the keyboard was actually hidden (RESULT_HIDDEN) does it ask the presenter for the card
     * list, after 100 ms, so the sheet appears once the keyboard has gone.
     */
    private void hideKeyboardAndLaunchBottomSheet() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0,
                new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if (resultCode == InputMethodManager.RESULT_HIDDEN) {
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.onCardSelectionClicked();
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * When the keyboard was already hidden, the receiver above does not get RESULT_HIDDEN, so this
     * unconditional delayed call is what opens the sheet. When the keyboard was showing, both
     * paths call onCardSelectionClicked, and the bottomActionSheetDismissed guard keeps that to a
     * single sheet.
     */
    private void cardSelectionReceivedFocus() {
        hideKeyboardAndLaunchBottomSheet();

        editText_card.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.onCardSelectionClicked();
            }
        }, 100);
    }

    @Override
    public void launchCardSelectionSheet(List<Model<CreditCardSelectionModel>> models) {
        // A second call while a sheet is still open is ignored; the flag is set false before the
        // sheet is shown, so quick repeat calls cannot slip through.
        if (bottomActionSheetDismissed) {
            bottomActionSheetDismissed = false;
            BottomWheelActionFragment cardSelectionSheet = new BottomWheelActionFragment();
            cardSelectionSheet.setupData(models);

            cardSelectionSheet.addOnDismissListener(() -> bottomActionSheetDismissed = true);

            // The selection comes back through onActivityResult under
            // ACTION_BOTTOM_SHEET_REQUEST_CODE and is handled by processCardSelection.
            super.showDialogFragmentForResult(this, cardSelectionSheet, ACTION_BOTTOM_SHEET_REQUEST_CODE);
        }
    }

    @Override
    public void showLoading() {
        handleShowLoading(IxdarenFragment.LoadingMode.MASK);
    }

    @Override
    public void hideLoading() {
        handleHideLoading();
    }

    @Override
    public void showRetry() {
        handleShowRetry();
    }

    @Override
    public void hideRetry() {
        handleHideRetry();
    }

    @Override
    public void amountFieldValidationError(String errorText) {
        // setError shows the message under the amount field, and amountFieldValidationSuccess
        // clears it again with setErrorEnabled(false).
        amountWrapper.setError(errorText);
    }

    @Override
    public void amountFieldValidationSuccess() {
        amountWrapper.setErrorEnabled(false);
    }

    @Override
    public void cardFieldValidationSuccess() {
        cardSelectionWrapper.setErrorEnabled(false);
    }

    @Override
    public void cardFieldValidationError(String errorText) {
        cardSelectionWrapper.setError(errorText);
    }

    @Override
    public void refreshBalanceAndNavigateBack() {
        // In top-up mode the refresh is put off by raising a shared flag for a later resume;
        // otherwise the balance is refreshed at once. Both paths then leave the screen.
        if (isTopUpForInsufficientLottoBalance) {
            Syretra.shouldRefreshBalanceOnResume = true;
        }
        else {
            refreshBalance();
        }

        back();
    }

    @Override
    public void trackFacebookDepositEvent(double amount) {
        // The deposit event is sent only in the production environment, and any logging failure is
        // recorded rather than thrown.
        if (Syretra.isProdEnvironment()) {
            try {
                (AppEventsLogger.newLogger(getContext())).logEvent("fb_mobile_add_payment_info", amount);
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
        }
    }

    @Override
    public void displayInsufficientFundsMessage(String message) {
        if (layout_message != null)
            layout_message.setVisibility(View.VISIBLE);

        if (txt_topup != null)
            txt_topup.setText(message);
    }

    @Override
    public void populateAmountField(double amount) {
        if (editText_amount != null)
            editText_amount.setText(String.valueOf(amount));
    }

    @Override
    public void showDropdownIcon() {
        // Sets only the end drawable, so the card field shows a dropdown arrow, while
        // showAddCardIcon puts the add-card icon in the same place.
        editText_card.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.mtp_subscriptions_icon_downarrow ,0);
    }

    @Override
    public void showAddCardIcon() {
        editText_card.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.mtp_subscriptions_icon_addcreditcard ,0);
    }

    @Override
    public void trackAdobeDepositSuccess(AnalyticCardDeposit analyticCardDepositVal) {
        // A null record is skipped; otherwise success and the mode-specific page name are set
        // before sending.
        if (analyticCardDepositVal != null) {
            analyticCardDepositVal.success = true;
            analyticCardDepositVal.pageName = (isTopUpForInsufficientLottoBalance ?
                    AnalyticCardDeposit.PageName.ACCOUNT_TOP_UP : AnalyticCardDeposit.PageName.DEPOSIT_FUNDS).name;
            analyticCardDepositVal.sendAnalytics();
        }
    }

    @Override
    public void trackDepositErrorEvent(AnalyticCardDeposit analyticCardDepositVal,
                                       ResponseUtil.TheLottThrowable e) {
        // The try block also catches a null record or a null throwable, which are logged instead
        // of crashing the error path.
        try {
            analyticCardDepositVal.success = false;
            analyticCardDepositVal.pageName = (isTopUpForInsufficientLottoBalance ?
                    AnalyticCardDeposit.PageName.ACCOUNT_TOP_UP : AnalyticCardDeposit.PageName.DEPOSIT_FUNDS).name;
            analyticCardDepositVal.errorCode = ResponseUtil.buildErrorMessage(e.errorMessage, e.errorCode);
            analyticCardDepositVal.sendAnalytics();
        } catch (Exception ex) {
            Crittercism.logHandledException(ex);
        }
    }

    @Override
    public void showDepositOptions() {
        AndroidHelper.showView(depositOptionsWrapper);
    }

    @Override
    public void hideDepositOptions() {
        AndroidHelper.dismissView(depositOptionsWrapper);
    }

    @Override
    public void showDepositInformation(DepositInformationFragmentDialog.DepositInformationType type) {
        // Uses request code 0, which onActivityResult does not handle, and tags the dialog with
        // its class's simple name.
        super.showDialogFragmentForResult(this, DepositInformationFragmentDialog.Companion.newInstance(type), 0, DepositInformationFragmentDialog.class.getSimpleName());
    }

    private String getSelectedCardNumber() {
        // Returns null only before the views are bound; otherwise it returns the field's current
        // text, which may be empty.
        return (editText_card != null) ? editText_card.getText().toString() : null;
    }

    private String getInputAmount() {
        return (editText_amount != null) ? editText_amount.getText().toString() : null;
    }

    /**
     * The builder always creates the no-argument fragment, so a screen opened this way starts in
     * deposit mode. It issues no query commands: null when there are no arguments, and an empty
     * array otherwise.
     */
    public static IFragmentBuilder obtainBuilder() {
        return new AbstractLoggedInFragmentBuilder() {

            @Override
            public CreditCardDepositFragment buildFragment(CommandPool commandPool) {
                return CreditCardDepositFragment.newInstance();
            }

            @Override
            public ICommand[] buildQueryCommands(Bundle args) {
                if (args == null) return null;
                return new ICommand[0];
            }
        };
    }
}

/*
 * Declares the contracts that link the card deposit screen's view, presenter and interactor. User
 * events go from the view into PresenterOps. The presenter calls ModelOps for network work, and
 * the interactor reports back through RequiredPresenterOps. The presenter then drives the screen
 * through RequiredViewOps, which also adds the refresh, loading and error actions of
 * RefreshableFragmentActions.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment;

import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardDeposit;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.view.DepositInformationFragmentDialog;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.CreditCardSelectionModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.RegisteredCreditCardDetails;

import java.util.List;

public interface CreditCardDepositMVP {

    interface RequiredViewOps extends RefreshableFragmentActions {
        /**
         * Shown once a card fills the selection field.
         */
        void showDropdownIcon();

        /**
         * Shown when the card list is empty.
         */
        void showAddCardIcon();

        void populateSelectionField(String value);

        /**
         * Receives one selection model per stored card, built by LottoHelper.
         */
        void launchCardSelectionSheet(List<Model<CreditCardSelectionModel>> modelCollection);

        void populateAmountField(double depositAmount);

        void amountFieldValidationSuccess();

        void amountFieldValidationError(String errorMessage);

        void cardFieldValidationSuccess();

        void cardFieldValidationError(String errorMessage);

        void navigateToAddCreditCardScreen();

        /**
         * Called only after a deposit succeeds.
         */
        void refreshBalanceAndNavigateBack();

        /**
         * Called when the chosen card has updateRequired set.
         */
        void alertAndNavigateToUpdateCreditCardScreen(RegisteredCreditCardDetails registeredCardDetails);

        void showDepositOptions();

        void hideDepositOptions();

        /**
         * Receives the insufficient-funds text, which includes the purchase total when that total
         * is positive.
         */
        void displayInsufficientFundsMessage(String message);

        void showDepositInformation(DepositInformationFragmentDialog.DepositInformationType type);

        void dismissKeyboard();

        void trackAdobeDepositSuccess(AnalyticCardDeposit analyticCardDeposit);

        /**
         * Gets the same analytics record that was filled on the deposit click, along with the
         * server error.
         */
        void trackDepositErrorEvent(AnalyticCardDeposit analyticsCardDeposit, ResponseUtil.TheLottThrowable error);

        void trackFacebookDepositEvent(double depositValue);
    }

    interface RequiredPresenterOps {

        void handleGetCreditCardSuccess(RegisteredCreditCardDetails[] creditCardCollection);

        void handleDepositSuccess();

        void handleDepositError(ResponseUtil.TheLottThrowable throwable);

        void onError(ResponseUtil.TheLottThrowable error);
    }

    interface PresenterOps {
        /**
         * A preselected card may be null. The second flag switches between the insufficient-funds
         * message and the deposit options. A positive depositAmount pre-fills the field and is
         * raised to the minimum. A positive purchaseAmount is added to the message.
         */
        void init(RegisteredCreditCardDetails selectedCard, boolean insufficientFunds,
                  double depositAmount, double purchaseAmount);

        /**
         * Runs init again with the same arguments.
         */
        void onRetryClick(RegisteredCreditCardDetails selectedCard, boolean insufficientFunds,
                          double depositAmount, double purchaseAmount);

        void onCardSelectionClicked();

        /**
         * Validates the field when it loses focus and reports the result through the view's
         * validation callbacks.
         */
        void focusOffAmountField(String fieldValue);

        void onCardSelected(CreditCardSelectionModel model);

        void focusOffCardField(String fieldValue);

        /**
         * Checks both fields, and starts the deposit only if both are valid.
         */
        void onDepositButtonClicked(String cardFieldValue, String amountFieldValue);

        void onBpayOptionClick();

        void onDirectDepositOptionClick();
    }

    interface ModelOps {
        /**
         * The result arrives at handleGetCreditCardSuccess or onError.
         */
        void getCreditCards();

        /**
         * The result arrives at handleDepositSuccess or handleDepositError.
         */
        void tryDeposit(int creditCardId, Double depositAmount);
    }
}

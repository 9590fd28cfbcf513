/*
 * Runs the card deposit screen. It holds the fetched card list and the selected card, validates
 * the card and amount fields, and makes the deposit through an interactor it creates itself. init
 * shows loading, applies any preselected card, chooses between the insufficient-funds message and
 * the deposit options, pre-fills the amount, and then fetches cards. The fetch callback fills the
 * selection only if no card is chosen yet. A deposit click validates both fields, fills the
 * analytics record and calls tryDeposit. Success tracks the deposit and navigates back; an error
 * tracks it and shows the error.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment.presenter;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardDeposit;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment.CreditCardDepositMVP;
import com.ixdaren.android.fragment.account_hub.creditcard_deposit_fragment.interactor.CreditCardDepositInteractor;
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.view.DepositInformationFragmentDialog;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.CreditCardSelectionModel;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.RegisteredCreditCardDetails;

import java.math.BigDecimal;

public class CreditCardDepositPresenter implements CreditCardDepositMVP.PresenterOps,
                                                   CreditCardDepositMVP.RequiredPresenterOps {

    private CreditCardDepositMVP.RequiredViewOps fragment;
    private CreditCardDepositMVP.ModelOps interactor;
    /**
     * Null until the first successful fetch; each fetch replaces it.
     */
    private RegisteredCreditCardDetails[] creditCardList;
    /**
     * Set by a preselected card in init, by the first list entry after a fetch, or by a choice
     * from the sheet.
     */
    private RegisteredCreditCardDetails selectedCreditCard;
    /**
     * The minimum in this message is read once, when the presenter is built, while each validation
     * reads the config again.
     */
    private final String amountErrorMessage = "Please enter a valid amount (minimum "
            + CurrencyUtil.formatCurrency(getMinDepositAmount(), 2, 2) + ").";
    private final String cardSelectionErrorMessage = "Please select a credit card.";
    /**
     * The minimum used when the config has no value or reading it throws.
     */
    private final double defaultMinDepositValue = 1.00;
    /**
     * Used only to fill the analytics record.
     */
    private final double balance;

    /**
     * A single record reused for every attempt; each deposit click overwrites its fields.
     */
    private AnalyticCardDeposit analyticsCardDeposit;

    public CreditCardDepositPresenter(CreditCardDepositMVP.RequiredViewOps fragmentRef, SharedPrefRepository sharedPrefRepository, double balance) {
        this.fragment = fragmentRef;
        // Passing this as the callback target sends the interactor's results to
        // handleGetCreditCardSuccess, handleDepositSuccess, handleDepositError and onError.
        this.interactor = new CreditCardDepositInteractor(this, IxdarenAPI.getCreditCardRepository(), sharedPrefRepository);
        this.analyticsCardDeposit = new AnalyticCardDeposit();

        this.balance = balance;
    }

    @Override
    public void init(RegisteredCreditCardDetails selectedCard, boolean showDepositFields, double depositAmount, double purchaseAmountTotal) {
        fragment.hideRetry();
        fragment.showLoading();

        // The preselected card is shown right away, and the later fetch keeps it because
        // selectedCreditCard is then non-null.
        if (selectedCard != null) {
            selectedCreditCard = selectedCard;
            updateUIWhenCardExists(selectedCard);
        }

        if (showDepositFields) {
            String message = "Your current balance is less than your purchase amount ";
            // With a total of 0 the message has no bracketed amount; with a positive total the
            // formatted amount is appended in brackets.
            if (Double.compare(purchaseAmountTotal, 0) > 0) {
                message += "(" + CurrencyUtil.formatCurrency(purchaseAmountTotal, 2, 2) + ")";
            }
            fragment.displayInsufficientFundsMessage(message);
            fragment.hideDepositOptions();
        } else {
            fragment.showDepositOptions();
        }

        // For example, with a minimum of 10 a depositAmount of 5 shows 10, and a depositAmount of
        // 0 leaves the field untouched.
        if (Double.compare(depositAmount, 0) > 0) {
            if (depositAmount < getMinDepositAmount()) {
                depositAmount = getMinDepositAmount();
            }
            fragment.populateAmountField(depositAmount);
        }

        interactor.getCreditCards();
    }

    @Override
    public void onRetryClick(RegisteredCreditCardDetails selectedCard, boolean showDepositFields, double depositAmount, double purchaseAmountTotal) {
        init(selectedCard, showDepositFields, depositAmount, purchaseAmountTotal);
    }

    @Override
    public void onCardSelectionClicked() {
        // No selection means the fetched list was empty or hasn't arrived, so the tap goes to add
        // a card instead of the sheet.
        if (selectedCreditCard == null) {
            // Note: add a card
            navigateToAddACardScreen();
        } else {
            fragment.launchCardSelectionSheet(LottoHelper.createCreditCardOptionsModel(creditCardList));
        }
    }

    @Override
    public void focusOffAmountField(String amount) {
        validateDepositAmount(amount);
    }

    private void updateUIWhenCardDoesNotExist() {
        fragment.populateSelectionField("Add a card");
        fragment.showAddCardIcon();
    }

    private void updateUIWhenCardExists() {
        updateUIWhenCardExists(null); // Note: we don't have a selected card passed in
    }

    private void updateUIWhenCardExists(RegisteredCreditCardDetails selectedCardDetails) {
        if (selectedCardDetails == null) {
            // With a valid list, its first stored entry becomes the selection and is displayed.
            if (JavaUtil.isValidArray(creditCardList)) {
                selectedCreditCard = creditCardList[0];
                String cardNumberWithSpaces = JavaUtil.formatAddSpaceToText(selectedCreditCard.cardNumber, 4);
                fragment.populateSelectionField(cardNumberWithSpaces);
            }
        } else {
            String cardNumberWithSpaces = JavaUtil.formatAddSpaceToText(selectedCardDetails.cardNumber, 4);
            fragment.populateSelectionField(cardNumberWithSpaces);
        }

        fragment.showDropdownIcon();
    }

    /**
     * Parses the text and counts decimals through BigDecimal.valueOf. For example, "10.5" has
     * scale 1 and passes if it meets the minimum, while "10.555" has scale 3 and fails. "10.00"
     * becomes 10.0 with scale 1 and passes. Null or non-numeric text throws and counts as invalid.
     */
    private boolean validateDepositAmount(String fieldValue) {
        boolean valid = true;

        try {
            Double doubleValue = Double.valueOf(fieldValue);
            BigDecimal bigDecimal = BigDecimal.valueOf(doubleValue);
            int decimalDigits = bigDecimal.scale();
            if (doubleValue < getMinDepositAmount() || decimalDigits > 2) {
                valid = false;
            }
        } catch (Exception e) {
            valid = false;
        }

        if (valid) {
            fragment.amountFieldValidationSuccess();
        } else {
            fragment.amountFieldValidationError(amountErrorMessage);
        }

        return valid;
    }

    /**
     * Both numbers pass through trimSpaces before comparing, so the spaced display text can match
     * the stored number. The field must show the selected card's number.
     */
    private boolean validateCardSelection(String fieldValue) {
        boolean valid = true;
        try {
            if (selectedCreditCard == null
                    || selectedCreditCard.cardNumber == null
                    || fieldValue == null
                    || !JavaUtil.trimSpaces(selectedCreditCard.cardNumber).equals(JavaUtil.trimSpaces(fieldValue))) {
                valid = false;
            }
        } catch (Exception e) {
            valid = false;
        }

        if (valid) {
            fragment.cardFieldValidationSuccess();
        } else {
            fragment.cardFieldValidationError(cardSelectionErrorMessage);
        }

        return valid;
    }

    @Override
    public void onCardSelected(CreditCardSelectionModel model) {
        // A null model is ignored.
        if (model == null)
            return;
        switch (model.getSelectionType()) {
            case creditCard:
                RegisteredCreditCardDetails registeredCardDetails = (RegisteredCreditCardDetails) model.getSelectedCardDetails();
                if (registeredCardDetails != null) {
                    selectedCreditCard = registeredCardDetails;
                    String cardNumberWithSpace = JavaUtil.formatAddSpaceToText(registeredCardDetails.cardNumber, 4);
                    fragment.populateSelectionField(cardNumberWithSpace);
                    // A card flagged updateRequired is still selected, and the view is also told
                    // to alert and route to the update screen.
                    if (registeredCardDetails.updateRequired) {
                        fragment.alertAndNavigateToUpdateCreditCardScreen(registeredCardDetails);
                    }
                }
                break;
            case addACard:
                navigateToAddACardScreen();
                break;
        }
    }

    @Override
    public void focusOffCardField(String fieldValue) {
        validateCardSelection(fieldValue);
    }

    @Override
    public void onDepositButtonClicked(String cardNumber, String depositAmount) {
        // Both validators run even if the first fails.
        fragment.dismissKeyboard();
        // Non-short-circuit '&' so both fields show their validation state
        if (validateCardSelection(cardNumber) &
            validateDepositAmount(depositAmount)) {
            fragment.hideRetry();
            fragment.showLoading();

            // This parse can't throw, because validateDepositAmount just parsed the same string
            // successfully.
            double doubleDepositAmount = Double.valueOf(depositAmount);
            populateAdobeTrackingModel(doubleDepositAmount, this.balance);
            // validateCardSelection has already confirmed that selectedCreditCard is non-null.
            interactor.tryDeposit(selectedCreditCard.creditCardId, doubleDepositAmount);
        }
    }

    @Override
    public void onBpayOptionClick() {
        fragment.showDepositInformation(DepositInformationFragmentDialog.DepositInformationType.Bpay);
    }

    @Override
    public void onDirectDepositOptionClick() {
        fragment.showDepositInformation(DepositInformationFragmentDialog.DepositInformationType.DirectDeposit);
    }

    @Override
    public void onError(ResponseUtil.TheLottThrowable error) {
        // Reached on card-fetch failures, and leaves the retry control visible.
        fragment.hideLoading();
        fragment.showRetry();
        fragment.handleError(error);
    }

    @Override
    public void handleGetCreditCardSuccess(RegisteredCreditCardDetails[] getCreditCardArray) {
        this.creditCardList = JavaUtil.reverseArray(getCreditCardArray);

        // A card that was preselected or chosen by the user is kept rather than replaced by the
        // list's first entry.
        if (selectedCreditCard == null) {
            if (JavaUtil.isValidArray(creditCardList)) {
                updateUIWhenCardExists();
            } else {
                updateUIWhenCardDoesNotExist();
            }
        }

        fragment.hideLoading();
        fragment.hideRetry();
    }

    @Override
    public void handleDepositSuccess() {
        // Tracking runs before navigation, while the record still holds this attempt's values.
        trackDepositSuccessEvent();

        fragment.hideLoading();
        fragment.hideRetry();
        fragment.refreshBalanceAndNavigateBack();
    }

    @Override
    public void handleDepositError(ResponseUtil.TheLottThrowable throwable) {
        // The record carries the amount and balance set on the deposit click.
        fragment.trackDepositErrorEvent(analyticsCardDeposit, throwable);
        fragment.hideLoading();
        fragment.hideRetry();
        fragment.handleError(throwable);
    }

    private void navigateToAddACardScreen() {
        // The field shows the addACard selection type's text while the add-card screen opens.
        fragment.populateSelectionField(CreditCardSelectionModel.SelectionType.addACard.getType());
        fragment.navigateToAddCreditCardScreen();
    }

    private void trackDepositSuccessEvent() {
        // Tracking exceptions are logged to Crittercism, so they can't stop the success navigation
        // that follows.
        try
        {
            fragment.trackAdobeDepositSuccess(analyticsCardDeposit);
            fragment.trackFacebookDepositEvent(analyticsCardDeposit.depositValue);
        }
        catch (Exception e)
        {
            Crittercism.logHandledException(e);
        }
    }

    private void populateAdobeTrackingModel(double depositValue, double balance) {
        if (this.analyticsCardDeposit != null) {
            this.analyticsCardDeposit.depositValue = depositValue;
            // Marked as a plain deposit, not an add-card deposit.
            this.analyticsCardDeposit.isAddDeposit = false;
            this.analyticsCardDeposit.balance = balance;
        }
    }

    private Double getMinDepositAmount() {
        try {
            // The config is read on every call, and any exception in the chain is logged before
            // falling back to 1.00.
            Double minDepositAmount = Syretra.configManager.getConfig().getTokenizedCreditCard().getMinimumDeposit();
            if (minDepositAmount != null)
                return minDepositAmount;
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return defaultMinDepositValue;
    }
}

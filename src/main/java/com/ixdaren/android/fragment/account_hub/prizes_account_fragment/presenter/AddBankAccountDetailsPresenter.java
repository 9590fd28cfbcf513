/*
 * Backs the add/edit bank account form for prize payouts: it prefills the fields, validates BSB,
 * account number and account name, keeps the BSB formatted as three characters, a dash and the
 * rest while typing, and saves. Saving is a two-step chain: AddBankAccountDetailsInteractor stores
 * the account, then on success the held CustomerDetails gets bank account as its payout method and
 * AccountPrizesInteractor sends that update. The view navigates back only after the second step
 * succeeds, and a failure at either step reports the error and re-enables the save button. The
 * customer-details and purge-account query callbacks are empty because this presenter only uses
 * the update request.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment.presenter;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.AccountPrizesMvp;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.IAddBankAccountDetails;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.interactor.AccountPrizesInteractor;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.interactor.AddBankAccountDetailsInteractor;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.PaymentMethod;
import com.ixdaren.api.model.response.AddLotteriesPurgeAccountResponse;
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse;
import com.ixdaren.api.model.response.GetLotteriesPurgeAccountResponse;
import com.ixdaren.api.model.response.SetCustomerDetailsResponse;

public class AddBankAccountDetailsPresenter implements
    IAddBankAccountDetails.Presenter, AccountPrizesMvp.AccountPrizesInteractor {

    private IAddBankAccountDetails.View view;

    /**
     * Last BSB text as tracked by onBsbFieldContentChange, which compares lengths against it to
     * tell typing from deleting.
     */
    private String mBsb;
    private String mAccNum;
    private String mAccName;
    private CustomerDetails mCustomerDetails;

    /**
     * BSB length counted without the dash, so 123-456 counts as 6.
     */
    private static final int VALID_BSB_LENGTH = 6;
    /**
     * Account numbers must be 6 to 10 characters inclusive.
     */
    private static final int VALID_ACC_NUM_MIN_LENGTH = 6;
    private static final int VALID_ACC_NUM_MAX_LENGTH = 10;
    private static final int VALID_ACC_NAME_MAX_LENGTH = 32;

    private IAddBankAccountDetails.Interactor interactor;
    private AccountPrizesMvp.ModelOps accountPrizesInteractor;

    public AddBankAccountDetailsPresenter(IAddBankAccountDetails.View view
        , SharedPreferenceWrapper sharedPref
        , CustomerDetails customerDetails
        , String bsb
        , String accNum
        , String accName) {

        this.view = view;
        this.mCustomerDetails = customerDetails;
        this.mBsb = bsb;
        this.mAccNum = accNum;
        this.mAccName = accName;

        interactor = new AddBankAccountDetailsInteractor(this, sharedPref);
        accountPrizesInteractor = new AccountPrizesInteractor(this, sharedPref);
    }

    @Override
    public void onCreate() {
        init();
    }

    /**
     * While typing, only emptiness is flagged; the full length checks run on focus loss and on
     * save.
     */
    @Override
    public void onBsbFieldTextChanged(String bsb) {
        if (bsb.isEmpty()) {
            view.showErrorInBsbField();
        } else {
            view.hideErrorInBsbField();
        }
    }

    @Override
    public void onBsbFieldLoseFocus(String bsb) {
        if (!isBsbValid(bsb)) { view.showErrorInBsbField(); }
    }

    @Override
    public void onAccNumberFieldTextChanged(String accNum) {
        if (accNum.isEmpty()) {
            view.showErrorInAccNumberField();
        } else {
            view.hideErrorInAccNumberField();
        }
    }

    @Override
    public void onAccNumberFieldLoseFocus(String accNum) {
        if (!isAccNumValid(accNum)) { view.showErrorInAccNumberField(); }
    }

    @Override
    public void onAccNameFieldTextChanged(String accName) {
        if (accName.isEmpty()) {
            view.showErrorInAccNameField();
        } else {
            view.hideErrorInAccNameField();
        }
    }

    @Override
    public void onAccNameFieldLoseFocus(String accName) {
        if (!isAccNameValid(accName)) { view.showErrorInAccNameField(); }
    }

    /**
     * If any field is invalid, only the keyboard is dismissed. Otherwise the save button stays
     * disabled until a failure callback re-enables it, so repeated taps do not resend while the
     * request is pending.
     */
    @Override
    public void onClickSaveButton(String bsb, String accNum, String accName) {
        view.dismissKeyboard();
        if(isBsbValid(bsb) && isAccNumValid(accNum) && isAccNameValid(accName)) {
            view.disableSaveButton();
            view.showLoading();
            interactor.addLotteriesPurgeAccount(bsb, accNum, accName, "PurgeAccount");
        }
    }

    @Override
    public void onBsbFieldContentChange(String newValue, int currentCursorPosition) {
        String noDash = newValue.replace("-", "");
        // More than three characters: the dash belongs after the third, so 1234 becomes 123-4;
        // text already dashed there is kept as typed.
        if(noDash.length() > 3) {
            if(newValue.equals(noDash)) {
                String newString = noDash.subSequence(0, 3) + "-" + noDash.substring(3);
                view.setBsbField(newString);
                mBsb = newString;
                view.moveBsbFieldCursorPositionTo(currentCursorPosition);
            } else if(newValue.indexOf("-") != 3) {
                String newString = noDash.subSequence(0,3) + "-" + noDash.substring(3);
                view.setBsbField(newString);
                mBsb = newString;
                view.moveBsbFieldCursorPositionTo(currentCursorPosition);
            } else {
                mBsb = newValue;
            }
        } else if(noDash.length() == 3) {
            // Deleting back to a trailing dash, as in 123-4 to 123-, also removes the dash, giving
            // 123 with the cursor at the end.
            if(newValue.endsWith("-") && newValue.length() < mBsb.length()) {
                view.setBsbField(noDash);
                mBsb = noDash;
                view.moveBsbFieldCursorPositionTo(mBsb.length());
            } else if(!newValue.endsWith("-") && newValue.length() > mBsb.length()){
                view.setBsbField(noDash + "-");
                mBsb = noDash + "-";
                view.moveBsbFieldCursorPositionTo(mBsb.length());
            } else {
                mBsb = newValue;
            }
        } else {
            // Fewer than three characters cannot carry a dash, so any dash is stripped; 1-2
            // becomes 12.
            if(newValue.contains("-")) {
                view.setBsbField(noDash);
                mBsb = noDash;
                view.moveBsbFieldCursorPositionTo(currentCursorPosition);
            } else {
                mBsb = newValue;
            }
        }
    }

    @Override
    public void onReceiveSuccessAddLotteriesPurgeAccount(AddLotteriesPurgeAccountResponse result) {
        // The account is saved, so it becomes the payout method and is sent as a customer details
        // update; loading stays shown until that second call answers.
        mCustomerDetails.purgePrizesToAccount = PaymentMethod.BankAccount;
        accountPrizesInteractor.updatePurgeOption(mCustomerDetails);
    }

    @Override
    public void onReceiveFailAddLotteriesPurgeAccount(ResponseUtil.TheLottThrowable e) {
        view.handleError(e);
        view.hideLoading();
        view.enableSaveButton();
    }

    @Override
    public void onSuccessSettingAccountPurgeOption(SetCustomerDetailsResponse result) {
        view.hideLoading();
        view.navigateBackAfterAddSuccess(result);
    }

    @Override
    public void onErrorSettingAccountPurgeOption(ResponseUtil.TheLottThrowable throwable) {
        view.handleError(throwable);
        view.hideLoading();
        view.enableSaveButton();
    }

    @Override
    public void onDestroy(boolean isChangingConfiguration) {}

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void onSuccessGettingCustomerDetails(GetCustomerDetailsAPIResponse result) {}

    @Override
    public void onErrorGettingCustomerDetails(ResponseUtil.TheLottThrowable e) {}

    @Override
    public void onSuccessReceivePurgeAccount(GetLotteriesPurgeAccountResponse result) {}

    @Override
    public void onErrorReceivePurgeAccount(ResponseUtil.TheLottThrowable throwable) {}

    /**
     * Edit mode needs both a BSB and an account number, otherwise add mode is used; only non-empty
     * values are written into the fields.
     */
    private void init() {
        view.hideLoading();

        if (JavaUtil.isValidStr(mBsb) && JavaUtil.isValidStr(mAccNum)) {
            view.setToEditBankAccountDetailsMode();
        } else {
            view.setToAddBankAccountDetailsMode();
        }

        if(JavaUtil.isValidStr(mBsb)) view.setBsbField(mBsb);
        if(JavaUtil.isValidStr(mAccNum)) view.setAccNumberField(mAccNum);
        if(JavaUtil.isValidStr(mAccName)) view.setAccNameField(mAccName);
    }

    public boolean isBsbValid(String bsb) {

        // Dashes are ignored, so 123-456 and 123456 both pass; any other character counts toward
        // the six.
        return JavaUtil.isValidStr(bsb) && bsb.replace("-", "").length() == VALID_BSB_LENGTH;
    }

    public boolean isAccNumValid(String accNum) {
        // Checks length only, from 6 to 10 characters inclusive; 12345 fails and 1234567890
        // passes.
        return JavaUtil.isValidStr(accNum) &&
            (VALID_ACC_NUM_MIN_LENGTH <= accNum.length() && accNum.length() <= VALID_ACC_NUM_MAX_LENGTH);
    }

    public boolean isAccNameValid(String accName) {
        // Must be non-empty and at most 32 characters.
        return JavaUtil.isValidStr(accName) && accName.length() <= VALID_ACC_NAME_MAX_LENGTH;
    }
}

/*
 * Drives the prize-payment settings screen. It shows which payout method is selected (cheque,
 * online account with two timing choices, or bank account), lets the user change it, and shows the
 * saved bank details. User actions arrive through the PresenterOps callbacks, and requests go out
 * through an AccountPrizesInteractor that reports back to this presenter's success and error
 * callbacks. mCustomerDetails and purgeAccountResponse cache the latest server data that later
 * clicks read. numOfApiResponseAwaiting counts outstanding requests so loading is hidden only when
 * the count returns to zero. A method change is sent to the server, and the screen is redrawn only
 * after a reload of both customer details and bank account data.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment.presenter;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.membership.MembershipModel;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.AccountPrizesMvp;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.interactor.AccountPrizesInteractor;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardPresenter;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.PaymentMethod;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse;
import com.ixdaren.api.model.response.GetLotteriesPurgeAccountResponse;
import com.ixdaren.api.model.response.SetCustomerDetailsResponse;
import com.syretra.android.R;

import java.util.HashMap;
import java.util.Map;

public class AccountPrizesPresenter extends BaseMembershipCardPresenter implements AccountPrizesMvp.PresenterOps,
    AccountPrizesMvp.AccountPrizesInteractor {

    private final AccountPrizesMvp.ViewOps fragment;
    private final AccountPrizesMvp.ModelOps interactor;
    private CustomerDetails mCustomerDetails;
    /**
     * Holds the method in effect before the last change request, so
     * onErrorSettingAccountPurgeOption can put it back.
     */
    private PaymentMethod mPreviousPurgePrizesToAccount;
    private final SharedPreferenceWrapper sharedPref;
    /**
     * Latest saved bank account data; null until the first successful query, and read by the bank
     * option and edit button handlers.
     */
    private GetLotteriesPurgeAccountResponse purgeAccountResponse;

    /**
     * Order of the two online-account timing choices in the wheel picker; entries are enum names
     * so they match the keys of onlineOptionMap.
     */
    private static final String[] onlineOptionDisplayOrder = {
        PaymentMethod.AfterAutoPay.name(),
        PaymentMethod.ImmediatelyAfterDraw.name()
    };
    /**
     * Maps each online timing option name to the string resource shown as its picker label.
     */
    private static Map<String, Integer> onlineOptionMap = new HashMap<>();

    static {
        onlineOptionMap.put(PaymentMethod.AfterAutoPay.name(), R.string.after_auto_pay);
        onlineOptionMap.put(PaymentMethod.ImmediatelyAfterDraw.name(), R.string.immediately_after_draw);
    }

    /**
     * Requests started but not yet answered; each success or error callback decrements it once,
     * and loading and retry views are hidden when it reaches zero.
     */
    private int numOfApiResponseAwaiting = 0;

    public AccountPrizesPresenter(AccountPrizesMvp.ViewOps fragment
        , LocalMembershipCardService service
        , SharedPreferenceWrapper sharedPref) {

        super(fragment, service, sharedPref);
        this.fragment = fragment;
        // The interactor reports results back to this presenter, which is why the class also
        // implements the interactor listener interface.
        this.interactor = new AccountPrizesInteractor(this, sharedPref);
        this.sharedPref = sharedPref;
    }

    @Override
    public void onCreate() {
        // Both member screens start hidden; configDisplayPage later shows one of them based on the
        // locally stored cards.
        fragment.hideActiveMemberScreen();
        fragment.hideInactiveMemberScreen();
        super.onCreate();
    }

    /**
     * Clears every tick and the online sub-option so applyDisplayMode can then show only the ones
     * that match the current method.
     */
    public void hideOptionRowComponents() {
        fragment.hideChequeTick();
        fragment.hideOnlineAccountTick();
        fragment.hideBankAccountTick();
        fragment.hideOnlineAccountOption();
    }

    public void hideBankAccountDetails() {
        fragment.hideAccName();
        fragment.hideBsb();
        fragment.hideAccNumber();
        fragment.hideEditBankAccountButton();
    }

    @Override
    public void onClickChequeOption() {
        onSelectAccountPurgeOption(PaymentMethod.Cheque);
    }

    @Override
    public void onClickVerifyNow() {
        if (fragment.isAdded()) {
            fragment.navigateToGreenIdView();
        }
    }

    @Override
    public void onClickOnlineAccountOption() {
        if (!fragment.isAdded()) return;

        // Opens the picker preselected on the current method's name; this reads mCustomerDetails,
        // so customer details must already have loaded.
        fragment.showAccountOptionWheelPicker(
            mCustomerDetails.purgePrizesToAccount.name(),
            onlineOptionDisplayOrder,
            onlineOptionMap
        );
    }

    @Override
    public void onSelectOnlineAccountMethod(PaymentMethod purgePrizesToAccount) {
        onSelectAccountPurgeOption(purgePrizesToAccount);
    }

    @Override
    public void onClickBankOption() {
        // Without a saved account number and BSB the bank option cannot be selected directly; the
        // user is sent to the edit screen with empty fields instead.
        if (isBankAccountPresent(this.purgeAccountResponse)) {
            onSelectAccountPurgeOption(PaymentMethod.BankAccount);
        } else {
            fragment.navigateToEditBankAccountDetailsView(mCustomerDetails, "", "", "");
        }
    }

    @Override
    public void onClickEditBankDetailButton() {
        // handleBankAccountDetailsVisibility shows this button only when purgeAccountResponse
        // holds a BSB and account number, which are passed on to prefill the edit screen.
        fragment.navigateToEditBankAccountDetailsView(
            mCustomerDetails,
            this.purgeAccountResponse.bsbNumber,
            this.purgeAccountResponse.accountNumber,
            this.purgeAccountResponse.accountName
        );
    }

    @Override
    public void onErrorGettingCustomerDetails(ResponseUtil.TheLottThrowable throwable) {
        fragment.handleError(throwable);
        onReceiveApiResponse();
    }

    @Override
    public void onErrorReceivePurgeAccount(ResponseUtil.TheLottThrowable throwable) {
        // No error message is shown for this request
        onReceiveApiResponse();
    }

    @Override
    public void onErrorSettingAccountPurgeOption(ResponseUtil.TheLottThrowable throwable) {
        // Rolls the local copy back to the method that was in effect, since the server rejected
        // the change.
        if (mCustomerDetails != null) mCustomerDetails.purgePrizesToAccount = mPreviousPurgePrizesToAccount;
        fragment.handleError(throwable);
        onReceiveApiResponse();
    }

    @Override
    public void onSuccessReceivePurgeAccount(GetLotteriesPurgeAccountResponse result) {
        this.purgeAccountResponse = result;
        handleBankAccountDetailsVisibility(result);
        onReceiveApiResponse();
    }

    @Override
    public void onReturnFromVerification() {
        if (fragment.isAdded()) {
            refreshAllData(Syretra.getSessionKey());
        }
    }

    @Override
    public void onSelectAccountPurgeOption(PaymentMethod purgePrizesToAccount) {
        // User selected option is same as current option, so nothing changes
        if (purgePrizesToAccount.equals(mCustomerDetails.purgePrizesToAccount)) return;

        // Remember the old method before overwriting so a failed update can be undone; the screen
        // is not redrawn here but after the reload that follows a successful update.
        mPreviousPurgePrizesToAccount = mCustomerDetails.purgePrizesToAccount;
        mCustomerDetails.purgePrizesToAccount = purgePrizesToAccount;
        onStartApiRequest();
        interactor.updatePurgeOption(mCustomerDetails);
    }

    @Override
    public void onInfoClick() {
        fragment.navigateToPrizePaymentInfoPage();
    }

    @Override
    public void onSuccessGettingCustomerDetails(GetCustomerDetailsAPIResponse result) {
        // Cache the details for later clicks, then redraw the option rows from them.
        mCustomerDetails = result.customerDetails;
        applyDisplayMode(mCustomerDetails);
        onReceiveApiResponse();
    }

    @Override
    public void onSuccessSettingAccountPurgeOption(SetCustomerDetailsResponse result) {
        // Use the session id returned by the update when it is present and non-empty; otherwise
        // null makes refreshAllData fall back to the stored session id.
        String sessionKey = (result.customerSession == null || !JavaUtil.isValidStr(result.customerSession.sessionId)) ? null:result.customerSession.sessionId;
        // Starting the reload before counting this response keeps the counter above zero (for
        // example 1 becomes 3, then 2), so loading is not hidden between the update and the
        // reload.
        refreshAllData(sessionKey);
        onReceiveApiResponse();
    }

    private void onStartApiRequest() {
        fragment.showLoading();
        ++numOfApiResponseAwaiting;
    }

    /**
     * Registers several pending requests at once; refreshAllData uses it for its two parallel
     * queries.
     */
    private void onStartApiRequest(int total) {
        fragment.showLoading();
        numOfApiResponseAwaiting += total;
    }

    private void onReceiveApiResponse() {
        --numOfApiResponseAwaiting;
        if (numOfApiResponseAwaiting == 0) {
            fragment.hideLoading();
            fragment.hideRetry();
        }
    }

    /**
     * Sets row visibility and ticks from the selected method, then enables or disables rows by
     * identity verification. The two steps are independent, so an unverified user still sees the
     * current method ticked but cannot change it. Does nothing once the fragment is detached.
     */
    public void applyDisplayMode(CustomerDetails customerDetails) {
        if (!fragment.isAdded()) return;

        hideOptionRowComponents();

        // With no method set, rows keep their current visibility and no tick is shown.
        if (customerDetails.purgePrizesToAccount != null) {
            switch (customerDetails.purgePrizesToAccount) {
                case Cheque:
                    // Case: User has selected Cheque, show all rows
                    handleOnChequeMethodSelected();
                    break;

                case AfterAutoPay:
                    handleOnAfterAutoPayMethodSelected();
                    break;

                case ImmediatelyAfterDraw:
                    handleOnImmediatelyAfterDrawMethodSelected();
                    break;

                case BankAccount:
                    handleOnBankAccountMethodSelected();
                    break;
            }
        }

        if (customerDetails.identityVerified) {
            // Case: Identity verified, hide verification row, enable all rows
            fragment.hideVerifyNowOption();
            fragment.enableChequeRow();
            fragment.enableOnlineAccountRow();
            fragment.enableBankAccountRow();

            // Bank details may be edited only while bank account is the selected method.
            if (customerDetails.purgePrizesToAccount == PaymentMethod.BankAccount) {
                fragment.enableEditBankAccountButton();
            } else {
                fragment.disableEditBankAccountButton();
            }

        } else {
            // Case: Identity unverified, show verification row, disable other rows

            fragment.showVerifyNowOption();
            fragment.disableChequeRow();
            fragment.disableOnlineAccountRow();
            fragment.disableBankAccountRow();
            fragment.disableEditBankAccountButton();
        }
    }

    private void handleOnChequeMethodSelected() {
        fragment.showChequeRow();
        fragment.showOnlineAccountRow();
        fragment.showBankAccountRow();
        fragment.showChequeTick();
    }

    private void handleOnAfterAutoPayMethodSelected() {
        handleOnOnlineAccountMethodSelected();
        fragment.updateOnlineAccountOptionWithAfterPayMethod();
    }

    private void handleOnImmediatelyAfterDrawMethodSelected() {
        handleOnOnlineAccountMethodSelected();
        fragment.updateOnlineAccountOptionWithImmediatelyAfterDrawMethod();
    }

    /**
     * Shared by both online timing options; only the cheque method shows the cheque row, and the
     * online and bank methods hide it.
     */
    private void handleOnOnlineAccountMethodSelected() {
        fragment.hideChequeRow();
        fragment.showOnlineAccountRow();
        fragment.showBankAccountRow();
        fragment.showOnlineAccountTick();
        fragment.showOnlineAccountOption();
    }

    private void handleOnBankAccountMethodSelected() {
        fragment.hideChequeRow();
        fragment.showOnlineAccountRow();
        fragment.showBankAccountRow();
        fragment.showBankAccountTick();
    }

    /**
     * A saved account needs both a non-empty account number and a BSB; the account name is
     * optional.
     */
    private boolean isBankAccountPresent(GetLotteriesPurgeAccountResponse response) {
        return response != null && JavaUtil.isValidStr(response.accountNumber) && JavaUtil.isValidStr(response.bsbNumber);
    }

    private void handleBankAccountDetailsVisibility(GetLotteriesPurgeAccountResponse response) {
        if (isBankAccountPresent(response)) {
            // The name is optional, so the BSB and number can be shown without it.
            if (response.accountName != null) {
                fragment.showAccName(response.accountName);
            } else {
                fragment.hideAccName();
            }
            fragment.showBsb(response.bsbNumber);
            fragment.showAccNumber(response.accountNumber);
            fragment.showEditBankAccountButton();
        } else {
            hideBankAccountDetails();
        }
    }

    /**
     * A null key falls back to the stored session id; both queries run together, so two pending
     * responses are registered before either is sent.
     */
    private void refreshAllData(String sessionKey) {
        if (sessionKey == null) sessionKey = sharedPref.getSessionId();

        onStartApiRequest(2);

        interactor.queryCustomerPurgeOption(sessionKey);
        interactor.queryLotteriesPurgeAccount(sessionKey);
    }

    @Override
    protected void handleConflictSuccess() {
        // Skip the reload if the fragment is no longer attached.
        if (!fragment.isAdded()) return;

        refreshLocalCards();
    }

    @Override
    protected void handleConflictFail(LastActionBeforeFailure lastActionBeforeFailure, ResponseUtil.TheLottThrowable e) {
        fragment.handleError(e);
        // After reporting a failed conflict resolution, the screen is left.
        fragment.navigateBack();
    }

    private void refreshLocalCards() {
        membershipCardService.getLocalCards(new ResponseSubscriber<MembershipModel>() {

            @Override
            public void onError(ResponseUtil.TheLottThrowable e) {
                fragment.handleError(e);
            }

            @Override
            public void onSuccess(MembershipModel response) {
                configDisplayPage(response);
            }

        });

    }

    /**
     * With no local membership cards the inactive screen is shown and no account data is loaded;
     * otherwise the active screen is shown and a full reload begins.
     */
    public void configDisplayPage(MembershipModel response) {
        if(!JavaUtil.isValidList(response.getCardList())) {
            fragment.hideActiveMemberScreen();
            fragment.showInactiveMemberScreen();
        } else {
            fragment.hideInactiveMemberScreen();
            fragment.showActiveMemberScreen();
            refreshAllData(sharedPref.getSessionId());
        }
    }
}
